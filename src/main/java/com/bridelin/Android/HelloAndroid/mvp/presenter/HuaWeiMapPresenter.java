package com.bridelin.Android.HelloAndroid.mvp.presenter;

import com.bridelin.Android.HelloAndroid.base.BaseObserver;
import com.bridelin.Android.HelloAndroid.base.BasePresenter;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.view.HuaWeiMapView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HuaWeiMapPresenter extends BasePresenter<HuaWeiMapView> {

    public HuaWeiMapPresenter(HuaWeiMapView baseView) {
        super(baseView);
    }

    /** 不分页查询 */
    public void getPitchDataNoPaging(Map<String, ?> params) {
        addDisposable(apiServer.pitchListNoPaging(new HashMap<>(params)), new BaseObserver<List<PitchModel>>(baseView) {
            @Override
            public void onSuccess(List<PitchModel> o) {
                baseView.getPitchDataNoPaging(o);
            }
        });
    }

    public void pitchUpdate(PitchModel pitchModel) {
        addDisposable(apiServer.pitchUpdate(pitchModel), new BaseObserver<PitchModel>(baseView) {
            @Override
            public void onSuccess(PitchModel o) {
                baseView.pitchUpdate(o);
            }
        });
    }

    public void pitchDetail(String pitchId) {
        addDisposable(apiServer.pitchDetail(pitchId), new BaseObserver<PitchModel>(baseView) {
            @Override
            public void onSuccess(PitchModel o) {
                baseView.pitchDetail(o);
            }
        });
    }

    public void deleteCustomerAndPitch(String userName) {
        addDisposable(apiServer.customerAndPitchDelete(userName), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.deleteCustomerAndPitch(o);
            }
        });
    }
}
