/*
 * Static string checks: emptiness, email shape and decimal places.
 */
package com.bridelin.Android.HelloAndroid.utils;

public class StringUtil {

    /**
     * null 或字符串形式为空（数字等按装箱后的值判断）
     */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().length() == 0;
    }

    public static boolean isEmail(String str) {
        return str.matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    }

    /**
     * 小数点后的位数，没有小数点为 0
     */
    public static int getDecimalDigits(String number) {
        int index = number.indexOf('.');
        // "3.140": dot at 1, length 5, so 3 digits.
        return index < 0 ? 0 : number.length() - index - 1;
    }
}
