/*
 * Request fields for reporting the driver's position: the uid plus latitude and longitude as
 * strings, stored as given.
 */
package com.beldario.app.bean;

/**
 * The driver's position.
 */
public class UpDriverParamsBean {
    private String uid;
    private String lat;
    private String lon;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
