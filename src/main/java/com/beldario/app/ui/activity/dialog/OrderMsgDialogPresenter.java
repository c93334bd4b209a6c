/*
 * Presenter for the order message dialog. loadOrder fetches one order for the current driver and
 * reports its id, or null on failure or an empty body. observeOrderRobbed relays the
 * "order_robbed" RxBus events that MsgBroadcastReceiver sends. Both subscribe through
 * bindLifecycle, so setLifecycleOwner must be called before either one.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.OrderBean;

import io.reactivex.rxjava3.functions.Consumer;

import app.request.RetrofitClient;
import app.request.BaseObserver;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderSettlementApi;
import lib.core.app.ui.activity.dialog.OrderMsgDialogView;
import app.util.RxBus;
import core.common.app.util.UserManager;

public class OrderMsgDialogPresenter extends RxPresenter<OrderMsgDialogView> implements IBasePresenter<OrderMsgDialogView> {

    public OrderMsgDialogPresenter(OrderMsgDialogView view) {
        super(view);
    }

    /**
     * 获取订单信息
     */
    public void loadOrder(String orderId) {
        // The driver code is read once, when the request is built.
        final String driverCode = UserManager.getDriverCode();
        RetrofitClient.getInstance().create(OrderSettlementApi.class)
                .getOrder(driverCode, orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderBean>(getView()) {

                    @Override
                    public void onFailure(String errorMessage) {
                        // The base handling runs first. The view then gets null, so failure and an
                        // empty response look the same to it.
                        super.onFailure(errorMessage);
                        OrderMsgDialogPresenter.this.getView().onOrderLoaded(null);
                    }

                    @Override
                    public void onSuccess(OrderBean orderBean) {
                        if (orderBean == null) {
                            OrderMsgDialogPresenter.this.getView().onOrderLoaded(null);
                        } else {
                            OrderMsgDialogPresenter.this.getView().onOrderLoaded(orderBean.getOrder_id());
                        }
                    }
                });
    }

    public void observeOrderRobbed() {
        // Each order id sent under "order_robbed" goes to the view until the lifecycle binding
        // disposes the subscription.
        RxBus.getDefault().register("order_robbed", String.class).compose(RxSchedulers.ioToMainTransformer()).to(bindLifecycle()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String orderId) throws Throwable {
                OrderMsgDialogPresenter.this.getView().onOrderRobbed(orderId);
            }
        });
    }

}
