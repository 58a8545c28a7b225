/*
 * Keeps the application Context and a login token in static fields, and initializes
 * SharedPreferencesUtil when the process starts.
 */
package com.bridelin.Android.HelloAndroid.app;

import android.app.Application;
import android.content.Context;

import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

/**
 * 应用入口：保存全局Context和登录令牌，启动时初始化SharedPreferences
 */
public class App extends Application {
    /**
     * Assigned in onCreate, so getContext returns null if it is called before the Application has
     * been created.
     */
    private static Context context;
    /**
     * Starts empty and lives only in memory, so it is reset each time the process starts.
     */
    private static String token = "";

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        SharedPreferencesUtil.getInstance().initSp(this);
    }

    public static Context getContext() {
        return context;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        App.token = token;
    }
}
