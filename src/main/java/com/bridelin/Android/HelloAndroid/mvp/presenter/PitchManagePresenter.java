/*
 * Runs single-pitch requests for a management screen: add, update, detail and delete. Each method
 * starts one request through addDisposable and passes the returned PitchModel to the
 * PitchManageView method of the same name; failures go to onErrorCode.
 */
package com.bridelin.Android.HelloAndroid.mvp.presenter;

import com.bridelin.Android.HelloAndroid.base.BaseObserver;
import com.bridelin.Android.HelloAndroid.base.BasePresenter;
import com.bridelin.Android.HelloAndroid.mvp.model.PitchModel;
import com.bridelin.Android.HelloAndroid.mvp.view.PitchManageView;

public class PitchManagePresenter extends BasePresenter<PitchManageView> {

    public PitchManagePresenter(PitchManageView baseView) {
        super(baseView);
    }

    /**
     * The model is sent as the request, and the view receives the record that the server returns.
     */
    public void addPitch(PitchModel pitchModel) {
        addDisposable(apiServer.add(pitchModel), new BaseObserver<PitchModel>(baseView) {
            @Override
            public void onSuccess(PitchModel o) {
                baseView.addPitch(o);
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

    /**
     * Detail is looked up by the String pitchId, whereas pitchDelete takes the numeric id.
     */
    public void pitchDetail(String pitchId) {
        addDisposable(apiServer.pitchDetail(pitchId), new BaseObserver<PitchModel>(baseView) {
            @Override
            public void onSuccess(PitchModel o) {
                baseView.pitchDetail(o);
            }
        });
    }

    /**
     * The id is a boxed Long, and the delete reply is also read as a PitchModel.
     */
    public void pitchDelete(Long id) {
        addDisposable(apiServer.pitchDelete(id), new BaseObserver<PitchModel>(baseView) {
            @Override
            public void onSuccess(PitchModel o) {
                baseView.pitchDelete(o);
            }
        });
    }
}
