package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Flight of an airport order: number, status text and a tip.
 */
public class OrderFlightInfoBean implements Serializable {
    private String number;
    private String status;
    private String tip;

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getTip() {
        return tip;
    }
}
