/*
 * Wraps one private SharedPreferences file named "config" behind a lazily created singleton, with
 * typed get, put and remove calls for app settings.
 */
package com.bridelin.Android.HelloAndroid.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelin.Android.HelloAndroid.app.App;

/**
 * 应用设置（账号、登录状态、协议同意等）的存取，单例
 */
public class SharedPreferencesUtil {

    private static SharedPreferencesUtil instance;
    /**
     * Null until initSp runs; getInstance runs it on creation, so the accessors need either that
     * path or an explicit initSp call first.
     */
    private SharedPreferences sp;

    public static synchronized SharedPreferencesUtil getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtil();
            // 未经 initSp 时用应用的 Context
            instance.initSp(App.getContext());
        }
        return instance;
    }

    public void initSp(Context context) {
        sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // following get already sees the new value.
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public void deleteKey(String key) {
        sp.edit().remove(key).apply();
    }
}
