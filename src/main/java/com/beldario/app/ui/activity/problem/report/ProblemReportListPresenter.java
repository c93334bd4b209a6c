/*
 * Fetches the report list and a single report's detail for ProblemReportListView. Each method
 * builds a request through the shared Retrofit client using the stored token. It runs the request
 * through the io-to-main scheduler transformer and ties it to the presenter lifecycle with
 * bindToLifecycle. The result goes to the view: loadReports feeds showReports, and
 * loadReportDetail feeds showReportDetail.
 */
package com.beldario.app.ui.activity.problem.report;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderApi;
import common.module.app.ui.activity.problem.report.ProblemReportListView;
import core.common.app.util.AppPrefs;

import java.util.List;

public class ProblemReportListPresenter extends BaseRxPresenter<ProblemReportListView> implements IBasePresenter<ProblemReportListView> {
    public ProblemReportListPresenter(ProblemReportListView view) {
        super(view);
    }

    /**
     * The activity calls this both on first load and on refresh; the view decides what to do with
     * a null or empty list.
     */
    public void loadReports() {
        RetrofitClient
                .getInstance()
                .create(OrderApi.class)
                .getReportList(AppPrefs.getToken())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ProblemReportBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProblemReportBean> bean) {
                        ProblemReportListPresenter.this.getView().showReports(bean);
                    }
                });

    }

    /**
     * id is the tapped report's id in text form; the activity relies on selectedReport still
     * holding that row when the response arrives.
     */
    public void loadReportDetail(String id) {
        RetrofitClient
                .getInstance()
                .create(OrderApi.class)
                .getReportDetail(AppPrefs.getToken(), id)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ProblemReportDetailBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // On failure the base error handling is called with no throwable, then the
                        // message is shown through the view's showError.
                        super.onError(null);
                        ProblemReportListPresenter.this.getView().showError(msg);
                    }

                    @Override
                    public void onSuccess(ProblemReportDetailBean bean) {
                        ProblemReportListPresenter.this.getView().showReportDetail(bean);
                    }
                });
    }
}
