/*
 * Holds cookies in insertion order, keyed by name, domain and path. Adding a cookie with the same
 * three values replaces the earlier one and keeps its original position. The static key is shared
 * with SharedPrefsCookiePersistor, so both stores address a cookie the same way.
 */
package com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.cache;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Cookie;

/** 内存中的Cookie集合，同名、同域、同路径的Cookie只保留最新的 */
public class SetCookieCache implements Iterable<Cookie> {
    private final Map<String, Cookie> cookies = new LinkedHashMap<>();

    public static String key(Cookie cookie) {
        // Example: name sid, domain host, path / gives sid|host|/.
        return cookie.name() + "|" + cookie.domain() + "|" + cookie.path();
    }

    public void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            cookies.put(key(cookie), cookie);
        }
    }

    @Override
    public Iterator<Cookie> iterator() {
        // Calling remove on this iterator deletes the entry from the map itself;
        // PersistentCookieJar relies on that to evict expired cookies.
        return cookies.values().iterator();
    }
}
