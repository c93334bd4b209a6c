/*
 * Holds one price line: title, price text, unit, an int mode and status, and an optional warning
 * text about the toll estimate.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class OrderPriceInfoItemBean implements Serializable {
    //过路费预估错误提示
    private String estimated_tolls_tip;
    /**
     * mode and status are raw ints that default to 0 when never set; nothing in this class gives
     * them a meaning.
     */
    private int mode;
    /**
     * The price is text and the unit is a separate field, so displaying them together needs both.
     */
    private String price;
    private int status;
    private String title;
    private String unit;

    public String getEstimated_tolls_tip() {
        return estimated_tolls_tip;
    }

    public int getMode() {
        return mode;
    }

    public String getPrice() {
        return price;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public String getUnit() {
        return unit;
    }

    public void setEstimated_tolls_tip(String estimated_tolls_tip) {
        this.estimated_tolls_tip = estimated_tolls_tip;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
