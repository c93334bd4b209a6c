/*
 * Loads account-management data for the AppSettings uid from PersonalApi.getAccountManagement and
 * passes it to AccountManageView.showAccountManage.
 */
package com.beldario.app.ui.activity.mine.account.manage;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountManageBean;

import app.api.PersonalApi;
import app.account.AccountManageView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

/**
 * The interface shares this class's simple name, so it is referenced by its full app.account name.
 */
public class AccountManagePresenter extends BaseRxPresenter<AccountManageView> implements app.account.AccountManagePresenter {

    public AccountManagePresenter(AccountManageView accountManageView) {
        super(accountManageView);
    }

    public void loadManageInfo() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getAccountManagement(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountManageBean>(getView()) {
                    @Override
                    public void onSuccess(AccountManageBean bean) {
                        // The bean is passed on without a null check. Failures use BaseObserver's
                        // default handling because onFailure is not overridden.
                        AccountManagePresenter.this.getView().showAccountManage(bean);
                    }
                });
    }
}
