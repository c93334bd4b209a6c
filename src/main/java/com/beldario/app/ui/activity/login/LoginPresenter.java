/*
 * Sends the login screen's network requests and hands the results back to its view. Each method
 * creates a Retrofit service from the shared client, runs the call on an IO thread, and delivers
 * the result on the main thread. The subscription is tied to the presenter's lifecycle, and the
 * view gets the parsed bean only on success; BaseObserver, which is given the view, handles
 * everything else.
 */
package com.beldario.app.ui.activity.login;

import app.api.CommonApi;
import app.api.LoginApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.LoginBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import contract.LoginContract;
import contract.LoginView;

/**
 * @desc：登录
 */
public class LoginPresenter extends BaseRxPresenter<LoginView> implements LoginContract {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    @Override
    public void loadAgreement(String type) {
        // The agreement type string is passed through unchanged to the privacy agreement request.
        RetrofitClient.getInstance().createService(CommonApi.class).getPrivacyAgreement(type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean agreementBean) {
                        getView().openAgreement(agreementBean);
                    }
                });
    }

    @Override
    public void login(String phone) {
        // Login sends only the phone number; the activity decides its next screen from the
        // returned LoginBean.
        RetrofitClient.getInstance().createService(LoginApi.class).login(phone)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean loginBean) {
                        getView().onLoginSuccess(loginBean);
                    }
                });
    }
}
