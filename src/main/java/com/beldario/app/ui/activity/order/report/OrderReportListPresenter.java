/*
 * Runs the three report-list requests for the signed-in user (the list, one report's details, and
 * a revoke), each keyed by AppSettings.getUid(). Each request is composed with
 * RxSchedulers.ioToMainTransformer, tied to the view's lifecycle, and its result is passed to the
 * matching ProblemReportView callback.
 */
package com.beldario.app.ui.activity.order.report;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.ProblemReportBean;
import com.beldario.app.bean.ProblemReportDetailBean;

import app.api.OrderApi;

import java.util.List;

import app.report.ProblemReportPresenter;
import app.report.ProblemReportView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.util.AppSettings;

public class OrderReportListPresenter extends BaseRxPresenter<ProblemReportView> implements ProblemReportPresenter {

    public OrderReportListPresenter(ProblemReportView reportView) {
        super(reportView);
    }

    public void loadReports() {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getReportList(AppSettings.getUid())
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<ProblemReportBean>>(getView()) {
                    @Override
                    public void onSuccess(List<ProblemReportBean> reports) {
                        // The list is passed on unchanged; the view decides how to handle null or
                        // empty.
                        getView().showReportList(reports);
                    }
                });
    }

    public void loadReportDetail(String reportId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getReportInfo(AppSettings.getUid(), reportId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ProblemReportDetailBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        // The base handler is given null instead of the message, and the message
                        // is then shown here as a toast.
                        super.onFailure(null);
                        getView().showToast(message);
                    }

                    @Override
                    public void onSuccess(ProblemReportDetailBean report) {
                        getView().showReportDetail(report);
                    }
                });
    }

    public void revokeReport(String reportId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .revokeReport(AppSettings.getUid(), reportId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<ProblemReportDetailBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        // A failed revoke is reported as setSubmitEnabled(false), which the list
                        // screen shows as a failure toast.
                        super.onFailure(null);
                        getView().setSubmitEnabled(false);
                    }

                    @Override
                    public void onSuccess(ProblemReportDetailBean orderAddSchedule) {
                        // The response body is ignored; only success matters, and the view then
                        // reloads the list.
                        getView().setSubmitEnabled(true);
                    }
                });
    }

}
