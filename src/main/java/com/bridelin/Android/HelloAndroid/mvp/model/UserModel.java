package com.bridelin.Android.HelloAndroid.mvp.model;

/** ServerInterface.list()的元素类型，应用中没有读取其字段 */
public class UserModel {
}
