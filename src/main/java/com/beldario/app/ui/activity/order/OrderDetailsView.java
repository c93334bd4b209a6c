package com.beldario.app.ui.activity.order;

import com.beldario.app.bean.OrderDetailsBean;

/**
 * function:订单详情逻辑接口
 */

public interface OrderDetailsView
{
    //订单详情
    void setOrderDetailsData(OrderDetailsBean.OrderBean order);
    //错误
    void onFail(String message);
    //无网络
    void onNoNetwork();
    //网络请求错误
    void onErrorNetwork();
    //异地登录
    void onAglinLogin();
    //加载状态控制
    void onLoadingState(Boolean state);
    //操作订单状态
    void onChangeOrderStatus(boolean success);
}
