/*
 * Sends the password screen's three requests and reports back to its view. Each call creates a
 * Retrofit service, runs on an IO thread with delivery on the main thread, and is bound to the
 * presenter's lifecycle. BaseObserver, given the view, handles everything except success. A login
 * success passes the PasswordBean to onLoginResult. Both resetPassword and changePassword call
 * restartLogin(true) on success, so either sends the user back to the login screen.
 */
package com.beldario.app.ui.activity.login;

import app.api.LoginApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.NothingBean;
import com.beldario.app.bean.PasswordBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.DeviceUtils;

import java.util.HashMap;
import java.util.Map;

import contract.PasswordContract;
import contract.PasswordView;

/**
 * @desc：密码
 */
public class PasswordPresenter extends BaseRxPresenter<PasswordView> implements PasswordContract {
    public PasswordPresenter(PasswordView view) {
        super(view);
    }

    @Override
    public void loginWithPassword(String phone, String password, String pushStatus, String registrationId) {
        // The map keys become the request's query names; login is the only call that also sends
        // device details.
        Map<String, String> queries = new HashMap<>();
        queries.put("phone", phone);
        queries.put("password", password);
        queries.put("status", pushStatus);
        queries.put("device_id", registrationId);
        // Manufacturer, brand and model are read from the device at request time, not passed in by
        // the activity.
        queries.put("phone_factory", DeviceUtils.getManufacturer());
        queries.put("phone_brand", DeviceUtils.getBrand());
        queries.put("phone_model", DeviceUtils.getModel());

        RetrofitClient.getInstance().createService(LoginApi.class).verifyPassword(queries)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<PasswordBean>(getView()) {
                    @Override
                    public void onSuccess(PasswordBean bean) {
                        getView().onLoginResult(bean);
                    }
                });
    }

    @Override
    public void resetPassword(String phone, String password, String pushStatus, String registrationId) {
        // Only success matters here, since the NothingBean body is ignored; the activity then
        // restarts at login.
        RetrofitClient.getInstance().createService(LoginApi.class).resetPassword(phone, password, pushStatus, registrationId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean nothingBean) {
                        getView().restartLogin(true);
                    }
                });
    }

    @Override
    public void changePassword(String phone, String password) {
        // This goes to the registration-password endpoint, and success restarts login just as a
        // reset does.
        RetrofitClient.getInstance().createService(LoginApi.class).setRegistrationPassword(phone, password)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<NothingBean>(getView()) {
                    @Override
                    public void onSuccess(NothingBean nothingBean) {
                        getView().restartLogin(true);
                    }
                });
    }
}
