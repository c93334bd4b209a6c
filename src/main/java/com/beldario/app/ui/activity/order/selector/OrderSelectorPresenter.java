/*
 * Requests one page of the signed-in user's orders for the selector screen and passes it to
 * showOrders. The view decides whether the page replaces or extends its rows.
 */
package com.beldario.app.ui.activity.order.selector;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderBean;

import app.api.OrderApi;

import java.util.List;

import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;

import selector.OrderSelectorPresenterContract;
import selector.OrderSelectorView;

import app.util.AppSettings;

public class OrderSelectorPresenter extends BaseRxPresenter<OrderSelectorView> implements OrderSelectorPresenterContract {

    public OrderSelectorPresenter(OrderSelectorView view) {
        super(view);
    }

    public void loadOrders(int pageNo) {
        // The page size is fixed at 10; pageNo comes from the activity and starts at 1.
        RetrofitClient.getInstance().createService(OrderApi.class)
                .getOrderIdList(AppSettings.getUid(), pageNo, 10)
                .compose(RxSchedulers.ioToMainTransformer())
                .to(bindToLifecycle())
                .subscribe(new BaseObserver<List<OrderBean>>(getView()) {
                    @Override
                    public void onSuccess(List<OrderBean> orders) {
                        getView().showOrders(orders);
                    }
                });
    }
}
