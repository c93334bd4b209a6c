/*
 * Holds one toll entry as plain mutable fields, each with a getter and setter. The fields are a
 * title, road toll and maximum price amounts, a status code with its display name, remarks, a
 * voucher string and two further int fields. There is no logic; instances are filled, read and,
 * being Serializable, written as serialized objects.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderTollBean implements Serializable {
    private String title;
    /**
     * Amounts are floats, so decimal values such as 0.1 are held only approximately; round them
     * when formatting or comparing.
     */
    private float road_toll;
    private float max_price;
    /**
     * The code and its name are set independently, and nothing here keeps status_name in step with
     * status.
     */
    private int status;
    private String status_name;
    private String remarks;
    private String voucher;
    private int disable;
    private int enter;

    public int getDisable() {
        return disable;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public int getEnter() {
        return enter;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public float getMax_price() {
        return max_price;
    }

    public void setMax_price(float max_price) {
        this.max_price = max_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public float getRoad_toll() {
        return road_toll;
    }

    public void setRoad_toll(float road_toll) {
        this.road_toll = road_toll;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
