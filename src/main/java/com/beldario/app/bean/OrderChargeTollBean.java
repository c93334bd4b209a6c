/*
 * Describes one toll entry: int disable, enter and status values, a status name, title, remarks,
 * road toll amount, maximum price and voucher. All of them are set and read through plain
 * accessors with no checks.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderChargeTollBean implements Serializable {
    /**
     * disable and enter are ints rather than booleans and read 0 until set. Nothing in this class
     * gives a meaning to any value.
     */
    private int disable;
    private int enter;
    /**
     * max_price and road_toll are strings, and nothing here compares the toll against the maximum.
     */
    private String max_price;
    private String remarks;
    private String road_toll;
    /**
     * status and status_name are set separately, so nothing keeps the name in step with the
     * number.
     */
    private int status;
    private String status_name;
    private String title;
    private String voucher;

    public int getDisable() {
        return disable;
    }

    public int getEnter() {
        return enter;
    }

    public String getMax_price() {
        return max_price;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getRoad_toll() {
        return road_toll;
    }

    public int getStatus() {
        return status;
    }

    public String getStatus_name() {
        return status_name;
    }

    public String getTitle() {
        return title;
    }

    public String getVoucher() {
        return voucher;
    }

    public void setDisable(int disable) {
        this.disable = disable;
    }

    public void setEnter(int enter) {
        this.enter = enter;
    }

    public void setMax_price(String max_price) {
        this.max_price = max_price;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setRoad_toll(String road_toll) {
        this.road_toll = road_toll;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVoucher(String voucher) {
        this.voucher = voucher;
    }
}
