/*
 * Loads an order's settlement for the current user id from the order API's getOrderSettlement
 * call. It runs on the io scheduler, delivers on the main thread and is tied to the presenter's
 * lifecycle. A successful result goes to the view's showSettlement, which ignores null.
 */
package com.beldario.app.ui.activity.order.charge;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderChargeSettlementBean;

import app.util.AppSettings;

import contract.OrderChargeSettlementPresenterApi;
import contract.OrderChargeSettlementView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.OrderApi;

public class OrderChargeSettlementPresenter extends BaseRxPresenter<OrderChargeSettlementView> implements OrderChargeSettlementPresenterApi {

    public OrderChargeSettlementPresenter(OrderChargeSettlementView view) {
        super(view);
    }

    @Override
    public void loadSettlement(String orderId) {
        RetrofitClient.getInstance()
                .createService(OrderApi.class)
                .getOrderSettlement(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderChargeSettlementBean>(getView()) {
                    // Only success is handled here; errors are left entirely to the base observer,
                    // so the view gets no call and keeps its current content.
                    @Override
                    public void onSuccess(OrderChargeSettlementBean bean) {
                        OrderChargeSettlementPresenter.this.getView().showSettlement(bean);
                    }
                });
    }
}
