/*
 * Requests one order's settlement through OrderSettlementApi. The response is moved to the main
 * thread by the io-to-main transformer and tied to the presenter's lifecycle, and on success it is
 * passed to the view's showSettlement.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderSettlementBean;

import app.request.RetrofitClient;
import app.request.BaseObserver;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderSettlementApi;
import common.support.core.contract.activity.order.OrderSettlementView;

public class OrderSettlementPresenter extends BaseRxPresenter<OrderSettlementView> implements IBasePresenter<OrderSettlementView> {
    public OrderSettlementPresenter(OrderSettlementView view) {
        super(view);
    }

    /**
     * The order id is passed to getSettlement as given; OrderSettlementActivity supplies it from
     * its intent.
     */
    public void loadSettlement(String order) {
        RetrofitClient.getInstance()
                .create(OrderSettlementApi.class)
                .getSettlement(order)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderSettlementBean>(getView()) {
                    @Override
                    public void onSuccess(OrderSettlementBean entity) {
                        // The outer presenter's view is reached through
                        // OrderSettlementPresenter.this from inside the anonymous observer.
                        OrderSettlementPresenter.this.getView().showSettlement(entity);
                    }
                });
    }
}
