package com.beldario.app.bean;

import java.util.List;

/**
 * One page of the orders open to grabbing.
 */
public class RobListsBean extends BaseDataBean {
    private List<GetOrderBean> get_order;

    public List<GetOrderBean> getGet_order() {
        return get_order;
    }

    public static class GetOrderBean extends OrderListBean.GetBasicOrdersBean {
    }
}
