/*
 * Fetches three pieces of order data for the route navigation screen: the toll bill, a phone code
 * and the order status. Each load builds one OrderApi request, runs it through the shared
 * scheduler transformer and ties it to the view's lifetime with bindAutoDispose. Each result goes
 * to a matching show method on RouteNaviView, and each failure path passes null to that same
 * method, so the view must treat null as "nothing to show". The three loads share no state and can
 * be called in any order.
 */
package com.beldario.app.ui.activity.map;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.OrderTollBean;
import com.beldario.app.bean.StringBean;

import lib.common.app.net.BaseObserver;
import lib.common.app.net.RetrofitClient;
import lib.common.app.net.SchedulerTransformer;
import lib.common.app.net.api.OrderApi;
import lib.common.app.ui.contract.map.RouteNaviView;
import lib.common.app.util.AppPrefs;

import java.util.Map;

/**
 * Keeps no fields of its own; the view it reports to is the one handed to BaseRxPresenter in the
 * constructor.
 */
public class RouteNaviPresenter extends BaseRxPresenter<RouteNaviView> implements IBasePresenter {

    public RouteNaviPresenter(RouteNaviView baseView) {
        super(baseView);
    }

    //加载账单详情
    public void loadOrderToll(String id) {
        // retry(3) resubscribes after an upstream error at most three times, after which the
        // error reaches onFailure. The subscription is disposed through bindAutoDispose.
        RetrofitClient.getInstance().create(OrderApi.class)
                .getOrderToll(AppPrefs.getToken(), id)
                .retry(3)
                .compose(SchedulerTransformer.applySchedulers()).to(bindAutoDispose())
                .subscribe(new BaseObserver<OrderTollBean>(getView()) {

                    @Override
                    public void onFailure(String msg) {
                        // BaseObserver's own failure handling runs first, then the view is told
                        // there is no toll bill.
                        super.onFailure(msg);
                        RouteNaviPresenter.this.getView().showOrderToll(null);
                    }

                    @Override
                    public void onSuccess(OrderTollBean bean) {
                        RouteNaviPresenter.this.getView().showOrderToll(bean);
                    }
                });
    }

    //加载手机号
    public void loadPhoneCode(String orderId) {
        // Same bounded retry behaviour as loadOrderToll.
        RetrofitClient.getInstance().create(OrderApi.class)
                .getPhoneCode(AppPrefs.getToken(), orderId)
                .retry(3)
                .compose(SchedulerTransformer.applySchedulers()).to(bindAutoDispose())
                .subscribe(new BaseObserver<StringBean>(getView()) {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        RouteNaviPresenter.this.getView().showPhoneCode(null);
                    }

                    @Override
                    public void onSuccess(StringBean bean) {
                        // Guards the getPhone_code call, so an empty success reaches the view as
                        // null, the same as a failure.
                        if (bean == null) {
                            RouteNaviPresenter.this.getView().showPhoneCode(null);
                        } else {
                            RouteNaviPresenter.this.getView().showPhoneCode(bean.getPhone_code());
                        }
                    }
                });
    }

    //加载订单状态
    public void loadOrderStatus(Map<String, String> map) {
        // Unlike the other two loads, this one has no retry and adds no token, so the caller's map
        // is the only argument getOrderStatus receives and must hold everything it needs.
        RetrofitClient.getInstance().create(OrderApi.class)
                .getOrderStatus(map)
                .compose(SchedulerTransformer.applySchedulers()).to(bindAutoDispose())
                .subscribe(new BaseObserver<OrderStatusBean>(getView()) {

                    @Override
                    public void onFailure(String msg) {
                        super.onFailure(msg);
                        // Null tells the view that the status could not be loaded.
                        RouteNaviPresenter.this.getView().showOrderStatus(null);
                    }

                    @Override
                    public void onSuccess(OrderStatusBean bean) {
                        RouteNaviPresenter.this.getView().showOrderStatus(bean);
                    }
                });
    }

}
