package com.beldario.app.bean;

import java.io.Serializable;

/**
 * A point of an order (start, end or waypoint). Navigation drops waypoints whose status is not 0.
 */
public class OrderAddressInfoBean implements Serializable {
    private String address;
    private double latitude;
    private double longitude;
    private int status;

    public String getAddress() {
        return address;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getStatus() {
        return status;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
