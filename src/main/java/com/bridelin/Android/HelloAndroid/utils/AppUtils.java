package com.bridelin.Android.HelloAndroid.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtils {

    /**
     * Flags 0 request only the basic package fields, which include versionCode and versionName.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * 本应用的版本号，取不到时为 -1
     */
    public static int getVerCode(Context context) {
        try {
            return getPackageInfo(context).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    /**
     * 本应用的版本名，取不到时为 ""
     */
    public static String getVerName(Context context) {
        try {
            return getPackageInfo(context).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * Gives the same result as getVerName, including "" when the package is not found.
     */
    public static String getVersionName(Context context) {
        return getVerName(context);
    }

    /**
     * 把字符串中的 \\uXXXX 转义还原为字符
     */
    public static String unicodeToUTF_8(String str) {
        // The regex matches one literal backslash, then u, then exactly four hex digits. A
        // backslash followed by fewer than four hex digits is left as it is.
        Matcher matcher = Pattern.compile("\\\\u([0-9a-fA-F]{4})").matcher(str);
        StringBuffer sb = new StringBuffer();
        while (matcher.find()) {
            matcher.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(matcher.group(1), 16))));
        }
        // Copies the text after the last match, or the whole string if nothing matched.
        matcher.appendTail(sb);
        return sb.toString();
    }
}
