/*
 * Sends the grab request for an order and reports the outcome to the dialog view. The call runs on
 * an IO thread, delivers on the main thread, and is tied to the view's lifecycle.
 */
package com.beldario.app.ui.activity.dialog;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderGrabbingBean;

import lib.common.core.mvp.view.dialog.OrderRealTimeView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderApi;
import core.common.app.util.AppPrefs;

public class OrderRealTimeDialogPresenter extends BaseRxPresenter<OrderRealTimeView> implements IBasePresenter<OrderRealTimeView> {
    public OrderRealTimeDialogPresenter(OrderRealTimeView mView) {
        super(mView);
    }

    /**
     * The token comes from AppPrefs. Success passes the response to onGrabResult and failure
     * passes null, so both outcomes close the dialog.
     */
    public void grabOrder(String orderId) {
        RetrofitClient.getInstance().createService(OrderApi.class)
                .grabOrder(AppPrefs.getToken(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {
                    @Override
                    public void onFailure(String errorMessage) {
                        super.onFailure(errorMessage);
                        // Null here tells the view there is no result, so it shows no toast of its
                        // own and just finishes.
                        OrderRealTimeDialogPresenter.this.getView().onGrabResult(null);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean response) {
                        OrderRealTimeDialogPresenter.this.getView().onGrabResult(response);
                    }
                });
    }
}
