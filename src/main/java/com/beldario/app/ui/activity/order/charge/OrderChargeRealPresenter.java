/*
 * Sends the bill entries collected by OrderChargeRealActivity to the order API's
 * updateRealTimeAmount call and reports success or failure to the view through onSubmitResult. The
 * request runs on the io scheduler, delivers on the main thread and is tied to the presenter's
 * lifecycle.
 */
package com.beldario.app.ui.activity.order.charge;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import java.util.Map;

import contract.OrderChargeRealPresenterApi;
import contract.OrderChargeRealView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import app.api.OrderApi;

public class OrderChargeRealPresenter extends BaseRxPresenter<OrderChargeRealView> implements OrderChargeRealPresenterApi {

    public OrderChargeRealPresenter(OrderChargeRealView view) {
        super(view);
    }

    @Override
    public void submitCharges(Map<String, String> params) {
        RetrofitClient.getInstance()
                .createService(OrderApi.class)
                .updateRealTimeAmount(params)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onFailure(String errMsg) {
                        // The base observer handles the error message first; the view then resets
                        // its slide and stays open.
                        super.onFailure(errMsg);
                        OrderChargeRealPresenter.this.getView().onSubmitResult(false);
                    }

                    @Override
                    public void onSuccess(StringBean stringBean) {
                        // The response body is not read; any successful reply counts as accepted.
                        OrderChargeRealPresenter.this.getView().onSubmitResult(true);
                    }
                });
    }
}
