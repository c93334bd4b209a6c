/*
 * Describes one rental point with text name, address, description and distance, plus numeric
 * coordinates; all fields are read-only.
 */
package com.beldario.app.bean;

/**
 * A rental car point found near the driver; distance is display text.
 */
public class RentalCarBean {
    private String name;
    private String address;
    private String describe;
    private String distance;
    /**
     * Unlike distance, latitude and longitude are doubles and can be used in arithmetic directly.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getDescribe() {
        return describe;
    }

    public String getDistance() {
        return distance;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
