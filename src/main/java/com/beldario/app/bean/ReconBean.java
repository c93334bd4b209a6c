package com.beldario.app.bean;

import java.util.List;

/**
 * One page of finished orders for reconciliation, with the total price of the period.
 */
public class ReconBean extends BaseDataBean {
    private String drive_price_count;
    private List<GetOrderBean> get_order;

    public String getDrive_price_count() {
        return drive_price_count;
    }

    public List<GetOrderBean> getGet_order() {
        return get_order;
    }

    public static class GetOrderBean extends OrderListBean.GetBasicOrdersBean {
    }
}
