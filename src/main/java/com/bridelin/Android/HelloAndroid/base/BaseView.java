/*
 * The error callback every view shares; BaseObserver sends the code and message of each failed
 * request here.
 */
package com.bridelin.Android.HelloAndroid.base;

public interface BaseView {
    void onErrorCode(int code, String msg);
}
