/*
 * Presenter that sends AccountCancelActivity's two requests through CommonApi. Each call builds
 * the service, runs on IO and delivers on the main thread, is tied to the screen lifecycle by
 * bindToLifecycle, and on success calls one StatusView method. Errors are left to BaseObserver,
 * which is given the view.
 */
package com.beldario.app.ui.activity.setting;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import com.beldario.app.bean.StringBean;

import app.api.CommonApi;
import app.mvp.StatusPresenter;
import app.mvp.StatusView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

public class AccountCancelPresenter extends BaseRxPresenter<StatusView> implements StatusPresenter {

    public AccountCancelPresenter(StatusView statusView) {
        super(statusView);
    }

    public void cancelAccount() {
        // Sends the user id stored in AppSettings; success is reported as setLoading(true), which
        // the activity treats as a signal to quit.
        RetrofitClient.getInstance().createService(CommonApi.class).cancelAccount(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean data) {
                        AccountCancelPresenter.this.getView().setLoading(true);
                    }
                });
    }

    public void loadAgreement() {
        // The fixed key "Cancel" selects which agreement the server returns; only its URL is
        // passed on to showMessage.
        RetrofitClient.getInstance().createService(CommonApi.class).getPrivacyAgreement("Cancel")
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean data) {
                        AccountCancelPresenter.this.getView().showMessage(data.getUrl());
                    }
                });
    }
}
