/*
 * Registration screen that collects an account name, password and email, mails a code to that
 * email, and submits a CustomerModel to the LoginPresenter. It submits only when the typed code
 * and email match what was stored when the code was sent. The code and its recipient are kept in
 * SharedPreferencesUtil under the keys mailboxCode and mailboxCodeSentTo, so the verify-email
 * button must be pressed before registering can succeed. The agreement checkbox drives the read
 * flag through a listener set in initView. Of the LoginView callbacks only register reacts, by
 * showing a toast and closing the screen; the rest are empty.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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

public class RegisterActivity extends BaseActivity<LoginPresenter> implements LoginView {

    /**
     * 左边的按钮
     */
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;

    /**
     * 标题
     */
    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    /**
     * 用户名
     */
    @BindView(R.id.activity_register_user_name_editText)
    EditText userNameEditText;

    /**
     * 密码
     */
    @BindView(R.id.activity_register_password_editText)
    EditText passwordEditText;

    /**
     * 已阅读
     */
    @BindView(R.id.activity_register_read_checkBox)
    CheckBox readCheckBox;

    /**
     * 邮箱
     */
    @BindView(R.id.activity_register_mailbox_editText)
    EditText mailboxEditText;

    /**
     * 邮箱验证码
     */
    @BindView(R.id.activity_register_mailbox_code_editText)
    EditText mailboxCodeEditText;

    /**
     * Last values read from the form on a register click; they are overwritten on every such
     * click, even one that then fails validation.
     */
    private String userName;
    private String password;
    /**
     * Mirrors the agreement checkbox; it starts false, so registration is refused until the box is
     * ticked, and only the listener set in initView changes it.
     */
    private boolean read = false;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initPart() {}

    @Override
    protected void initView() {
        leftTextView.setText("返回");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("账号注册");

        // 是否已阅读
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

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void register(CustomerModel customerModel) {
        showToast("注册成功");
        finish();
    }

    @Override
    public void updatePassword(CustomerModel customerModel) {

    }

    @Override
    public void updateNewPassword(CustomerModel customerModel) {

    }

    @Override
    public void visit(CustomerModel customerModel) {

    }

    @Override
    public void login(LoginModel loginModel) {

    }

    @Override
    public void customerDetail(CustomerModel customerModel) {

    }

    @Override
    public void appVersionList(List<AppVersion> appVersionList) {

    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {

    }

    /**
     * One handler serves the title-bar back text and four buttons, and the switch on the view id
     * picks the action.
     */
    @OnClick({R.id.title_bar_left_textView, R.id.activity_register_register_button, R.id.activity_register_verification_mailbox_button
            , R.id.activity_register_yonghuxieyi_button, R.id.activity_register_yinsizhengce_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.activity_register_register_button: // 注册
                userName = userNameEditText.getText().toString();
                password = passwordEditText.getText().toString();
                String mailbox = mailboxEditText.getText().toString();
                // Checks run in a fixed order and stop at the first failure, so one click shows
                // one toast: account, password, email, then code.
                if (StringUtil.isEmpty(userName)) {
                    showToast("请输入账号");
                } else if (StringUtil.isEmpty(password)) {
                    showToast("请输入密码");
                } else if (StringUtil.isEmpty(mailbox)) {
                    showToast("请输入邮箱");
                } else {
                    String mailboxCode = mailboxCodeEditText.getText().toString();
                    if (StringUtil.isEmpty(mailboxCode)) {
                        showToast("请输入验证码");
                    } else {
                        // Null when no code has been requested yet; mailboxCode is a non-null
                        // String, so equals(null) is false and the code-error toast is shown.
                        String sendMailboxCode = SharedPreferencesUtil.getInstance().getString("mailboxCode", null);
                        // 验证码只对收到它的邮箱有效
                        if (mailboxCode.equals(sendMailboxCode) && mailbox.equals(SharedPreferencesUtil.getInstance().getString("mailboxCodeSentTo", null))) {
                            // The agreement check comes last, so a user with a wrong code sees the
                            // code error before the checkbox reminder.
                            if (read) {
                                CustomerModel customerModel = new CustomerModel();
                                customerModel.setUserName(userName);
                                customerModel.setPassword(password);
                                customerModel.setEmail(mailbox);
                                // Only the presenter call happens here; the screen stays open
                                // until the register callback runs.
                                mPresenter.register(customerModel);
                            } else {
                                showToast("请勾选我已阅读并同意复选框");
                            }
                        } else {
                            showToast("您输入的验证码有误");
                        }
                    }
                }
                break;
            case R.id.title_bar_left_textView: // 返回
                finish();
                break;
            case R.id.activity_register_verification_mailbox_button: // 验证邮箱
                // Unlike the register path, this path checks the email format with
                // StringUtil.isEmail before any code is produced.
                String email = mailboxEditText.getText().toString();
                if (StringUtil.isEmpty(email)) {
                    showToast("请输入邮箱");
                } else if (!StringUtil.isEmail(email)) {
                    showToast("请输入正确的邮箱格式");
                } else {
                    // The number from RandomUntil.getNum is turned into a String by appending an
                    // empty string.
                    String mailboxCode = RandomUntil.getNum(1000, 9999) + "";
                    // Both keys are written together, so a new request replaces the earlier code
                    // and recipient and the older code no longer matches.
                    SharedPreferencesUtil.getInstance().putString("mailboxCode", mailboxCode);
                    SharedPreferencesUtil.getInstance().putString("mailboxCodeSentTo", email);
                    if (StringUtil.isEmpty(mailboxCode)) {
                        showToast("验证码没有随机生成");
                    } else {
                        // The mail goes out on a new thread so the click handler returns at once;
                        // mailboxCode and email are effectively final locals, which lets the
                        // anonymous Runnable capture them.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // The body embeds the code so the user can type it into the code
                                // field.
                                String contect = "<h1>验证码： " + mailboxCode + " ，用于自由买卖APP帐号注册时验证您输入邮箱正确性，请勿回复。如您没有相关操作，请忽略该邮件";
                                EamilUtil.sendMail(email, contect);
                            }
                        }).start();
                        // Shown right after the thread starts, before the send has finished and
                        // whatever its outcome.
                        showToast("验证码已发送到您的邮箱，请打开邮箱查看验证码");
                    }
                }
                break;
            case R.id.activity_register_yonghuxieyi_button: // 用户协议
                // Opens the agreement or privacy screen on top of this one without finishing it.
                startActivity(new Intent(RegisterActivity.this, YongHuXieYiActivity.class));
                break;
            case R.id.activity_register_yinsizhengce_button: // 隐私政策
                startActivity(new Intent(RegisterActivity.this, YinSiZhengCeActivity.class));
                break;
        }
    }
}
