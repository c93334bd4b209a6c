/*
 * Fetches reassignment records for the uid stored in AppSettings. loadReassignments gets one page
 * of ten records, and loadDetail gets one record by id. Both build their service from the shared
 * RetrofitClient instance, run on an IO thread, deliver on the main thread and are tied to the
 * presenter's lifecycle through bindToLifecycle. Only successful results reach the view, since
 * failures are left to BaseObserver.
 */
package com.beldario.app.ui.activity.order.reassignment;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderReassignmentBean;
import com.beldario.app.bean.OrderReassignmentDetailBean;

import app.api.OrderApi;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;

import java.util.List;

import contract.OrderReassignmentListPresenterInterface;
import contract.OrderReassignmentListView;

public class OrderReassignmentListPresenter extends BaseRxPresenter<OrderReassignmentListView> implements OrderReassignmentListPresenterInterface {


    public OrderReassignmentListPresenter(OrderReassignmentListView view) {
        super(view);
    }

    /**
     * pageNum is sent as given; the list screen starts it at 1. The page size is fixed at 10.
     */
    public void loadReassignments(int pageNum) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getReassignmentList(AppSettings.getUid(), pageNum, 10)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<OrderReassignmentBean>>(getView()) {
                    @Override
                    public void onSuccess(List<OrderReassignmentBean> list) {
                        getView().showList(list);
                    }
                });
    }

    /**
     * The record id arrives already converted to a string by the list screen.
     */
    public void loadDetail(String reassignmentId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getReassignmentDetail(AppSettings.getUid(), reassignmentId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderReassignmentDetailBean>(getView()) {
                    @Override
                    public void onSuccess(OrderReassignmentDetailBean data) {
                        getView().showDetail(data);
                    }
                });
    }
}
