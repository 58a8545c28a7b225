package com.bridelin.Android.HelloAndroid.mvp.view;

import com.bridelin.Android.HelloAndroid.base.BaseView;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;

import java.util.List;

public interface HuaWeiMapView extends BaseView {
    void getPitchData(List<PitchModel> pitchModelList);

    void getPitchDataNoPaging(List<PitchModel> pitchModelList);

    void pitchUpdate(PitchModel pitchModel);

    void pitchDetail(PitchModel pitchModel);

    void deleteCustomerAndPitch(CustomerModel customerModel);
}
