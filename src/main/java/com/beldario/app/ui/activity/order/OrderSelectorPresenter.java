/*
 * Requests one page of orders with the user's token and forwards the list to the view. Paging
 * state stays in the activity, which passes the page number in.
 */
package com.beldario.app.ui.activity.order;

import com.beldario.app.base.IBasePresenter;
import com.beldario.app.base.RxPresenter;
import com.beldario.app.bean.OrderBean;

import lib.app.core.net.ApiClient;
import lib.app.core.net.ResponseObserver;
import lib.app.core.net.SchedulerTransformer;
import lib.app.core.net.api.OrderSettlementApi;
import lib.app.core.mvp.view.order.IOrderSelectorView;
import lib.app.core.util.UserManager;

import java.util.List;

public class OrderSelectorPresenter extends RxPresenter<IOrderSelectorView> implements IBasePresenter
{
    public OrderSelectorPresenter(IOrderSelectorView view)
    {
        super(view);
    }

    public void loadOrders(int pageIndex)
    {
        String token = UserManager.getToken();
        ApiClient.getInstance()
                .create(OrderSettlementApi.class)
                .getOrders(token, pageIndex, 10)
                .compose(SchedulerTransformer.applySchedulers())
                .to(bindLifecycle())
                .subscribe(new ResponseObserver<List<OrderBean>>(getView())
                {
                    @Override
                    public void onSuccess(List<OrderBean> list)
                    {
                        // The list is forwarded even when null or empty; showOrders decides
                        // whether that means the empty state.
                        OrderSelectorPresenter.this.getView().showOrders(list);
                    }
                });
    }
}
