/*
 * Has no accessors; reflection-based JSON mapping reads and writes the two private fields
 * directly.
 */
package com.bridelin.Android.HelloAndroid.mvp.model;

/** 公众号文章章节，MvpActivity把列表转成JSON显示 */
public class ArticleModel {
    private int id;
    private String name;
}
