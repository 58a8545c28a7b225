/*
 * Passes a stream's value to onSuccess and turns each kind of failure into one view.onErrorCode
 * call.
 */
package com.bridelin.Android.HelloAndroid.base;

import com.bridelin.Android.HelloAndroid.api.json.BaseException;

import java.io.IOException;

import io.reactivex.observers.DisposableObserver;

/**
 * 请求结果回调：成功交给onSuccess，失败把错误码和信息交给view.onErrorCode
 */
public abstract class BaseObserver<T> extends DisposableObserver<T> {
    protected BaseView view;

    public BaseObserver(BaseView view) {
        this.view = view;
    }

    public abstract void onSuccess(T o);

    @Override
    public void onNext(T o) {
        onSuccess(o);
    }

    @Override
    public void onError(Throwable e) {
        // The order matters: BaseException is itself an IOException, so it has to be tested first,
        // or the server's code and msg would be replaced by the network message.
        if (e instanceof BaseException) {
            view.onErrorCode(((BaseException) e).getCode(), e.getMessage());
        } else if (e instanceof IOException) {
            view.onErrorCode(-1, "网络连接失败，请检查网络");
        } else {
            // Any other failure, such as a JSON parsing error, reports -1 together with the
            // throwable's message.
            view.onErrorCode(-1, "请求失败：" + e.getMessage());
        }
    }

    /**
     * Nothing is needed on completion, because the result has already been delivered through
     * onNext.
     */
    @Override
    public void onComplete() {
    }
}
