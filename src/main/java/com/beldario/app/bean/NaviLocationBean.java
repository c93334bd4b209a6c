package com.beldario.app.bean;

/**
 * The location sent with a navigation record. timeStamp is in milliseconds, direction in degrees.
 */
public class NaviLocationBean {
    private double longitude;
    private double latitude;
    private long timeStamp;
    private float direction;

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setDirection(float direction) {
        this.direction = direction;
    }
}
