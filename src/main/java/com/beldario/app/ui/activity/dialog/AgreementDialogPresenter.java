/*
 * Loads one agreement by type from MiscApi and hands it to the view's openAgreement on the main
 * thread. Requests run through the io-to-main transformer and are tied to BaseRxPresenter's
 * lifecycle binding; failures are left to BaseObserver.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AgreementBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.MiscApi;
import shared.app.core.ui.contract.agreement.AgreementView;

public class AgreementDialogPresenter extends BaseRxPresenter<AgreementView> implements IBasePresenter<AgreementView> {

    public AgreementDialogPresenter(AgreementView agreementView) {
        super(agreementView);
    }

    /**
     * The activity passes "Privacy" for the first linked title and "Owner" for the last; each tap
     * starts a new request.
     */
    public void loadAgreement(String agreementType) {
        RetrofitClient.getInstance().create(MiscApi.class)
                .getAgreement(agreementType)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean value) {
                        AgreementDialogPresenter.this.getView().openAgreement(value);
                    }
                });
    }
}
