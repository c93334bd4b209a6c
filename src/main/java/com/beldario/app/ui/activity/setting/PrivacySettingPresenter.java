/*
 * Fetches the privacy agreement list for an AgreementListView and passes a successful result to
 * showAgreements. The request comes from the CommonApi service of the shared RetrofitClient. It
 * goes through the RxSchedulers io-to-main transformer and is bound to this presenter's lifecycle,
 * and the BaseObserver is also given the view.
 */
package com.beldario.app.ui.activity.setting;

import app.api.CommonApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.AgreementBean;
import app.mvp.AgreementListPresenter;
import app.mvp.AgreementListView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import java.util.List;

public class PrivacySettingPresenter extends BaseRxPresenter<AgreementListView> implements AgreementListPresenter {

    public PrivacySettingPresenter(AgreementListView mBaseView) {
        super(mBaseView);
    }

    @Override
    public void loadAgreements() {
        RetrofitClient.getInstance().createService(CommonApi.class).getPrivacyAgreements()
                .compose(RxSchedulers.ioToMainTransformer())
                .to(this.bindToLifecycle())
                .subscribe(new BaseObserver<List<AgreementBean>>(getView()) {
                    @Override
                    public void onSuccess(List<AgreementBean> agreements) {
                        // Hands the list over as received; showAgreements itself ignores null or
                        // empty lists.
                        PrivacySettingPresenter.this.getView().showAgreements(agreements);
                    }
                });
    }
}
