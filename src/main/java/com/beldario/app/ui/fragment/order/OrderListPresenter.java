/*
 * Issues the order-list and grab-order requests for the order list screen and passes results to
 * the view. Each subscription is registered through addDisposable. Order pages go to showOrders,
 * and grab outcomes, including failures as a null result, go to onGrabResult, which decides
 * whether to serve the order or reload the list.
 */
package com.beldario.app.ui.fragment.order;

import app.api.OrderApi;
import com.beldario.app.base.BaseRxPresenter;
import com.beldario.app.bean.OrderBean;
import com.beldario.app.bean.OrderGrabbingBean;
import app.request.BaseObserver;
import app.request.RetrofitClient;
import app.request.RxSchedulers;
import app.util.AppSettings;
import app.util.LogUtils;

import orderlist.OrderListContract;
import orderlist.OrderListView;

import java.util.List;

/**
 * ================================================
 * 订单列表
 *
 */
public class OrderListPresenter extends BaseRxPresenter<OrderListView> implements OrderListContract {

    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    public void loadOrders(boolean carPool, int page, String dateStart, String dateEnd) {
        // Logs the requested page at error level.
        LogUtils.logError("=====OrderListPresenter====getData====page=" + page);
        if (carPool) {//拼车订单
            // Carpool orders are fetched by uid and page only; the date arguments are ignored on
            // this path.
            addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                    .getCarpoolingOrderList(AppSettings.getUid(), page)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribeWith(new BaseObserver<List<OrderBean>>(getView()) {
                        @Override
                        public void onSuccess(List<OrderBean> result) {
                            OrderListPresenter.this.getView().showOrders(result);
                        }
                    }));
        } else {//正常订单
            // Regular orders pass the date strings as given, which may be empty when no filter is
            // set.
            addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                    .getOrderList(AppSettings.getUid(), page, dateStart, dateEnd)
                    .compose(RxSchedulers.ioToMainTransformer())
                    .subscribeWith(new BaseObserver<List<OrderBean>>(OrderListPresenter.this.getView()) {
                        @Override
                        public void onSuccess(List<OrderBean> result) {
                            OrderListPresenter.this.getView().showOrders(result);
                        }
                    }));
        }
    }

    /**
     * 抢单
     *
     * @param orderId   订单id
     * @param productId 产品编号
     */
    public void grabOrder(final String orderId, String productId) {
        // The product id may be null when the button carried no product card.
        addDisposable(RetrofitClient.getInstance().createService(OrderApi.class)
                .grabOrder(AppSettings.getUid(), orderId, productId)
                .compose(RxSchedulers.ioToMainTransformer())
                .subscribeWith(new BaseObserver<OrderGrabbingBean>(getView(), true) {
                    @Override
                    public void onFailure(String msg) {
                        // The base failure handler receives null while the server message is
                        // toasted here; onGrabResult(null) then reloads the list.
                        super.onFailure(null);
                        OrderListPresenter.this.getView().showToast(msg);
                        //刷新列表
                        OrderListPresenter.this.getView().onGrabResult(null);
                    }

                    @Override
                    public void onSuccess(OrderGrabbingBean bean) {
                        OrderListPresenter.this.getView().onGrabResult(bean);
                    }
                }));
    }


}
