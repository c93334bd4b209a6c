/*
 * Callbacks through which RobListsModel delivers the order list and its refreshed or appended
 * pages.
 */
package com.beldario.app.ui.activity.rob;

import com.beldario.app.bean.RobListsBean.GetOrderBean;

import java.util.List;

public interface RobListsView {
    void setData(List<GetOrderBean> get_order);//获取列表数据之后的回调

    void onFail(String message);

    void onErrorNetwork();

    void onNoNetwork();

    void onAglinLogin();

    void onRefreshData(List<GetOrderBean> getOrderBeanList);//下啦刷新回调

    /**
     * Receives null when a later page came back empty.
     */
    void onLoadMoreData(List<GetOrderBean> getOrderBeanList);//加载更多
}
