/*
 * Presenter for the real-time order screen. cancelOrder sends a cancel request for the current
 * driver and given order off the main thread, binds its disposal to the lifecycle through
 * bindToLifecycle, and reports back on the main thread.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import app.request.RetrofitClient;
import app.request.BaseObserver;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderSettlementApi;
import lib.core.app.ui.activity.dialog.OrderRealTimeView;
import core.common.app.util.UserManager;

public class OrderRealTimePresenter extends BaseRxPresenter<OrderRealTimeView> implements IBasePresenter<OrderRealTimeView> {

    public OrderRealTimePresenter(OrderRealTimeView view) {
        super(view);
    }

    public void cancelOrder(String orderId) {
        final String driverCode = UserManager.getDriverCode();
        RetrofitClient.getInstance().create(OrderSettlementApi.class)
                .cancelOrder(driverCode, orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {

                    // Only the success callback is overridden here, so success is the only case in
                    // which this presenter calls onCancelResult.
                    @Override
                    public void onSuccess(StringBean stringBean) {
                        OrderRealTimePresenter.this.getView().onCancelResult(true);
                    }
                });
    }

}
