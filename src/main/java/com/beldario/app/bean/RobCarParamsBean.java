package com.beldario.app.bean;

/**
 * Request of the car that may take an order.
 */
public class RobCarParamsBean {
    private String uid;
    private String order_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
