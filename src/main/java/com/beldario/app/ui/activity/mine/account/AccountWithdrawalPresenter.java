/*
 * Asks the server for the service fee on a withdrawal amount and hands the view the fee as a
 * string. The request carries the stored token and the amount text. It switches threads through
 * RxSchedulers and is tied to the presenter's lifecycle.
 */
package com.beldario.app.ui.activity.mine.account;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.FloatBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.AccountApi;
import core.app.common.ui.activity.mine.account.AccountWithdrawalView;
import core.common.app.util.AppPrefs;

public class AccountWithdrawalPresenter extends BaseRxPresenter<AccountWithdrawalView> implements IBasePresenter<AccountWithdrawalView> {

    public AccountWithdrawalPresenter(AccountWithdrawalView view) {
        super(view);
    }

    public void loadServiceFee(String amount) {
        RetrofitClient.getInstance().create(AccountApi.class)
                .getServiceFee(AppPrefs.getToken(), amount)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<FloatBean>(getView()) {
                    @Override
                    public void onSuccess(FloatBean data) {
                        // A missing body and a zero fee both become the fixed text "1.0". Any
                        // other fee is turned into text by appending an empty string.
                        if (data == null || data.getService_fee() == 0)
                            getView().showServiceFee("1.0"); //提现需支付手续费
                        else
                            getView().showServiceFee(data.getService_fee() + "");
                    }
                });
    }
}
