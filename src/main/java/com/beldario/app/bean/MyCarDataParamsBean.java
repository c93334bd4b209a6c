/*
 * Request fields naming one car: the driver uid and car_id, each stored as given.
 */
package com.beldario.app.bean;

/**
 * Request of one car.
 */
public class MyCarDataParamsBean {
    private String uid;
    private String car_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }
}
