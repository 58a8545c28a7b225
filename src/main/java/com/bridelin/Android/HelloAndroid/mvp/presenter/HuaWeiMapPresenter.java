/*
 * Adds an unpaged pitch query to the list presenter's requests and hands the whole result to
 * getPitchDataNoPaging on the view. HuaWeiMapView has the same callbacks as the list view, so the
 * inherited methods work unchanged.
 */
package com.bridelin.Android.HelloAndroid.mvp.presenter;

import com.bridelin.Android.HelloAndroid.base.BaseObserver;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.view.HuaWeiMapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 列表页的请求加上不分页查询 */
public class HuaWeiMapPresenter extends PitchDataListPresetner {

    public HuaWeiMapPresenter(HuaWeiMapView baseView) {
        super(baseView);
    }

    /** 不分页查询 */
    public void getPitchDataNoPaging(Map<String, ?> params) {
        // The params are copied into a new HashMap, so any Map implementation is accepted and
        // later changes by the caller don't reach the request.
        addDisposable(apiServer.pitchListNoPaging(new HashMap<>(params)), new BaseObserver<List<PitchModel>>(baseView) {
            @Override
            public void onSuccess(List<PitchModel> o) {
                baseView.getPitchDataNoPaging(o);
            }
        });
    }
}
