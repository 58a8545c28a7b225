/*
 * Extends IOException because Retrofit's Converter.convert declares only IOException, which lets
 * BaseConverterFactory throw it directly.
 */
package com.bridelin.Android.HelloAndroid.api.json;

import java.io.IOException;

/** 服务器返回的code不是200时抛出，携带code和msg */
public class BaseException extends IOException {
    private final int code;

    public BaseException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
