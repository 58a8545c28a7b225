/*
 * A read-only version record. versionCode is a String, so it must be parsed before it can be
 * compared with AppUtils.getVerCode.
 */
package com.bridelin.Android.HelloAndroid.mvp.model;

public class AppVersion {
    private String versionCode;
    private String versionName;
    private String appDownloadUrl;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getAppDownloadUrl() {
        return appDownloadUrl;
    }
}
