/*
 * Submits an Alipay account for the AppSettings uid through PersonalApi.addAlipayAccount and
 * reports the outcome to the view only through setLoadingVisible.
 */
package com.beldario.app.ui.activity.mine.account.alipay;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AccountManageBean;

import app.api.PersonalApi;
import app.presenter.LifecyclePresenter;
import app.presenter.PresenterView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class AddAlipayPresenter extends BaseRxPresenter<PresenterView> implements LifecyclePresenter {

    public AddAlipayPresenter(PresenterView presenterView) {
        super(presenterView);
    }


    /**
     * The account arrives from AddAlipayActivity after code verification. On success the returned
     * bean is ignored and setLoadingVisible(true) opens the success dialog.
     */
    public void submitAlipayAccount(String alipayAccount) {
        RetrofitClient.getInstance().createService(PersonalApi.class)
                .addAlipayAccount(AppSettings.getUid(), alipayAccount)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AccountManageBean>(getView()) {
                    @Override
                    public void onFailure(String errorMessage) {
                        // The view is told first, via setLoadingVisible(false), which hides
                        // loading. Only after that does the base handler receive the error
                        // message.
                        AddAlipayPresenter.this.getView().setLoadingVisible(false);
                        super.onFailure(errorMessage);
                    }

                    @Override
                    public void onSuccess(AccountManageBean bean) {
                        AddAlipayPresenter.this.getView().setLoadingVisible(true);
                    }
                });
    }
}
