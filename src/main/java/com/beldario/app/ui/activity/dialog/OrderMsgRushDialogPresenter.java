/*
 * Backs the rush dialog with two streams: a grab request to the order API and a subscription to
 * order-robbed events on the app's RxBus. Both pass through the same thread transformer and are
 * bound to the view's lifecycle. Each result is handed to the view's onGrabResult or
 * onOrderRobbed.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderGrabbingBean;

import common.driver.core.mvp.activity.dialog.OrderMsgRushView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderApi;
import core.common.app.util.AppPrefs;
import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

public class OrderMsgRushDialogPresenter extends BaseRxPresenter<OrderMsgRushView> implements IBasePresenter<OrderMsgRushView> {

    public OrderMsgRushDialogPresenter(OrderMsgRushView view) {
        super(view);
    }


    /**
     * Sends the stored token with the order id. Every outcome reaches onGrabResult, with null on
     * failure so the view still closes.
     */
    public void grabOrder(String orderId) {
        RetrofitClient.getInstance().create(OrderApi.class)
                .grabOrder(AppPrefs.getToken(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {

                    @Override
                    public void onFailure(String errorMsg) {
                        // Runs the base observer's own failure handling before notifying the view.
                        super.onFailure(errorMsg);
                        OrderMsgRushDialogPresenter.this.getView().onGrabResult(null);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean orderGrabbingBean) {
                        OrderMsgRushDialogPresenter.this.getView().onGrabResult(orderGrabbingBean);
                    }
                });
    }

    public void listenOrderRobbed() {
        // Each String on the "order_robbed" topic is treated as an order id and forwarded; the
        // view decides whether it matches its own order.
        RxBus.getDefault().register("order_robbed", String.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String orderId) throws Throwable {
                        OrderMsgRushDialogPresenter.this.getView().onOrderRobbed(orderId);
                    }
                });
    }


}
