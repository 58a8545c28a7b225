/*
 * Both checks use String.matches, so the whole string must fit: an optional sign, with no spaces
 * or exponent. For example, 180.0 passes, but 180.5 and 1e2 fail.
 */
package com.bridelin.Android.HelloAndroid.utils;

/**
 * 经纬度格式检查：十进制数，经度 -180~180，纬度 -90~90
 */
public class CoordinateUtil {

    public static boolean checkLongitude(String longitude) {
        return longitude.matches("[-+]?(180(\\.0+)?|(1[0-7]\\d|[1-9]?\\d)(\\.\\d+)?)");
    }

    public static boolean checkLatitude(String latitude) {
        return latitude.matches("[-+]?(90(\\.0+)?|[1-8]?\\d(\\.\\d+)?)");
    }
}
