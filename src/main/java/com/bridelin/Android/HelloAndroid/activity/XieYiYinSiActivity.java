/*
 * Shows the consent screen for the user agreement and privacy policy and stores the user's choice
 * in shared preferences under "agree". When consent was stored earlier, initData resets the stored
 * account and sign-in state and jumps straight to PitchDataListActivity. Otherwise the checkbox
 * state is copied into read, two buttons open the agreement and policy pages, and the accept
 * button moves on only while read is true.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.base.BasePresenter;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;

public class XieYiYinSiActivity extends BaseActivity {

    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    @BindView(R.id.activity_xie_yi_yin_si_read_checkBox)
    CheckBox readCheckBox;
    /**
     * Mirrors the checkbox; starts false, so accept is refused until the box is ticked.
     */
    private boolean read;

    @Override
    protected void initView() {
        titleTextView.setText("用户协议与隐私政策");

        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                read = isChecked;
            }
        });
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        if(SharedPreferencesUtil.getInstance().getBoolean("agree",false))//如果已经同意了则
        {
            SharedPreferencesUtil.getInstance().putString("account", null);//同意了就初始化账号
            SharedPreferencesUtil.getInstance().putBoolean("signIn", false);//初始签到状态
            startActivity(new Intent(this, PitchDataListActivity.class));
            finish();
        }
    }

    @Override
    protected void addListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_xie_yi_yin_si;
    }

    @Override
    protected void initPart() {
        // Gives the preferences helper this context; initData and onClick read and write through
        // that helper.
        SharedPreferencesUtil.getInstance().initSp(this);
    }

    @OnClick({R.id.activity_xie_yi_yin_si_no_button,R.id.activity_xie_yi_yin_si_yes_button,R.id.activity_xie_yi_yin_si_yin_si_button,R.id.activity_xie_yi_yin_si_xie_yi_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.activity_xie_yi_yin_si_xie_yi_button:
                startActivity(new Intent(this,YongHuXieYiActivity.class));
                break;
            case R.id.activity_xie_yi_yin_si_yin_si_button:
                startActivity(new Intent(this,YinSiZhengCeActivity.class));
                break;
            case R.id.activity_xie_yi_yin_si_no_button:
                SharedPreferencesUtil.getInstance().putBoolean("agree",false);//不同意就将agree状态写入sp中
                // Declining closes the screen without opening another one.
                finish();
                break;
            case R.id.activity_xie_yi_yin_si_yes_button:
                // Accept needs the ticked box; otherwise the user gets a toast and stays here.
                if(!read){
                    showToast("请勾选是否认真阅读了用户协议和隐私政策复选框");
                }else {
                    startActivity(new Intent(this, PitchDataListActivity.class));
                    // Stored true, so the next launch takes the shortcut in initData.
                    SharedPreferencesUtil.getInstance().putBoolean("agree", true);
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * This screen has no presenter, so mPresenter stays null and must not be used here.
     */
    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

}
