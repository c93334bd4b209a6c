package com.beldario.app.bean;

/**
 * Grabbing an order with a car; confirm is sent as given.
 */
public class RobPlayParamsBean {
    private String uid;
    private String order_id;
    private String car_id;
    private String confirm;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setConfirm(String confirm) {
        this.confirm = confirm;
    }
}
