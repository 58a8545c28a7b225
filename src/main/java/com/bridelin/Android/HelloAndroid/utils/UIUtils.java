/*
 * Shows a short toast through the application context, so callers need no activity.
 */
package com.bridelin.Android.HelloAndroid.utils;

import android.widget.Toast;

import com.bridelin.Android.HelloAndroid.app.App;

public class UIUtils {

    public static void showToast(String msg) {
        Toast.makeText(App.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
