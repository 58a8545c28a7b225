package com.bridelin.Android.HelloAndroid.mvp.view;

/** 地图页与列表页的回调相同 */
public interface HuaWeiMapView extends PitchDataListView {
}
