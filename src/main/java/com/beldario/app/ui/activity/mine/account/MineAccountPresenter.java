/*
 * Fetches account data for the user id held in AppSettings from the PersonalApi Retrofit service
 * and hands each non-null result to an AccountView. Every request follows the same chain. It
 * builds the service from the RetrofitClient singleton and calls an endpoint keyed by
 * AppSettings.getUid(). It then applies the shared RxSchedulers transformer, passes the stream
 * through the base presenter's bindToLifecycle(), and subscribes with a BaseObserver built around
 * the view. The two paged loaders both deliver AccountBean to showAccount, so the view cannot tell
 * from the callback which endpoint answered.
 */
package com.beldario.app.ui.activity.mine.account;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountBean;
import com.beldario.app.bean.AccountDetailBean;
import com.beldario.app.bean.AccountManageBean;

import account.AccountPresenter;
import account.AccountView;
import app.api.PersonalApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class MineAccountPresenter extends BaseRxPresenter<AccountView> implements AccountPresenter {

    public MineAccountPresenter(AccountView accountView) {
        super(accountView);
    }

    /**
     * Calls applyWithdrawal for the current uid and passes the AccountManageBean to
     * showAccountManage. A null body produces no view call at all.
     */
    public void loadManageInfo() {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .applyWithdrawal(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountManageBean>(getView()) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The base failure handler is given null instead of the message. The
                        // message itself reaches the user through showTip on the next line.
                        super.onFailure(null);
                        MineAccountPresenter.this.getView().showTip(errorMessage);
                    }

                    @Override
                    public void onSuccess(AccountManageBean bean) {
                        if (bean != null) {
                            MineAccountPresenter.this.getView().showAccountManage(bean);
                        }
                    }
                });
    }

    /**
     * Fetches one page of account records between startTime and endTime with a fixed page size of
     * 10. The page number is forwarded unchanged, so the caller owns the numbering. Failures get
     * only BaseObserver's default handling because onFailure is not overridden here.
     */
    public void loadAccounts(String startTime, String endTime, int page) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getAccountInfo(AppSettings.getUid(), 10, page, startTime, endTime)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountBean>(getView()) {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        if (bean != null) {
                            MineAccountPresenter.this.getView().showAccount(bean);
                        }
                    }
                });
    }

    /**
     * Loads the detail of a single record by accountRecordId. Errors follow the same pattern as
     * loadManageInfo: the base handler gets null, then showTip shows the message.
     */
    public void loadAccountDetail(String accountRecordId) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getAccountDetails(AppSettings.getUid(), accountRecordId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountDetailBean>(getView()) {
                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(null);
                        MineAccountPresenter.this.getView().showTip(errorMessage);
                    }

                    @Override
                    public void onSuccess(AccountDetailBean bean) {
                        if (bean != null) {
                            MineAccountPresenter.this.getView().showAccountDetail(bean);
                        }
                    }
                });

    }

    /**
     * Uses the same paging as loadAccounts (10 per page, same time range) but queries
     * getWithdrawalInfo. Results also go to showAccount, and failures fall back to BaseObserver's
     * default handling.
     */
    public void loadMoreAccounts(String startTime, String endTime, int page) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getWithdrawalInfo(AppSettings.getUid(), 10, page, startTime, endTime)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountBean>(getView()) {
                    @Override
                    public void onSuccess(AccountBean bean) {
                        if (bean != null) {
                            MineAccountPresenter.this.getView().showAccount(bean);
                        }
                    }
                });
    }
}
