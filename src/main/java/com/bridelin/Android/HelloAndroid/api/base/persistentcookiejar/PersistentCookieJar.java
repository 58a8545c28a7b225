/*
 * Keeps OkHttp cookies in an in-memory SetCookieCache backed by a SharedPrefsCookiePersistor. The
 * constructor fills the cache from storage, and each response's cookies go to both the cache and
 * storage. For each request the cache is walked: expired cookies are removed from both places, and
 * the cookies that match the URL are returned. Both callbacks are synchronized, so the iteration
 * in loadForRequest never runs at the same time as an addAll.
 */
package com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar;

import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.cache.SetCookieCache;
import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/** 内存缓存加SharedPreferences持久化的CookieJar，取用时丢弃过期Cookie */
public class PersistentCookieJar implements CookieJar {
    private final SetCookieCache cache;
    private final SharedPrefsCookiePersistor persistor;

    public PersistentCookieJar(SetCookieCache cache, SharedPrefsCookiePersistor persistor) {
        this.cache = cache;
        this.persistor = persistor;
        // Loaded before any request, so cookies saved in earlier runs of the app are sent again.
        cache.addAll(persistor.loadAll());
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        cache.addAll(cookies);
        persistor.saveAll(cookies);
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> expired = new ArrayList<>();
        List<Cookie> valid = new ArrayList<>();
        for (Iterator<Cookie> it = cache.iterator(); it.hasNext(); ) {
            Cookie cookie = it.next();
            // Expiry is checked for every cookie, whether or not it matches the URL, so an expired
            // cookie for another host is purged too.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                expired.add(cookie);
                it.remove();
            } else if (cookie.matches(url)) {
                valid.add(cookie);
            }
        }
        // All expired cookies are deleted from storage in one batch after the loop.
        persistor.removeAll(expired);
        return valid;
    }
}
