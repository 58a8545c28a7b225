/*
 * Holds a view and the shared ServerInterface, and runs each request through addDisposable. Each
 * request subscribes on the IO scheduler, is observed on the main thread, and is tracked in one
 * CompositeDisposable. detachView clears the view and disposes every tracked request, so callbacks
 * stop once the screen is gone.
 */
package com.bridelin.Android.HelloAndroid.base;

import com.bridelin.Android.HelloAndroid.api.ApiRetrofit;
import com.bridelin.Android.HelloAndroid.api.ServerInterface;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V extends BaseView> {
    protected V baseView;
    /**
     * Fetched from the ApiRetrofit singleton when the presenter is created.
     */
    protected ServerInterface apiServer = ApiRetrofit.getInstance().getServerInterface();
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BasePresenter(V baseView) {
        this.baseView = baseView;
    }

    /** 页面销毁时解除view并取消所有请求 */
    public void detachView() {
        baseView = null;
        // A CompositeDisposable that has been disposed also disposes anything added to it later,
        // so requests started after detachView are cancelled immediately.
        compositeDisposable.dispose();
    }

    public <T> void addDisposable(Observable<T> observable, BaseObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }
}
