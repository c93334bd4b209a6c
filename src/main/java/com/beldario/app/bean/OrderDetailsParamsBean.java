/*
 * Request fields naming one order: the driver uid and order_id, each stored as given.
 */
package com.beldario.app.bean;

/**
 * Request of one order.
 */
public class OrderDetailsParamsBean {
    private String uid;
    private String order_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }
}
