/*
 * Fetches the face agreement through MiscApi.getAgreement("Face"), composed with
 * SchedulerTransformer.ioMain and bound to the lifecycle, then hands the returned URL to the
 * view's showAgreement.
 */
package com.beldario.app.ui.activity.face;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.AgreementBean;

import core.common.app.mvp.view.face.MyFaceHomeView;
import core.common.app.net.BaseObserver;
import core.common.app.net.RetrofitClient;
import core.common.app.net.SchedulerTransformer;
import core.common.app.net.api.MiscApi;

public class MyFaceHomePresenter extends BaseRxPresenter<MyFaceHomeView>
    implements IBasePresenter {

  public MyFaceHomePresenter(MyFaceHomeView view) {
    super(view);
  }

  public void loadAgreement() {
    RetrofitClient.getInstance()
        .create(MiscApi.class)
        .getAgreement("Face")
        .compose(SchedulerTransformer.ioMain())
        .to(bindLifecycle())
        .subscribe(new BaseObserver<AgreementBean>(getView()) {
          @Override public void onSuccess(AgreementBean agreementBean) {
            MyFaceHomePresenter.this.getView().showAgreement(agreementBean.getUrl());
          }
        });
  }
}
