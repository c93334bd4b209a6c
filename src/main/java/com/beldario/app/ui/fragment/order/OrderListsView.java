/*
 * Callbacks through which OrderListModel reports loaded orders, failures, network problems and
 * login expiry to a screen.
 */
package com.beldario.app.ui.fragment.order;

import com.beldario.app.bean.OrderListBean;

import java.util.ArrayList;

public interface OrderListsView {

    void setData(ArrayList<OrderListBean.GetBasicOrdersBean> lists);

    void onRefreshData(ArrayList<OrderListBean.GetBasicOrdersBean> lists);

    void onLoadMoreData(ArrayList<OrderListBean.GetBasicOrdersBean> lists);

    void onFail(String message);

    void onNoNetwork();

    void onErrorNetwork();

    void onAglinLogin();

    /**
     * Row click callback that receives the tapped order.
     */
    interface OrderClickView{
        void onclick(OrderListBean.GetBasicOrdersBean item);
    }
}
