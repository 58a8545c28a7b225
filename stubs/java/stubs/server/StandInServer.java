/*
 * Stand-in for the app's REST server (the RuoYi-style API under /dev-api that api/ServerInterface calls), which
 * cannot be had here. It keeps users, stalls, app versions and articles in memory and answers on 127.0.0.1 with the
 * envelope {"code":200,"msg":"...","data":...}; any other code is an error. It also serves the APK file that the
 * version list points at.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StandInServer {
    private static final String PITCH = "/dev-api/android_api/pitch/";
    private static final String LOGIN = "/dev-api/android/login/";
    public static final byte[] APK = "stand-in apk".getBytes(StandardCharsets.UTF_8);

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<Long, JsonObject> stalls = new LinkedHashMap<>();
    private final List<JsonObject> versions = new ArrayList<>();
    private final JsonArray articles = new JsonArray();
    private long nextId = 1;
    private HttpServer http;

    /** Starts on 127.0.0.1 at the given port (0: any free one) with the app's own version 21 as the newest. */
    public StandInServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        addVersion(21, "21.0");
        addArticle(408, "鸿洋");
        addArticle(409, "郭霖");
        return this;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Publishes a version; the list answers newest first. */
    public synchronized void addVersion(int code, String name) {
        JsonObject v = new JsonObject();
        v.addProperty("versionCode", String.valueOf(code));
        v.addProperty("versionName", name);
        v.addProperty("appDownloadUrl", baseUrl() + "/download/app-release.apk");
        versions.add(0, v);
    }

    public synchronized void addArticle(int id, String name) {
        JsonObject a = new JsonObject();
        a.addProperty("id", id);
        a.addProperty("name", name);
        articles.add(a);
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        JsonObject body = method.equals("POST") || method.equals("PUT")
                ? gson.fromJson(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class) : null;
        Map<String, String> query = query(ex.getRequestURI().getRawQuery());
        if (path.equals("/download/app-release.apk")) {
            ex.sendResponseHeaders(200, APK.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(APK);
            }
            return;
        }
        JsonObject reply = new JsonObject();
        try {
            reply.add("data", answer(method, path, body, query));
            reply.addProperty("code", 200);
            reply.addProperty("msg", "操作成功");
        } catch (IllegalArgumentException e) {
            reply.addProperty("code", 500);
            reply.addProperty("msg", e.getMessage());
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonElement answer(String method, String path, JsonObject body, Map<String, String> query) {
        // The public WanAndroid API answers this path with a longer chapter list under data,
        // beside errorCode and errorMsg. This stub returns only the articles added so far (two
        // from start), wrapped in the code and msg envelope that handle builds.
        if (path.equals("/wxarticle/chapters/json")) return articles;
        if (path.equals("/dev-api/android_api/version/list")) return gson.toJsonTree(versions);
        if (path.equals(PITCH + "list")) return page(shownStalls(query), query);
        if (path.equals(PITCH + "no_paging_list")) return shownStalls(query);
        if (path.equals(PITCH + "add")) return addStall(body);
        if (path.equals(PITCH) && method.equals("PUT")) return updateStall(body);
        if (path.startsWith(PITCH) && method.equals("GET")) return stallOf(path.substring(PITCH.length()));
        if (path.startsWith(PITCH) && method.equals("DELETE")) return removeStall(path.substring(PITCH.length()));
        if (path.equals(LOGIN + "register")) return register(body);
        if (path.equals(LOGIN + "visit")) return visit(body);
        if (path.equals(LOGIN + "update_password")) return updatePassword(body);
        if (path.equals(LOGIN + "update_new_password")) return setPassword(user(text(body, "userName")), text(body, "newPassword"));
        if (path.startsWith(LOGIN) && method.equals("GET")) return withoutPassword(user(path.substring(LOGIN.length())));
        if (path.startsWith(LOGIN) && method.equals("DELETE")) return removeUser(path.substring(LOGIN.length()));
        throw new IllegalArgumentException("没有这个接口: " + method + " " + path);
    }

    private JsonObject register(JsonObject body) {
        String name = text(body, "userName");
        if (name == null || name.isEmpty()) throw new IllegalArgumentException("账号不能为空");
        if (users.containsKey(name)) throw new IllegalArgumentException("账号已存在");
        JsonObject user = new JsonObject();
        user.addProperty("userName", name);
        user.addProperty("password", text(body, "password"));
        user.addProperty("email", text(body, "email"));
        users.put(name, user);
        return withoutPassword(user);
    }

    private JsonObject visit(JsonObject body) {
        JsonObject user = users.get(text(body, "userName"));
        if (user == null || !text(user, "password").equals(text(body, "password"))) {
            throw new IllegalArgumentException("账号或密码错误");
        }
        return withoutPassword(user);
    }

    private JsonObject updatePassword(JsonObject body) {
        JsonObject user = user(text(body, "userName"));
        if (!text(user, "password").equals(text(body, "password"))) throw new IllegalArgumentException("原密码错误");
        return setPassword(user, text(body, "newPassword"));
    }

    private JsonObject setPassword(JsonObject user, String password) {
        if (password == null || password.isEmpty()) throw new IllegalArgumentException("新密码不能为空");
        user.addProperty("password", password);
        return withoutPassword(user);
    }

    private JsonObject removeUser(String name) {
        JsonObject user = user(name);
        users.remove(name);
        stalls.values().removeIf(s -> name.equals(text(s, "pitchId")));
        return withoutPassword(user);
    }

    private JsonObject user(String name) {
        JsonObject user = users.get(name);
        if (user == null) throw new IllegalArgumentException("用户不存在");
        return user;
    }

    private JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        String name = text(user, "userName");
        copy.addProperty("havePitch", stalls.values().stream().anyMatch(s -> name.equals(text(s, "pitchId"))) ? "1" : "0");
        return copy;
    }

    private JsonObject addStall(JsonObject body) {
        JsonObject stall = body.deepCopy();
        long id = nextId++;
        stall.addProperty("id", String.valueOf(id));
        if (text(stall, "category") == null) stall.addProperty("category", "0");
        if (text(stall, "pitchStatus") == null) stall.addProperty("pitchStatus", "0");
        stalls.put(id, stall);
        return stall;
    }

    private JsonObject updateStall(JsonObject body) {
        JsonObject stall = stalls.get(parseId(text(body, "id")));
        if (stall == null) throw new IllegalArgumentException("摊位不存在");
        for (Map.Entry<String, JsonElement> field : body.entrySet()) {
            if (!field.getKey().equals("id") && !field.getValue().isJsonNull()) stall.add(field.getKey(), field.getValue());
        }
        return stall;
    }

    private JsonObject stallOf(String pitchId) {
        for (JsonObject s : stalls.values()) {
            if (pitchId.equals(text(s, "pitchId"))) return s;
        }
        throw new IllegalArgumentException("摊位不存在");
    }

    private JsonObject removeStall(String id) {
        JsonObject stall = stalls.remove(parseId(id));
        if (stall == null) throw new IllegalArgumentException("摊位不存在");
        return stall;
    }

    private JsonArray shownStalls(Map<String, String> query) {
        JsonArray shown = new JsonArray();
        for (JsonObject s : stalls.values()) {
            if ("0".equals(text(s, "pitchStatus")) && contains(s, "title", query.get("title"))
                    && contains(s, "position", query.get("position"))
                    && (query.get("category") == null || query.get("category").equals(text(s, "category")))) {
                shown.add(s);
            }
        }
        return shown;
    }

    private static JsonArray page(JsonArray all, Map<String, String> query) {
        int num = Integer.parseInt(query.getOrDefault("pageNum", "1"));
        int size = Integer.parseInt(query.getOrDefault("pageSize", "10"));
        JsonArray page = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(all.size(), num * size); i++) page.add(all.get(i));
        return page;
    }

    private static boolean contains(JsonObject s, String field, String part) {
        String value = text(s, field);
        return part == null || value != null && value.contains(part);
    }

    private static Long parseId(String id) {
        try {
            return Long.valueOf(id);
        } catch (NumberFormatException | NullPointerException e) {
            return null;
        }
    }

    private static String text(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    /** Runs the stand-in alone: java stubs.server.StandInServer [port]. */
    public static void main(String[] args) throws IOException {
        StandInServer server = new StandInServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("stand-in server at " + server.baseUrl());
    }
}
