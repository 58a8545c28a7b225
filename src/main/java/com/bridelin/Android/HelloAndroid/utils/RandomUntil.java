/*
 * Static helpers that draw random integers in a range and random strings from fixed character
 * sets, sharing one Random.
 */
package com.bridelin.Android.HelloAndroid.utils;

import java.util.Random;

public class RandomUntil {

    private static final Random RANDOM = new Random();
    private static final String LETTERS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";

    /**
     * min 到 max（含）之间的随机整数
     */
    public static int getNum(int min, int max) {
        // nextInt(n) gives 0..n-1, so getNum(3, 5) returns 3, 4 or 5; max below min makes nextInt
        // throw.
        return min + RANDOM.nextInt(max - min + 1);
    }

    /**
     * length 位随机数字串
     */
    public static String getNum(int length) {
        return random("0123456789", length);
    }

    /**
     * length 位随机数字和大小写字母串
     */
    public static String getNumLargeSmallLetter(int length) {
        return random(LETTERS, length);
    }

    /**
     * Characters are drawn independently with repeats; a length of 0 or less returns an empty
     * string.
     */
    private static String random(String chars, int length) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return sb.toString();
    }
}
