/*
 * Handles the grab dialog's background work for a GrabOrderView. grabOrder posts a grab request
 * for the current user and passes the result to showOrderInfo. listenOrderRobbed relays
 * "order_robbed" bus events to showError. Both streams deliver on the main thread and are bound to
 * the view's lifecycle through bindToLifecycle.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderGrabbingBean;

import app.order.GrabOrderPresenter;
import app.order.GrabOrderView;

import app.util.AppSettings;
import app.util.RxBus;

import io.reactivex.rxjava3.functions.Consumer;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.OrderApi;

public class OrderGrabDialogPresenter extends BaseRxPresenter<GrabOrderView> implements GrabOrderPresenter {

    public OrderGrabDialogPresenter(GrabOrderView iView) {
        super(iView);
    }

    @Override
    public void grabOrder(String orderId) {
        // The user id comes from app settings; the third request argument is passed as null.
        String uid = AppSettings.getUid();
        RetrofitClient.getInstance().createService(OrderApi.class)
                .grabOrder(uid, orderId, null)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {
                    @Override
                    public void onFailure(String errorMsg) {
                        // After the base handling, null is passed, so the view closes the dialog
                        // without a grab.
                        super.onFailure(errorMsg);
                        OrderGrabDialogPresenter.this.getView().showOrderInfo(null);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean data) {
                        OrderGrabDialogPresenter.this.getView().showOrderInfo(data);
                    }
                });
    }

    @Override
    public void listenOrderRobbed() {
        // Every String posted on this topic goes to the view, which compares it with its own order
        // id.
        RxBus.getDefault().register("order_robbed", String.class)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String value) throws Throwable {
                        OrderGrabDialogPresenter.this.getView().showError(value);
                    }
                });
    }
}
