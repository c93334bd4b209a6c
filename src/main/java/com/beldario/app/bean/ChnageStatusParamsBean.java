/*
 * Request that moves order_id to the change_to status at the driver's position. Coordinates are
 * strings, so a caller holding doubles converts them first; String.valueOf(31.23) gives "31.23".
 */
package com.beldario.app.bean;

/**
 * Moving an order to another status at the driver's position.
 */
public class ChnageStatusParamsBean {
    private String uid;
    private String order_id;
    private String change_to;
    private String latitude;
    private String longitude;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setChange_to(String change_to) {
        this.change_to = change_to;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
