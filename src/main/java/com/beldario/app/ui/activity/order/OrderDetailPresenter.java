/*
 * Sends order cancellation requests for the order detail screen. cancelOrder reads the stored
 * token, calls the order API's cancel endpoint with the order id and, on success, calls
 * onOrderCanceled(true) on the view. It does not read the returned StringBean, and any other
 * outcome is left to BaseObserver.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.StringBean;

import client.shared.core.net.BaseObserver;
import client.shared.core.net.RetrofitClient;
import client.shared.core.net.SchedulerTransformer;
import client.shared.core.net.api.OrderApi;
import client.shared.core.view.contract.order.OrderDetailView;
import client.shared.core.util.AppPrefs;

public class OrderDetailPresenter extends BaseRxPresenter<OrderDetailView> implements IBasePresenter {

    public OrderDetailPresenter(OrderDetailView view) {
        super(view);
    }

    public void cancelOrder(String orderId) {
        String token = AppPrefs.getToken();
        RetrofitClient.getInstance().create(OrderApi.class)
                .cancelOrder(token, orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onSuccess(StringBean booleanBean) {
                        OrderDetailPresenter.this.getView().onOrderCanceled(true);
                    }
                });
    }
}
