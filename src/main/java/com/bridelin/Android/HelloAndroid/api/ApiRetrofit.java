/*
 * Builds one shared Retrofit client whose ServerInterface proxy serves the calls declared there.
 * Each request first passes through an interceptor that adds the JSON content type and the token
 * headers. It then passes through one that times the call, logs the request, the headers without
 * tokens and the response body, and rebuilds the response. Responses go through a 10 MiB disk
 * cache and cookies are kept in shared preferences, so both outlive the process.
 */
package com.bridelin.Android.HelloAndroid.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.PersistentCookieJar;
import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.cache.SetCookieCache;
import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.bridelin.Android.HelloAndroid.api.json.BaseConverterFactory;
import com.bridelin.Android.HelloAndroid.app.App;
import com.bridelin.Android.HelloAndroid.utils.AppUtils;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * @Description: Retrofit http的请求类
 */

public class ApiRetrofit {
    public ServerInterface serverInterface;
    private Retrofit retrofit;
    /**
     * volatile lets the unlocked check in getInstance see a fully built instance published by
     * another thread.
     */
    public static volatile ApiRetrofit mInstance;

    private OkHttpClient client;
    private static final String TAG = "ApiRetrofit";

    private ApiRetrofit() {
        Gson gson = new GsonBuilder()
                .setLenient()
                .create();

        //参数1：文件目录   参数2：文件大小10兆
        File cacheFile = new File(App.getContext().getCacheDir(), "response");
        // 1024 * 1024 * 10 = 10,485,760 bytes, stored in a "response" folder in the app cache
        // directory.
        Cache cache = new Cache(cacheFile, (1024 * 1024) * 10);

        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(App.getContext()));

        // Both interceptor fields are instance initializers, which run before this constructor
        // body, so they are already set here. The header interceptor is added first, so the
        // logging one sees the request with the headers already added.
        client = new OkHttpClient.Builder()
                .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                .addInterceptor(interceptor)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .cache(cache)
                .cookieJar(cookieJar)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("api.baseUrl", "http://203.0.113.10:81"))
                .client(client)
                .addConverterFactory(BaseConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())  // .addCallAdapterFactory(RxJava2CallAdapterFactory.create())可以返回Observable
                .build();

        serverInterface = retrofit.create(ServerInterface.class);
    }

    public static ApiRetrofit getInstance() {
        // Double-checked locking: the outer check skips the lock once an instance exists, and the
        // inner one stops two threads that both saw null from building two instances.
        if (mInstance == null) {
            synchronized (ApiRetrofit.class) {
                if (mInstance == null) {
                    mInstance = new ApiRetrofit();
                }
            }
        }
        return mInstance;
    }

    public ServerInterface getServerInterface() {
        return serverInterface;
    }

    private Interceptor interceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long startTime = System.currentTimeMillis();

            //发送请求后返回okhttp的response
            Response response = chain.proceed(chain.request());
            long endTime = System.currentTimeMillis();
            // The duration covers everything after this interceptor in the chain, including the
            // network round trip or the cache lookup.
            long duration = endTime - startTime;

            MediaType mediaType = response.body().contentType();
            // string() reads and closes the body, so the returned response gets a new body made
            // from the same text and media type. Returning the original would hand callers an
            // already consumed body.
            String content = response.body().string();

            Log.e(TAG, "------------Request Start--------");

            Log.e(TAG, "| 请求链接参数等:" + request.toString());
            // 不记录令牌请求头
            Log.e(TAG, "| 请求header:" + request.headers().newBuilder()
                    .removeAll("Token")
                    .removeAll("Authorization")
                    .build().toString());
            Log.e(TAG, "| Response从服务器返回的结果:" + AppUtils.unicodeToUTF_8(content));

            Log.e(TAG, "------------Request End:" + duration + "毫秒---------------");

            return response.newBuilder()
                    .body(ResponseBody.create(mediaType, content))
                    .build();
        }


    };


    Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = chain -> {
        Request originalRequest = chain.request();
        // addHeader appends, so a request that already carries one of these headers gets a second
        // value. The token is read from App again on every request.
        Request request = originalRequest.newBuilder().addHeader("Content-Type", "application/json; charset=utf-8")
                .addHeader("Token", App.getToken())
                .addHeader("Authorization", App.getToken())
                .build();

        return chain.proceed(request);
    };
}
