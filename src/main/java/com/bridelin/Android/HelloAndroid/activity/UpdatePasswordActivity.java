/*
 * Password-change screen that prefills the account name saved under the account key, validates
 * four fields and sends a CustomerModel with the old and new passwords to the LoginPresenter.
 * Title bar text and the prefill are set in initView(Bundle); the no-argument initView is empty.
 * onClick handles the back text and the submit button, where submit runs the private
 * updatePassword. The updatePassword(CustomerModel) callback shows a toast and closes the screen,
 * and the other LoginView callbacks do nothing.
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
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.util.List;

public class UpdatePasswordActivity extends BaseActivity<LoginPresenter> implements LoginView {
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
    @BindView(R.id.activity_update_password_user_name_editText)
    EditText userNameEditText;

    /**
     * 旧密码
     */
    @BindView(R.id.activity_update_password_old_password_editText)
    EditText oldPasswordEditText;

    /**
     * 新密码
     */
    @BindView(R.id.activity_update_password_new_password_editText)
    EditText newPasswordEditText;

    /**
     * 再次输入新密码
     */
    @BindView(R.id.activity_update_password_again_new_password_editText)
    EditText againNewPasswordEditText;

    /**
     * Snapshot of the four fields from the last submit click; all are overwritten on each click
     * before validation runs.
     */
    private String userName;
    private String oldPassword;
    private String newPassword;
    private String againNewPassword;

    @Override
    protected LoginPresenter createPresenter() {
        return new LoginPresenter(this);
    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        leftTextView.setText("返回");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("修改密码");

        // Falls back to an empty string when no account was saved, leaving the field blank for the
        // user to fill.
        userNameEditText.setText(SharedPreferencesUtil.getInstance().getString("account", ""));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void addListener() {

    }

    @Override
    public void updatePassword(CustomerModel customerModel) {
        showToast("密码修改成功");
        finish();
    }

    @Override
    public void updateNewPassword(CustomerModel customerModel) {

    }

    @Override
    public void register(CustomerModel customerModel) {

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

    @OnClick({R.id.title_bar_left_textView, R.id.activity_update_password_update_button, R.id.activity_update_password_send_code_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_bar_left_textView: // 返回
                finish();
                break;
            case R.id.activity_update_password_update_button: // 提交修改
                updatePassword();
                break;
        }
    }

    /**
     * 修改密码
     */
    private void updatePassword() {
        // All four fields are read before any check, so the stored fields match the form as it was
        // at this click.
        userName = userNameEditText.getText().toString();
        oldPassword = oldPasswordEditText.getText().toString();
        newPassword = newPasswordEditText.getText().toString();
        againNewPassword = againNewPasswordEditText.getText().toString();

        // Checks stop at the first failure: account, old password, new password, repeat, then
        // equality; for example, new abc123 with repeat abc124 passes every empty check and fails
        // only at the equality step.
        if (StringUtil.isEmpty(userName)) {
            showToast("请输入账号");
        } else if (StringUtil.isEmpty(oldPassword)) {
            showToast("请输入旧密码");
        } else if (StringUtil.isEmpty(newPassword)) {
            showToast("请输入新密码");
        } else if (StringUtil.isEmpty(againNewPassword)) {
            showToast("请再次输入新密码");
        } else if (!newPassword.equals(againNewPassword)) {
            showToast("新密码与再次输入的新密码不一致");
        } else {
            CustomerModel customerModel = new CustomerModel();
            customerModel.setUserName(userName);
            // The old password goes in the password field and the new one in newPassword; the
            // repeated copy is not sent.
            customerModel.setPassword(oldPassword);
            customerModel.setNewPassword(newPassword);
            mPresenter.updatePassword(customerModel);
        }
    }
}
