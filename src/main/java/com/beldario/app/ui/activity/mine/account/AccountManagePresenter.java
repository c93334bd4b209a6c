/*
 * Loads the user's account information with the stored token and passes it to
 * AccountManageView.showAccount. The request runs through the shared schedulers and is disposed
 * with the view through bindAutoDispose.
 */
package com.beldario.app.ui.activity.mine.account;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AccountManageBean;

import lib.common.app.net.BaseObserver;
import lib.common.app.net.RetrofitClient;
import lib.common.app.net.SchedulerTransformer;
import lib.common.app.net.api.AccountApi;
import lib.common.app.ui.contract.mine.account.AccountManageView;
import lib.common.app.util.AppPrefs;

public class AccountManagePresenter extends BaseRxPresenter<AccountManageView> implements IBasePresenter {

    public AccountManagePresenter(AccountManageView baseView) {
        super(baseView);
    }

    //加载账户信息
    public void loadAccount() {
        RetrofitClient.getInstance().create(AccountApi.class)
                .getAccountInfo(AppPrefs.getToken())
                .compose(SchedulerTransformer.applySchedulers()).to(bindAutoDispose())
                .subscribe(new BaseObserver<AccountManageBean>(getView()) {

                    // Only onSuccess is overridden, so a failure gets BaseObserver's default
                    // handling and showAccount is not called; the screen keeps whatever it showed
                    // before.
                    @Override
                    public void onSuccess(AccountManageBean bean) {
                        AccountManagePresenter.this.getView().showAccount(bean);
                    }
                });
    }

}
