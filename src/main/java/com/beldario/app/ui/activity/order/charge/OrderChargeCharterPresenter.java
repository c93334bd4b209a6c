/*
 * Sends the bill fields collected by the activity to the chartered-amount update call, which runs
 * on an IO thread, delivers on the main thread and is bound to the view's lifecycle. Success and
 * failure both end in the view's onChargeResult, which resets the slider and closes the screen
 * only on success.
 */
package com.beldario.app.ui.activity.order.charge;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import java.util.Map;

import app.api.OrderApi;

import contract.ChargePresenter;
import contract.ChargeView;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

public class OrderChargeCharterPresenter extends BaseRxPresenter<ChargeView> implements ChargePresenter {

    public OrderChargeCharterPresenter(ChargeView view) {
        super(view);
    }

    public void requestCharge(Map<String, String> map) {

        RetrofitClient.getInstance().createService(OrderApi.class).updateCharteredAmount(map)
                .compose(RxSchedulers.ioToMainTransformer()).to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {

                    // The base observer handles the error message first; the view is then told
                    // that the charge failed.
                    @Override
                    public void onFailure(String errorMsg) {
                        super.onFailure(errorMsg);
                        OrderChargeCharterPresenter.this.getView().onChargeResult(false);
                    }

                    @Override
                    public void onSuccess(StringBean stringBean) {
                        OrderChargeCharterPresenter.this.getView().onChargeResult(true);
                    }
                });
    }
}
