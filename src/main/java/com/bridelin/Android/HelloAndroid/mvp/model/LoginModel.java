/*
 * A read-only holder for a token string taken from the login response.
 */
package com.bridelin.Android.HelloAndroid.mvp.model;

public class LoginModel {
    private String token;

    public String getToken() {
        return token;
    }
}
