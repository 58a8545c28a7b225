/*
 * A Retrofit converter factory for responses wrapped in an envelope. For each return type it looks
 * up a Gson adapter and returns a converter that parses the body as a JsonObject. If code is not
 * 200 the converter throws BaseException; otherwise it decodes only the data member into the
 * return type. Request bodies are serialized with the same Gson as application/json.
 */
package com.bridelin.Android.HelloAndroid.api.json;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 响应体 {"code":200,"msg":"...","data":...}：code为200时把data转成接口的返回类型，否则抛出BaseException；
 * 请求体用Gson转成JSON
 */
public class BaseConverterFactory extends Converter.Factory {
    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson = new Gson();

    public static BaseConverterFactory create() {
        return new BaseConverterFactory();
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is looked up once, when Retrofit asks for a converter, not again for every
        // response.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return body -> {
            try {
                JsonObject json = gson.fromJson(body.string(), JsonObject.class);
                // The code member must be present and numeric: get returns null for a missing
                // member, so getAsInt would then throw.
                int code = json.get("code").getAsInt();
                if (code != 200) {
                    // A missing msg becomes an empty message. For example,
                    // {"code":401,"msg":"expired"} throws a BaseException with code 401 and
                    // message expired.
                    throw new BaseException(code, json.has("msg") ? json.get("msg").getAsString() : "");
                }
                return adapter.fromJsonTree(json.get("data"));
            } finally {
                // The body is closed whether decoding succeeds or throws.
                body.close();
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        // The declared type is passed to toJson, so generic parameters are serialized by their
        // full type and not only by the runtime class.
        return value -> RequestBody.create(JSON, gson.toJson(value, type));
    }
}
