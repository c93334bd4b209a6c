/*
 * Requests order data from the server for the order-service screen and hands each result to the
 * OrderServeView. Each method builds an API proxy from the shared Retrofit client, applies the
 * shared scheduler transformer and passes the stream through bindLifecycle before subscribing. A
 * BaseObserver that is given the view receives the response. All requests except loadOrderStatus
 * send the token from AppPrefs. Calls are independent and need no order; each result arrives later
 * through a view callback, not as a return value.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.base.IBasePresenter;
import com.beldario.app.bean.ItineraryBean;
import com.beldario.app.bean.OrderDetailBean;
import com.beldario.app.bean.OrderGrabbingBean;
import com.beldario.app.bean.OrderStatusBean;
import com.beldario.app.bean.OrderTollBean;
import com.beldario.app.bean.StringBean;

import app.common.core.network.BaseObserver;
import app.common.core.network.RetrofitClient;
import app.common.core.network.SchedulerTransformer;
import app.common.core.network.api.AccountApi;
import app.common.core.network.api.OrderApi;
import app.common.core.ui.activity.order.OrderServeView;
import app.common.core.util.AppPrefs;

import java.util.List;
import java.util.Map;

public class OrderServePresenter extends BaseRxPresenter<OrderServeView> implements IBasePresenter {

    public OrderServePresenter(OrderServeView view) {
        super(view);
    }

    /**
     * isList selects both the endpoint and the callback. True asks for a list and hands it to
     * onOrdersEmpty; false asks for one order and hands it to onOrderDetailLoaded. Neither branch
     * overrides onFailure, so errors get only BaseObserver's default handling.
     */
    public void loadOrderDetail(boolean isList, String orderId) {
        if (isList) {
            RetrofitClient.getInstance().create(OrderApi.class).getOrderDetailList(AppPrefs.getToken(), orderId)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<List<OrderDetailBean>>(getView()) {
                        @Override
                        public void onResult(List<OrderDetailBean> bean) {
                            OrderServePresenter.this.getView().onOrdersEmpty(bean);
                        }
                    });
        } else {
            RetrofitClient.getInstance().create(OrderApi.class).getOrderDetail(AppPrefs.getToken(), orderId)
                    .compose(SchedulerTransformer.applySchedulers())
                    .to(bindLifecycle())
                    .subscribe(new BaseObserver<OrderDetailBean>(getView()) {
                        @Override
                        public void onResult(OrderDetailBean bean) {
                            OrderServePresenter.this.getView().onOrderDetailLoaded(bean);
                        }
                    });
        }
    }

    /**
     * orderId is final because the anonymous observer reads it when the call fails or returns
     * null.
     */
    public void grabOrder(final String orderId) {
        RetrofitClient.getInstance().create(OrderApi.class).grabOrder(AppPrefs.getToken(), orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderGrabbingBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        // super.onFailure runs first, so BaseObserver's own error handling happens
                        // before the view is told.
                        super.onFailure(message);
                        OrderServePresenter.this.getView().onOrderActionFailed(orderId);
                    }

                    @Override
                    public void onResult(OrderGrabbingBean bean) {
                        // When the body is null the requested orderId is reported; otherwise the
                        // id returned in the response is used.
                        if (bean == null) {
                            OrderServePresenter.this.getView().onOrderActionFailed(orderId);
                        } else {
                            OrderServePresenter.this.getView().onOrderActionFailed(bean.getOrder_id());
                        }
                    }
                });
    }

    public void loadItinerary() {
        // The filter argument is a fixed string, so callers cannot choose which itineraries are
        // requested.
        RetrofitClient.getInstance().create(AccountApi.class).getItineraryList(AppPrefs.getToken(), "90,5,6")
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<List<ItineraryBean>>(getView()) {
                    @Override
                    public void onResult(List<ItineraryBean> bean) {
                        // Only the first itinerary's inner list reaches the view; for example,
                        // with three itineraries the other two are ignored. A null or empty
                        // response becomes null, so onNoticeOrdersLoaded must accept null.
                        if (bean != null && bean.size() > 0) {
                            OrderServePresenter.this.getView().onNoticeOrdersLoaded(bean.get(0).getList());
                        } else {
                            OrderServePresenter.this.getView().onNoticeOrdersLoaded(null);
                        }
                    }
                });
    }

    public void loadOrderToll(String orderId) {
        // An error goes straight to onFailure, which reports null to the view.
        RetrofitClient.getInstance().create(OrderApi.class).getOrderToll(AppPrefs.getToken(), orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderTollBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        OrderServePresenter.this.getView().onTollLoaded(null);
                    }

                    @Override
                    public void onResult(OrderTollBean bean) {
                        // A successful response is passed through unchecked, so a null body also
                        // reaches onTollLoaded as null, the same value a failure gives.
                        OrderServePresenter.this.getView().onTollLoaded(bean);
                    }
                });
    }

    public void loadPhoneCode(String orderId) {
        // Like the toll request, an error goes straight to onFailure.
        RetrofitClient.getInstance().create(OrderApi.class).getPhoneCode(AppPrefs.getToken(), orderId)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<StringBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        OrderServePresenter.this.getView().openVerify(null);
                    }

                    @Override
                    public void onResult(StringBean bean) {
                        // A null body and a failure both end in openVerify(null), so the view
                        // cannot tell them apart.
                        if (bean == null) {
                            OrderServePresenter.this.getView().openVerify(null);
                        } else {
                            OrderServePresenter.this.getView().openVerify(bean.getPhone_code());
                        }
                    }
                });
    }

    /**
     * Sends params to updateOrderStatus as given and, unlike the other requests, adds no token
     * from AppPrefs.
     */
    public void loadOrderStatus(Map<String, String> params) {
        RetrofitClient.getInstance().create(OrderApi.class).updateOrderStatus(params)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new BaseObserver<OrderStatusBean>(getView()) {
                    @Override
                    public void onFailure(String message) {
                        super.onFailure(message);
                        OrderServePresenter.this.getView().onStatusChanged(null);
                    }

                    @Override
                    public void onResult(OrderStatusBean bean) {
                        // As with the toll request, a null body and a failure both reach
                        // onStatusChanged as null.
                        OrderServePresenter.this.getView().onStatusChanged(bean);
                    }
                });
    }
}
