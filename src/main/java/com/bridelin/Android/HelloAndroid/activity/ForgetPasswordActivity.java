/*
 * Password-reset screen that verifies account ownership with an emailed code before changing the
 * password. Tapping the verify button sends the typed account to the presenter's customerDetail
 * lookup, and the customerDetail callback generates a code, stores it with the account name in
 * SharedPreferences and emails it on a background thread. Tapping the update button re-reads every
 * field, checks them in order, and matches the typed code and account against the stored pair
 * before asking the presenter for updateNewPassword. A code must therefore be requested before the
 * update can succeed.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.LoginModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.LoginPresenter;
import com.bridelin.Android.HelloAndroid.mvp.view.LoginView;
import com.bridelin.Android.HelloAndroid.utils.EamilUtil;
import com.bridelin.Android.HelloAndroid.utils.RandomUntil;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.util.List;

/**
 * Receives every LoginView callback, but only customerDetail, updateNewPassword and register act
 * here; the rest do nothing.
 */
public class ForgetPasswordActivity extends BaseActivity<LoginPresenter>
        implements LoginView{
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    @BindView(R.id.activity_forget_password_user_name_editText)
    EditText userNameEditText;
    @BindView(R.id.activity_forget_password_new_password_editText)
    EditText newPasswordEditText;
    @BindView(R.id.activity_forget_password_again_new_password_editText)
    EditText againNewPasswordEditText;
    @BindView(R.id.activity_forget_password_mailbox_code_editText)
    EditText mailboxCodeEditText;

    /**
     * Overwritten from the EditTexts on each click, so a value is never carried over from an
     * earlier tap.
     */
    private String userName, newPassword, againNewPassword;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Sets up the title bar as a back action plus the screen title; the Bundle overload above does
     * nothing.
     */
    @Override
    protected void initView() {
        leftTextView.setText("返回");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("密码重置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void addListener() {

    }

    /**
     * One handler for three views, chosen by view id.
     */
    @OnClick({R.id.activity_forget_password_update_password_button, R.id.activity_forget_password_verification_mailbox_button,
            R.id.title_bar_left_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_textView:
                finish();
                break;
            case R.id.activity_forget_password_verification_mailbox_button:
                userName = userNameEditText.getText().toString();
                if (StringUtil.isEmpty(userName)) {
                    showToast("请输入账号");
                } else {
                    // The lookup result comes back through customerDetail below, which sends the
                    // code.
                    mPresenter.customerDetail(userName);
                }
                break;
            case R.id.activity_forget_password_update_password_button:
                userName = userNameEditText.getText().toString();
                newPassword = newPasswordEditText.getText().toString();
                againNewPassword = againNewPasswordEditText.getText().toString();

                if (StringUtil.isEmpty(userName)) {
                    showToast("请输入账号");
                } else if (StringUtil.isEmpty(newPassword)) {
                    showToast("请输入新密码");
                } else if (StringUtil.isEmpty(againNewPassword)) {
                    showToast("请再次输入新密码");
                } else if (!newPassword.equals(againNewPassword)) {
                    showToast("新密码输入不一致");
                } else {
                    String mailboxCode = mailboxCodeEditText.getText().toString();
                    if (StringUtil.isEmpty(mailboxCode)) {
                        showToast("请输入验证码");
                    } else {
                        // Defaults to null when no code has been requested yet, so the equals
                        // check below fails and the wrong-code toast is shown.
                        String mailboxCodeRandom = SharedPreferencesUtil.getInstance().getString("mailboxCode", null);
                        // 验证码只对收到它的账号有效
                        if (mailboxCode.equals(mailboxCodeRandom) && userName.equals(SharedPreferencesUtil.getInstance().getString("mailboxCodeSentTo", null))) {
                            CustomerModel customer = new CustomerModel();
                            customer.setUserName(userName);
                            customer.setNewPassword(newPassword);
                            // Success is reported through updateNewPassword, which shows a toast
                            // and closes the screen.
                            mPresenter.updateNewPassword(customer);
                        } else {
                            showToast("您输入的验证码有误");
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void updatePassword(CustomerModel customerModel) {
    }

    @Override
    public void updateNewPassword(CustomerModel customerModel) {
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void login(LoginModel loginModel) {
    }

    /**
     * Shares the LoginView contract with the registration flow, so it also shows a toast and
     * closes.
     */
    @Override
    public void register(CustomerModel customerModel) {
        showToast("注册成功");
        finish();
    }

    @Override
    public void customerDetail(final CustomerModel customerModel) {
        // A null result is ignored with no message shown.
        if (customerModel != null) {
            if (StringUtil.isEmpty(customerModel.getEmail())) {
                showToast("该账户下邮箱地址为空");
            } else {
                // Concatenation with an empty string turns the number into text; for example,
                // getNum returning 4821 stores "4821".
                final String mailboxCodeRandom = "" + RandomUntil.getNum(1000, 9999);
                SharedPreferencesUtil.getInstance().putString("mailboxCode", mailboxCodeRandom);
                // Stores the name from the looked-up account, so a later update typed under a
                // different account name is rejected.
                SharedPreferencesUtil.getInstance().putString("mailboxCodeSentTo", customerModel.getUserName());
                if (StringUtil.isEmpty(mailboxCodeRandom)) {
                    showToast("验证码没有随机生成");
                } else {
                    // Sending mail runs off the UI thread, and the toast below appears right after
                    // the thread starts, without waiting for the send to finish.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            EamilUtil.sendMail(customerModel.getEmail(), "<h1>验证码： " + mailboxCodeRandom + " ，用于自由买卖APP帐号登录时的密码找回，请勿回复。如您没有相关操作，请忽略该邮件");
                        }
                    }).start();

                    showToast("验证码已发送到您注册账号时填写的邮箱，请打开邮箱查看");
                }
            }
        }
    }

    /**
     * This callback and the two below have no effect on this screen.
     */
    @Override
    public void visit(CustomerModel customerModel) {

    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {

    }

    @Override
    public void appVersionList(List<AppVersion> listObject) {

    }
}
