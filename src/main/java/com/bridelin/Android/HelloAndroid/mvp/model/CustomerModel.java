/*
 * Account data for the login presenter's requests. userName, password, newPassword and email can
 * be set on a request. Only userName, email and havePitch can be read back, so the two password
 * fields are write-only from outside.
 */
package com.bridelin.Android.HelloAndroid.mvp.model;

public class CustomerModel {
    private String userName;
    private String password;
    private String newPassword;
    private String email;
    private String havePitch;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHavePitch() {
        return havePitch;
    }
}
