/*
 * Fetches the order amount and submits the fees, each through one Retrofit call on
 * OrderSettlementApi. Both calls use the same Rx chain and tie the subscription to the view's
 * lifecycle. Results reach the view through BaseObserver callbacks. loadAmount always answers with
 * onAmountLoaded, passing a string or null. submitSettlement always answers with onSubmitFinished,
 * passing true or false.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;

import app.request.RetrofitClient;
import app.request.BaseObserver;
import app.request.RxSchedulers;
import core.common.app.net.api.OrderSettlementApi;
import core.common.app.ui.contract.order.OrderVerifyView;
import core.common.app.util.UserManager;

import java.util.Map;


public class OrderVerifyPresenter extends BaseRxPresenter<OrderVerifyView> implements IBasePresenter<OrderVerifyView> {

    public OrderVerifyPresenter(OrderVerifyView view) {
        super(view);
    }

    /**
     * The amount comes from getPhone_code() of the response bean; null is passed on failure or
     * when the body is null, and the view closes itself on null.
     */
    public void loadAmount(String orderId) {
        RetrofitClient.getInstance().create(OrderSettlementApi.class)
                .getOrderAmount(UserManager.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handling runs first, then the view is told there is no
                        // amount.
                        super.onFailure(msg);
                        OrderVerifyPresenter.this.getView().onAmountLoaded(null);
                    }

                    @Override
                    public void onSuccess(StringBean data) {
                        if (data == null) {
                            OrderVerifyPresenter.this.getView().onAmountLoaded(null);
                        } else {
                            OrderVerifyPresenter.this.getView().onAmountLoaded(data.getPhone_code());
                        }
                    }
                });
    }

    /**
     * The map holds the keys built in submitOrder; the response body is not read, so any
     * successful response counts as success.
     */
    public void submitSettlement(Map<String, String> map) {
        RetrofitClient.getInstance().create(OrderSettlementApi.class)
                .submitOrderFee(map)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Reports false, which leaves the activity open with its swipe reset.
                        OrderVerifyPresenter.this.getView().onSubmitFinished(false);
                    }

                    @Override
                    public void onSuccess(StringBean data) {
                        OrderVerifyPresenter.this.getView().onSubmitFinished(true);
                    }
                });
    }


}
