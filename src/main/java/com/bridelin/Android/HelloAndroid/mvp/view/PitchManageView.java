/*
 * Each callback receives the PitchModel that a PitchManagePresenter request returns; delete
 * reports a PitchModel too.
 */
package com.bridelin.Android.HelloAndroid.mvp.view;

import com.bridelin.Android.HelloAndroid.base.BaseView;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;

public interface PitchManageView extends BaseView {
    void addPitch(PitchModel pitchModel);

    void pitchUpdate(PitchModel pitchModel);

    void pitchDetail(PitchModel pitchModel);

    void pitchDelete(PitchModel pitchModel);
}
