package com.bridelin.Android.HelloAndroid.mvp.model;

/** ServerInterface.query()的返回类型，应用中没有读取其字段 */
public class PitchModelList {
}
