/*
 * A plain holder for one location sample. Setters fill it one field at a time, and getters return
 * the values as stored, with no conversion between the text coordinates and numbers.
 */
package com.beldario.app.bean;

/**
 * One location fix, as uploaded and stored in the track table. Coordinates are text; speed is in
 * m/s, bearing in degrees and timestamp in milliseconds.
 */
public class LocationBean {
    /**
     * The order this sample belongs to; it stays null until setOrderId is called.
     */
    private String orderId;
    /**
     * Latitude and longitude are strings here, so they must be parsed before any distance or
     * bearing arithmetic.
     */
    private String latitude;
    private String longitude;
    private float bearing;
    private float speed;
    /**
     * Unset primitives stay 0, so bearing, speed and timestamp read as 0 until their setters run.
     */
    private long timestamp;
    private String cityName;

    public String getOrderId() {
        return orderId;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public float getBearing() {
        return bearing;
    }

    public float getSpeed() {
        return speed;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getCityName() {
        return cityName;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setBearing(float bearing) {
        this.bearing = bearing;
    }

    public void setSpeed(float speed) {
        this.speed = speed;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
