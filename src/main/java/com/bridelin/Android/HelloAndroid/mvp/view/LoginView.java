/*
 * The callbacks a login screen implements to receive LoginPresenter results, one per kind of
 * request. Failures arrive through onErrorCode, inherited from BaseView.
 */
package com.bridelin.Android.HelloAndroid.mvp.view;

import com.bridelin.Android.HelloAndroid.base.BaseView;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.model.LoginModel;

import java.util.List;

public interface LoginView extends BaseView {
    void register(CustomerModel customerModel);

    void login(LoginModel loginModel);

    void visit(CustomerModel customerModel);

    void updatePassword(CustomerModel customerModel);

    void updateNewPassword(CustomerModel customerModel);

    void customerDetail(CustomerModel customerModel);

    void deleteCustomerAndPitch(CustomerModel customerModel);

    /**
     * Receives the whole list; picking the entry to compare with the installed version is left to
     * the implementer.
     */
    void appVersionList(List<AppVersion> appVersionList);
}
