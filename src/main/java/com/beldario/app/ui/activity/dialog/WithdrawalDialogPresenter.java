/*
 * Drives the network and timer work of a withdrawal dialog for an OrderActionView: it sends a
 * verification code to a phone, runs a countdown that ticks once per second, and submits a
 * withdrawal only after the code is accepted. Each chain gets its service from RetrofitClient,
 * runs through the io-to-main transformer and is bound to the presenter's lifecycle before
 * subscribing, so callbacks reach the view on the main thread and stop with it. withdraw links the
 * verify and submit calls with flatMap, so the submit request is never sent unless the verify
 * response code is "OK".
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountManageBean;
import com.beldario.app.bean.StringBean;
import com.beldario.app.bean.base.BaseResponse;

import app.api.LoginApi;
import app.api.PersonalApi;

import app.order.OrderActionPresenter;
import app.order.OrderActionView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;
import app.util.StringUtils;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * WithdrawalDialog 的 Presenter 类
 */
public class WithdrawalDialogPresenter extends BaseRxPresenter<OrderActionView> implements OrderActionPresenter
{
    /**
     * Hands the view to the base presenter; every callback below reaches the view through getView.
     */
    public WithdrawalDialogPresenter(OrderActionView mView)
    {
        super(mView);
    }

    /**
     * 功能描述：开始提现
     *
     */
    public void withdraw(final String money, String phone, String code, final String account,  final String type, final String remark)
    {
        // 先校验验证码，校验通过后再提交提现申请
        RetrofitClient.getInstance().createService(LoginApi.class)
                .verifyLoginCode(phone, code)
                .flatMap(new Function<BaseResponse<StringBean>, ObservableSource<BaseResponse<AccountManageBean>>>()
                {
                    @Override
                    public ObservableSource<BaseResponse<AccountManageBean>> apply(BaseResponse<StringBean> stringBeanBaseResponse) throws Throwable
                    {
                        // The server's response code decides the branch, not the HTTP status.
                        String result = stringBeanBaseResponse.getCode();
                        // Only a non-blank code equal to "OK" counts as verified; null, blank or
                        // any other code goes to the error branch.
                        if (!StringUtils.isBlank(result) && result.equals("OK"))
                        {
                            // The user id comes from AppSettings rather than from the caller,
                            // while money, account, type and remark are passed through unchanged.
                            return RetrofitClient.getInstance().createService(PersonalApi.class)
                                    .submitWithdrawal(AppSettings.getUid(),money,account,type,remark);
                        }
                        // A rejected code becomes an error carrying the server message, so
                        // BaseObserver's failure path reports it and no submit request is made.
                        return Observable.error(new Throwable(stringBeanBaseResponse.getMessage()));
                    }
                })
                .compose(RxSchedulers.<BaseResponse<AccountManageBean>>ioToMainTransformer())
                .to(this.<BaseResponse<AccountManageBean>>bindToLifecycle())
                .subscribe(new BaseObserver<AccountManageBean>(getView())
                {
                    @Override
                    public void onFailure(String message)
                    {
                        // Progress is turned off before the base failure handling reports the
                        // message.
                        getView().setProgressVisible(false);
                        super.onFailure(message);
                    }

                    @Override
                    public void onSuccess(AccountManageBean data)
                    {
                        getView().setProgressVisible(true);
                    }
                });

    }

    /**
     * 功能描述：开始倒计时
     *
     * @param times 倒计时时间
     */
    public void startCountdown(int times)
    {
        // Emits 0, 1, … times-1, with the first value at once and one more each second; for
        // example, times 60 gives 60 ticks ending at 59, and times 0 emits nothing. The view
        // receives the raw tick value, which counts up rather than down.
        Observable.intervalRange(0, times, 0, 1, TimeUnit.SECONDS)
                .compose(RxSchedulers.<Long>ioToMainTransformer())
                .to(this.<Long>bindToLifecycle())
                .subscribe(new Consumer<Long>()
                {
                    @Override
                    public void accept(Long aLong) throws Exception
                    {
                        getView().showCountdown(aLong);
                    }
                });
    }

    /**
     * 功能描述：发送验证码
     */
    public void sendCode(String phone)
    {
        // The second argument is fixed at 0 for every send from this dialog.
        RetrofitClient.getInstance().createService(LoginApi.class)
                .sendLoginCode(phone, 0)
                .compose(RxSchedulers.<BaseResponse<StringBean>>ioToMainTransformer())
                .to(this.<BaseResponse<StringBean>>bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView())
                {
                    @Override
                    public void onSuccess(StringBean data)
                    {
                        // Shows the response's phone_code field to the user as a tip.
                        getView().showTip(data.getPhone_code());
                    }
                });
    }
}
