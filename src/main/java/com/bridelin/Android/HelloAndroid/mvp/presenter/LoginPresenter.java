/*
 * Runs the account requests for a login screen: the app version list, register, visit, password
 * change, new password and customer detail. Each method starts one call through addDisposable. The
 * decoded result goes to the matching LoginView method on the main thread, and failures reach
 * onErrorCode through BaseObserver.
 */
package com.bridelin.Android.HelloAndroid.mvp.presenter;

import com.bridelin.Android.HelloAndroid.base.BaseObserver;
import com.bridelin.Android.HelloAndroid.base.BasePresenter;
import com.bridelin.Android.HelloAndroid.mvp.model.AppVersion;
import com.bridelin.Android.HelloAndroid.mvp.model.CustomerModel;
import com.bridelin.Android.HelloAndroid.mvp.view.LoginView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView baseView) {
        super(baseView);
    }

    public void getAppVersionList(Map<String, ?> params) {
        // The caller's map is copied before the call, so it can be reused or changed afterwards.
        addDisposable(apiServer.appVersionList(new HashMap<>(params)), new BaseObserver<List<AppVersion>>(baseView) {
            @Override
            public void onSuccess(List<AppVersion> o) {
                // baseView is read from the presenter when the result arrives. detachView nulls
                // that field and disposes the request together, so a destroyed screen is not
                // called back.
                baseView.appVersionList(o);
            }
        });
    }

    public void register(CustomerModel customerModel) {
        // The whole CustomerModel is sent; ServerInterface decides which of its fields go into the
        // request.
        addDisposable(apiServer.register(customerModel), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.register(o);
            }
        });
    }

    public void visit(CustomerModel customerModel) {
        addDisposable(apiServer.visitApi(customerModel), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.visit(o);
            }
        });
    }

    /**
     * updatePassword and updateNewPassword call separate endpoints and report to separate view
     * callbacks, although both take the same model type.
     */
    public void updatePassword(CustomerModel customerModel) {
        addDisposable(apiServer.updatePassword(customerModel), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.updatePassword(o);
            }
        });
    }

    public void updateNewPassword(CustomerModel customerModel) {
        addDisposable(apiServer.updateNewPassword(customerModel), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.updateNewPassword(o);
            }
        });
    }

    /**
     * Looks the customer up by user name alone; the reply is read as a CustomerModel.
     */
    public void customerDetail(String userName) {
        addDisposable(apiServer.customerDetail(userName), new BaseObserver<CustomerModel>(baseView) {
            @Override
            public void onSuccess(CustomerModel o) {
                baseView.customerDetail(o);
            }
        });
    }
}
