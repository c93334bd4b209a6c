/*
 * Backs the code dialog with three operations, each bound to the view's lifecycle. sendCode
 * requests a code through the login API and reports success through showTip. startCountdown emits
 * one-second ticks to showCountdown. verifyCode checks the entered code and reports success
 * through setButtonEnabled. The activity chains these calls, so the countdown begins only after a
 * code send succeeds.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import io.reactivex.rxjava3.core.Observable;

import app.order.OrderStatusPresenter;
import app.order.OrderStatusView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.LoginApi;

public class VerifyCodeDialogPresenter extends BaseRxPresenter<OrderStatusView> implements OrderStatusPresenter {

    public VerifyCodeDialogPresenter(OrderStatusView view) {
        super(view);
    }

    public void startCountdown(int totalSeconds) {
        // intervalRange(0, total, 0, 1s) emits the values 0 to total-1, the first immediately and
        // one per second after that, then completes. A total of 120 gives 120 ticks, the last
        // after 119 seconds; a total of 0 emits nothing.
        Observable.intervalRange(0, totalSeconds, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long countdown) throws Throwable {
                        getView().showCountdown(countdown);
                    }
                });
    }

    public void sendCode(String phone) {
        RetrofitClient.getInstance().createService(LoginApi.class)
                .sendLoginCode(phone, 0)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean data) {
                        // The returned phone code is passed along, but the activity does not use
                        // it.
                        getView().showTip(data.getPhone_code());
                    }
                });
    }

    public void verifyCode(String phone, String code) {
        RetrofitClient.getInstance().createService(LoginApi.class)
                .verifyLoginCode(phone, code)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean stringBean) {
                        // The flag is true only when the response body is null. The activity's
                        // implementation ignores it and treats any success as a verified code.
                        getView().setButtonEnabled(stringBean == null);
                    }
                });
    }
}
