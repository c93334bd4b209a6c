/*
 * Fetches violation lists and single violation details for the current user from PersonalApi and
 * hands the results to the view. Both requests run through RxSchedulers.ioToMainTransformer and
 * are bound with bindToLifecycle before subscribing. Each success goes to exactly one view method,
 * showList or showDetail.
 */
package com.beldario.app.ui.fragment.violation;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ViolationDetailBean;
import com.beldario.app.bean.ViolationInfoBean;

import app.api.PersonalApi;

import contract.IViolationListPresenter;
import contract.IViolationListView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;

import java.util.List;

public class ViolationListPresenter extends BaseRxPresenter<IViolationListView> implements IViolationListPresenter {

    public ViolationListPresenter(IViolationListView view) {
        super(view);
    }

    public void loadList(String type, int page) {

        // The page size is fixed at ten and sent along with the caller's page number and the user
        // id from AppSettings.
        final int pageSize = 10;

        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getViolationList(AppSettings.getUid(), pageSize, page, type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ViolationInfoBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ViolationInfoBean> bean) {

                        // The list is passed on unchanged, including null or empty, and the view
                        // decides between empty state, refresh and append.
                        getView().showList(bean);
                    }

                });
    }

    public void loadDetail(String type, String id) {

        RetrofitClient.getInstance().createService(PersonalApi.class)
                .getViolationInfo(AppSettings.getUid(), id, type)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ViolationDetailBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // The base handling runs with a null message, and the original message is
                        // shown through the view's showError instead.
                        super.onFailure(null);
                        getView().showError(msg);
                    }

                    @Override
                    public void onSuccess(ViolationDetailBean bean) {
                        getView().showDetail(bean);
                    }

                });
    }

}
