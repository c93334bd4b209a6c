/*
 * Holds an order settlement: the nested order detail plus distance, time and four fee strings, all
 * kept as given.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderSettlementBean implements Serializable{

    /**
     * Serialization writes this nested object too, so a non-null info must itself be Serializable
     * or writing fails.
     */
    private OrderDetailBean info;
    private String km;
    private String time;
    /**
     * The four fee fields have getters but no setters, so only reflection or deserialization can
     * fill them.
     */
    private String drive_price;
    private String parking_fee;
    private String toll_charge;
    private String other_fee;

    public OrderDetailBean getInfo() {
        return info;
    }

    public String getKm() {
        return km;
    }

    public String getTime() {
        return time;
    }

    public void setInfo(OrderDetailBean info) {
        this.info = info;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDrive_price() {
        return drive_price;
    }

    public String getParking_fee() {
        return parking_fee;
    }

    public String getToll_charge() {
        return toll_charge;
    }

    public String getOther_fee() {
        return other_fee;
    }
}
