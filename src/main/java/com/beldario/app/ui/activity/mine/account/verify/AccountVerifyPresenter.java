/*
 * Fetches one page of the bill for a date range and hands it to the view. The request uses the
 * user id from AppSettings, is composed with the io-to-main transformer, and is bound to the
 * view's lifecycle. Only non-null results reach showAccountBill.
 */
package com.beldario.app.ui.activity.mine.account.verify;

import accountbill.AccountBillPresenter;
import accountbill.AccountBillView;
import app.api.PersonalApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountBillBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.LogUtils;

public class AccountVerifyPresenter extends BaseRxPresenter<AccountBillView> implements AccountBillPresenter {
    public AccountVerifyPresenter(AccountBillView view) {
        super(view);
    }

    public void loadAccountBill(String startTime, String endTime, int p) {
        // Page size is fixed at 10; p is the page number the activity keeps, starting at 1.
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getBillInfo(AppSettings.getUid(), 10, p, startTime, endTime)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<AccountBillBean>(getView()) {
                    @Override
                    public void onSuccess(AccountBillBean result) {
                        LogUtils.logError((result == null) + "======");
                        // A null result is only logged, so the view keeps what it already showed.
                        if (result != null){
                            getView().showAccountBill(result);
                        }
                    }
                });
    }
}
