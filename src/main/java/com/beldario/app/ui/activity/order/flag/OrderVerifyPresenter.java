/*
 * Sends the verification fields to the order API's verifyOrder call and reports the outcome to the
 * view as a boolean. The request runs on an I/O thread and its result arrives on the main thread.
 * bindToLifecycle ties the subscription to the view's lifecycle.
 */
package com.beldario.app.ui.activity.order.flag;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.StringBean;

import core.common.app.contract.activity.order.flag.OrderVerifyView;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderApi;

import java.util.Map;

public class OrderVerifyPresenter
    extends BaseRxPresenter<OrderVerifyView>
    implements IBasePresenter<OrderVerifyView>

{

    public OrderVerifyPresenter(OrderVerifyView view) {
        super(view);
    }

    public void requestVerify(Map<String, String> params) {
        RetrofitClient.getInstance()
            .create(OrderApi.class)
            .verifyOrder(params)
            .compose(RxSchedulers.ioToMainTransformer())
            .to(bindToLifecycle())
            .subscribe(new BaseObserver<StringBean>(getView()) {
                @Override
                public void onSuccess(StringBean bean) {
                    OrderVerifyPresenter.this.getView().onVerifyFinished(true);
                }

                @Override
                public void onFailure(String message) {
                    // The base handling of the message runs first, then the view is told the
                    // verification failed so it can reset its swipe control.
                    super.onFailure(message);
                    OrderVerifyPresenter.this.getView().onVerifyFinished(false);
                }
            });
    }

}
