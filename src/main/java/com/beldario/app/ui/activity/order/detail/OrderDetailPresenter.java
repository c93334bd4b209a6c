/*
 * Sends the driver's cancel request for an order and reports success back to its view as
 * setChecked(true).
 */
package com.beldario.app.ui.activity.order.detail;

import app.api.OrderApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.StringBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.toggle.ToggleView;
import app.toggle.TogglePresenter;
import app.util.AppSettings;

/**
 * 订单详情界面的 Presenter
 */
public class OrderDetailPresenter extends BaseRxPresenter<ToggleView> implements TogglePresenter {

    public OrderDetailPresenter(ToggleView view) {
        super(view);
    }

    /**
     * Cancels using the user id from AppSettings. The call passes through
     * RxSchedulers.ioToMainTransformer and is bound with bindToLifecycle. Only onSuccess is
     * overridden, so anything other than success is left to BaseObserver.
     */
    public void cancelOrder(String orderId) {
        RetrofitClient.getInstance()
                .createService(OrderApi.class)
                .cancelOrderByDriver(AppSettings.getUid(), orderId)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean model) {
                        OrderDetailPresenter.this.getView().setChecked(true);
                    }
                });
    }
}
