/*
 * Login screen: it reads an account and a password, requires the agreement checkbox to be ticked,
 * and passes a CustomerModel to LoginPresenter. Results arrive through the LoginView callbacks
 * implemented below. Butter Knife fills the @BindView fields and routes the listed ids to onClick.
 * Sign-in state lives in SharedPreferencesUtil under "account" and "signIn": the skip button
 * clears it, and a non-null visit result sets it. login stores a token in App and then moves to
 * the next screen.
 */
package com.bridelin.Android.HelloAndroid.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridelin.Android.HelloAndroid.R;
import com.bridelin.Android.HelloAndroid.app.App;
import com.bridelin.Android.HelloAndroid.base.BaseActivity;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.LoginModel;
import com.bridelin.Android.HelloAndroid.mvp.presenter.LoginPresenter;
import com.bridelin.Android.HelloAndroid.mvp.view.LoginView;
import com.bridelin.Android.HelloAndroid.utils.SharedPreferencesUtil;
import com.bridelin.Android.HelloAndroid.utils.StringUtil;

import java.util.List;

/**
 *      登录界面
 */

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {


    /**
     * These fields are package-private because LoginActivity_ViewBinding assigns them directly.
     * They are null until binding runs and again after unbind.
     */
    @BindView(R.id.title_bar_left_textView)
    TextView leftTextView;

    @BindView(R.id.title_bar_title_textView)
    TextView titleTextView;

    @BindView(R.id.activity_login_user_name_editText)
    EditText userNameEditText;

    @BindView(R.id.activity_login_password_editText)
    EditText passwordEditText;

    @BindView(R.id.activity_login_read_checkBox)
    CheckBox readCheckBox;

    private String userName;
    private String password;
    /**
     * Mirrors the agreement checkbox. It starts false, so sign-in is refused until the user ticks
     * the box, and only the listener set in initView() changes it.
     */
    private boolean read = false;


    /**
     * Compared against requestCode in onRequestPermissionsResult; results carrying any other code
     * are ignored there.
     */
    private static final int REQUEST_CODE = 100;
    private static final String[] RUNTIME_PERMISSIONS = {
            Manifest.permission.READ_PHONE_NUMBERS,
            Manifest.permission.READ_PHONE_STATE};

    @Override
    protected void initView(Bundle savedInstanceState) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected LoginPresenter createPresenter() {
        // The presenter is given this activity as its LoginView.
        return new LoginPresenter(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPart() {

    }

    @Override
    protected void initView() {
        leftTextView.setText("返回");
        leftTextView.setVisibility(View.VISIBLE);
        titleTextView.setText("登录");

        // read is written on every toggle, so signIn sees the latest state without querying the
        // checkbox.
        readCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                read = isChecked;
            }
        });
    }



    @Override
    protected void addListener() {

    }


    /**
     * Every id here must exist in activity_login, because the binding looks each one up as a
     * required view. The switch dispatches on the id of the tapped view, and the left title-bar
     * text acts as the back button.
     */
    @OnClick({R.id.title_bar_left_textView,R.id.activity_login_sign_in_button,R.id.activity_login_skip_button,R.id.activity_login_forget_password_button,R.id.activity_login_register_button,R.id.activity_login_yonghuxieyi_button,R.id.activity_login_yinsizhengce_button})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.title_bar_left_textView:
                finish();
                break;
            case R.id.activity_login_sign_in_button:
                signIn();
                break;
            case R.id.activity_login_skip_button:
                // Skipping stores a null account and signIn false before leaving, so a previous
                // session is not carried to the next screen.
                SharedPreferencesUtil.getInstance().putString("account",null);
                SharedPreferencesUtil.getInstance().putBoolean("signIn",false);
                startActivity(new Intent(this,HuaWeiMapActivity.class));
                finish();
                break;
            // These four screens open on top without finish(), so pressing back returns to the
            // login screen.
            case R.id.activity_login_forget_password_button:
                startActivity(new Intent(this,ForgetPasswordActivity.class));
                break;
            case R.id.activity_login_register_button:
                startActivity(new Intent(this,RegisterActivity.class));
                break;
            case R.id.activity_login_yonghuxieyi_button:
                startActivity(new Intent(this,YongHuXieYiActivity.class));
                break;
            case R.id.activity_login_yinsizhengce_button:
                startActivity(new Intent(this,YinSiZhengCeActivity.class));
                break;
        }

    }

    /**
     * Checks run in the order account, password, agreement. The first failure shows one toast and
     * stops. For example, an empty account with the box unticked reports only the missing account.
     * The text is read fresh from the EditTexts on every tap.
     */
    private void signIn(){
        userName = userNameEditText.getText().toString();
        password = passwordEditText.getText().toString();

        if (StringUtil.isEmpty(userName)){
            showToast("请输入账号");
            return;
        }
        if (StringUtil.isEmpty(password)){
            showToast("请输入密码");
            return;
        }
        if (!read){
            showToast("请勾选我已阅读并同意复选框");
            return;
        }
        CustomerModel customerModel = new CustomerModel();
        customerModel.setUserName(userName);
        customerModel.setPassword(password);
        mPresenter.visit(customerModel);
    }

    @Override
    public void appVersionList(List<AppVersion> list) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode==REQUEST_CODE){
            // Only the first grant result is examined.
            if (grantResults[0]==PackageManager.PERMISSION_GRANTED){
                showToast("Android6.0系统下获取到了权限");
            }else {
                Toast.makeText(getApplicationContext(),"获取存储权限失败，请手动开启",Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void login(LoginModel loginModel) {
        String token = loginModel.getToken();
        // A null token keeps the user here with a toast. A non-null token is stored app-wide in
        // App before the next screen opens and this one closes.
        if (token!=null){
            App.setToken(token);
            startActivity(new Intent(this,HuaWeiMapActivity.class));
            finish();
        }else {
            showToast("未获取到Token");
        }
    }

    @Override
    public void register(CustomerModel customerModel) {

    }

    @Override
    public void visit(CustomerModel customerModel) {
        // A null result is ignored and the screen stays open. Otherwise the returned user name is
        // saved as the account, signIn becomes true, and the activity closes.
        if (customerModel!=null){
            String havePitch = customerModel.getHavePitch();
            if ("0".equals(havePitch)){
            }else if ("1".equals(havePitch)){
            }
            SharedPreferencesUtil.getInstance().putString("account",customerModel.getUserName());
            SharedPreferencesUtil.getInstance().putBoolean("signIn",true);
            finish();
        }

    }

    @Override
    public void updatePassword(CustomerModel data) {

    }

    @Override
    public void updateNewPassword(CustomerModel data) {

    }

    @Override
    public void customerDetail(CustomerModel customerModel) {

    }

    @Override
    public void deleteCustomerAndPitch(CustomerModel customerModel) {

    }
}
