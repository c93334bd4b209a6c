/*
 * Queries the approval status for the phone number saved in AppSettings and hands the resulting
 * ApprovalBean to the view.
 */
package com.beldario.app.ui.activity.register.problem.detail;

import app.api.RegisterApi;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ApprovalBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;

import contract.ProblemRegisterPresenter;
import contract.ProblemRegisterView;

public class ProblemRegisterDetailPresenter extends BaseRxPresenter<ProblemRegisterView>
        implements ProblemRegisterPresenter {

    public ProblemRegisterDetailPresenter(ProblemRegisterView view) {
        super(view);
    }

    @Override
    public void requestApproval() {
        // The request goes through the io-to-main transformer and is bound to the lifecycle before
        // subscribing. Only onSuccess is overridden; it forwards the bean, even a null one, to
        // onApprovalResult, which ignores null.
        RetrofitClient.getInstance().createService(RegisterApi.class)
                .queryApprovalStatus(AppSettings.getPhone())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ApprovalBean>(getView()) {
                    @Override
                    public void onSuccess(ApprovalBean data) {
                        getView().onApprovalResult(data);
                    }
                });
    }
}
