/*
 * Loads the recording agreement for CenterSecurityAudioActivity. fetchAgreement requests the
 * privacy agreement with the key "Recording", and on success hands the returned URL to the view's
 * openAgreementPage.
 */
package com.beldario.app.ui.activity.mine.center;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;

import app.api.CommonApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import audiocontract.AudioPresenter;
import audiocontract.AudioView;

public class CenterSecurityAudioPresenter extends BaseRxPresenter<AudioView> implements AudioPresenter {

    public CenterSecurityAudioPresenter(AudioView baseView) {
        super(baseView);
    }

    public void fetchAgreement() {
        // Each call starts a new request; the stream passes through
        // RxSchedulers.ioToMainTransformer and bindToLifecycle before BaseObserver's onSuccess
        // forwards only the URL.
        RetrofitClient.getInstance().createService(CommonApi.class)
                .getPrivacyAgreement("Recording")
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<AgreementBean>(getView()) {
                    @Override
                    public void onSuccess(AgreementBean result) {
                        CenterSecurityAudioPresenter.this.getView().openAgreementPage(result.getUrl());
                    }
                });
    }

}
