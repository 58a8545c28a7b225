/*
 * A base for MVP screens. onCreate sets the layout, binds the views, creates the presenter, and
 * then calls initPart, both initView overloads, initData and addListener, in that order. onDestroy
 * detaches the presenter, which also disposes its pending requests. Failures that reach
 * onErrorCode are shown as a short toast.
 */
package com.bridelin.Android.HelloAndroid.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {
    /**
     * The simple name of the runtime subclass, not of BaseActivity.
     */
    protected final String TAG = getClass().getSimpleName();
    protected Context mContext;
    protected P mPresenter;

    protected abstract P createPresenter();

    protected abstract int getLayoutId();

    /** 最先执行，用于初始化工具类等 */
    protected abstract void initPart();

    protected abstract void initView();

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void addListener();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Views must exist before binding. The presenter is created before the init hooks so that
        // they can already use mPresenter.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mPresenter = createPresenter();
        initPart();
        initView();
        // Both overloads run on every creation; savedInstanceState is null on a fresh start.
        initView(savedInstanceState);
        initData();
        addListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // createPresenter may return null for a screen that has no presenter.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * The code is ignored here; subclasses can override this to react to specific codes.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        showToast(msg);
    }
}
