/*
 * Runs the network calls and the resend timer for ChangePhoneActivity and reports results back
 * through ChangePhoneView callbacks. Each request builds a LoginApi service from RetrofitClient,
 * passes through the shared RxSchedulers transformer and bindToLifecycle(), and subscribes with a
 * BaseObserver that overrides only onSuccess, so failures are left to BaseObserver. Both sending
 * and checking the code read the pending number from AppSettings phoneNew rather than taking it as
 * an argument, so step 1 must have stored it first.
 */
package com.beldario.app.ui.activity.setting.phone;

import contract.ChangePhoneContract;
import contract.ChangePhoneView;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.LoginBean;
import com.beldario.app.bean.PasswordBean;
import com.beldario.app.bean.StringBean;

import app.api.LoginApi;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;
import app.util.DeviceUtils;

import io.reactivex.rxjava3.core.Observable;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ChangePhonePresenter extends BaseRxPresenter<ChangePhoneView> implements ChangePhoneContract {

    public ChangePhonePresenter(ChangePhoneView mView) {
        super(mView);
    }

    public void sendCode() {
        // The code goes to the pending new number, not the current one; the second argument to
        // sendLoginCode is passed as 0.
        String newPhone = AppSettings.getPhoneNew();
        RetrofitClient.getInstance().createService(LoginApi.class).sendLoginCode(newPhone, 0)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean res_data) {
                        ChangePhonePresenter.this.getView().onCodeSent(res_data.getPhone_code());
                    }
                });
    }

    public void startCountdown(int seconds) {
        // Emits 0 through seconds-1, the first at once and then one per second. With 120, that is
        // ticks 0 to 119 over about two minutes.
        Observable.intervalRange(0, seconds, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Throwable {
                        ChangePhonePresenter.this.getView().onCountdownTick(aLong);
                    }
                });
    }

    public void verifyPassword(String phone, String pwd, String status, String device_id) {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", pwd);
        params.put("status", status);
        params.put("device_id", device_id);
        // The device maker, brand and model go in the same request body as the credentials.
        params.put("phone_factory", DeviceUtils.getManufacturer());
        params.put("phone_brand", DeviceUtils.getBrand());
        params.put("phone_model", DeviceUtils.getModel());

        RetrofitClient.getInstance().createService(LoginApi.class).verifyPassword(params)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<PasswordBean>(getView()) {
                    @Override
                    public void onSuccess(PasswordBean info) {
                        // The flag passed on is true only when the response body is null.
                        ChangePhonePresenter.this.getView().onPasswordVerified(info == null);

                    }
                });
    }

    public void submitNewPhone(String newPhone) {
        // The new number is sent with the stored uid. newPhone is captured so the callback reports
        // the same value that was sent.
        String uid = AppSettings.getUid();
        RetrofitClient.getInstance().createService(LoginApi.class).updatePhone(uid, newPhone)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<LoginBean>(getView()) {
                    @Override
                    public void onSuccess(LoginBean res_data) {
                        ChangePhonePresenter.this.getView().onPhoneUpdated(res_data == null, newPhone);
                    }
                });
    }

    public void verifyCode(String code) {
        // The number is read again here, so it matches the one the code was sent to as long as
        // phoneNew has not changed since. It is handed to onPhoneChanged for submission.
        String phone = AppSettings.getPhoneNew();
        RetrofitClient.getInstance().createService(LoginApi.class).verifyLoginCode(phone, code)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean res_data) {
                        ChangePhonePresenter.this.getView().onPhoneChanged(res_data == null, phone);
                    }
                });
    }
}
