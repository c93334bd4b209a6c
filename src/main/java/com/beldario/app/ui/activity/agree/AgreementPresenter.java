/*
 * Fetches an agreement by name through CommonApi.getPrivacyAgreement and hands the result to the
 * view's showAgreement. The request runs on io, delivers on the main thread, and is tied to the
 * view's lifecycle by bindToLifecycle; errors go to BaseObserver's handling rather than back to
 * the view here.
 */
package com.beldario.app.ui.activity.agree;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;

import app.api.CommonApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import contract.IAgreementPresenter;
import contract.IAgreementView;

/**
 * 隐私协议
 */
public class AgreementPresenter extends BaseRxPresenter<IAgreementView> implements IAgreementPresenter {

    public AgreementPresenter(IAgreementView view) {
        super(view);
    }

    public void loadAgreement(String agreement) {
        RetrofitClient.getInstance()
                .createService(CommonApi.class)
                .getPrivacyAgreement(agreement)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean data) {
                        AgreementPresenter.this.getView().showAgreement(data);
                    }
                });
    }

}
