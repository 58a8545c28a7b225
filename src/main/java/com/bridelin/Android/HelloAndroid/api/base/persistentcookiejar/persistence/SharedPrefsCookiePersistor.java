/*
 * Stores cookies in the private SharedPreferences file CookiePersistence, one string per cookie
 * under the SetCookieCache key. saveAll writes each persistent cookie as eight tab-separated
 * fields in the order name, value, expiresAt, domain, path, hostOnly, secure, httpOnly. loadAll
 * splits each stored string back in that same order to rebuild the Cookie objects, and removeAll
 * deletes entries by key.
 */
package com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import com.bridelin.Android.HelloAndroid.api.base.persistentcookiejar.cache.SetCookieCache;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/** 把非会话Cookie逐字段存进SharedPreferences */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /**
     * Every stored value is cast to String and must be in saveAll's eight-field format. getAll
     * gives the entries in no particular order.
     */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : prefs.getAll().values()) {
            // The -1 limit keeps empty fields instead of dropping trailing ones, so indexes 0 to 7
            // line up with the order saveAll wrote.
            String[] f = ((String) value).split("\t", -1);
            Cookie.Builder builder = new Cookie.Builder().name(f[0]).value(f[1])
                    .expiresAt(Long.parseLong(f[2])).path(f[4]);
            // The stored hostOnly flag decides whether the domain is restored as host-only or as a
            // domain that also covers its subdomains.
            if (Boolean.parseBoolean(f[5])) builder.hostOnlyDomain(f[3]); else builder.domain(f[3]);
            if (Boolean.parseBoolean(f[6])) builder.secure();
            if (Boolean.parseBoolean(f[7])) builder.httpOnly();
            cookies.add(builder.build());
        }
        return cookies;
    }

    /** 持久Cookie写入，会话Cookie删去同键的旧记录 */
    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            // Session cookies are never written. Removing their key means a session cookie
            // replaces any stored persistent cookie with the same name, domain and path.
            if (c.persistent()) {
                editor.putString(SetCookieCache.key(c), c.name() + "\t" + c.value() + "\t" + c.expiresAt() + "\t"
                        + c.domain() + "\t" + c.path() + "\t" + c.hostOnly() + "\t" + c.secure() + "\t" + c.httpOnly());
            } else {
                editor.remove(SetCookieCache.key(c));
            }
        }
        // apply updates the in-memory preferences at once and writes to disk later, so a following
        // loadAll in the same process already sees the change.
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie c : cookies) {
            editor.remove(SetCookieCache.key(c));
        }
        editor.apply();
    }
}
