/*
 * Fetches one page of bills for a date range and passes the result to the view. Each request sends
 * the stored token, a page size of 10, the caller's page number and both dates. It runs through
 * SchedulerTransformer and is bound to the presenter's lifecycle through bindLifecycle.
 */
package com.beldario.app.ui.activity.mine.account;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AccountBillBean;

import core.app.common.net.BaseObserver;
import core.app.common.net.RetrofitClient;
import core.app.common.net.SchedulerTransformer;
import core.app.common.net.api.AccountApi;
import core.app.common.ui.activity.mine.account.AccountVerifyView;
import core.app.common.util.AppPrefs;
import core.app.common.util.Logger;

public class AccountVerifyPresenter extends BaseRxPresenter<AccountVerifyView> implements IBasePresenter {

    public AccountVerifyPresenter(AccountVerifyView view) {
        super(view);
    }

    public void loadBills(String startDate, String endDate, int pageIndex) {
        // The literal 10 is the page size, so page 3 asks the server for rows 21 to 30.
        RetrofitClient.getInstance().create(AccountApi.class)
                .getBillList(AppPrefs.getToken(),
                        10,
                        pageIndex,
                        startDate,
                        endDate)
                .compose(SchedulerTransformer.create())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<AccountBillBean>(getView()) {
                    @Override
                    public void onSuccess(AccountBillBean data) {
                        Logger.log((data == null) + "======");
                        // A null body is only logged, so showBills is never given null.
                        if (data != null) {
                            getView().showBills(data);
                        }
                    }
                });
    }
}
