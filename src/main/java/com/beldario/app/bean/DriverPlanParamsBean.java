/*
 * Holds one upload of an order's track: the driver's uid, the order id and the points string. It
 * has setters only, so nothing here reads the values back.
 */
package com.beldario.app.bean;

/**
 * A batch of an order's track points, "lng,lat|lng,lat".
 */
public class DriverPlanParamsBean {
    private String uid;
    private String order_id;
    private String location;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
