/*
 * Holds one route summary row of duration, mileage and service date, all as strings.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class RouteInfoList implements Serializable {
    private String duration;
    private String mileage;
    private String service_date;

    public String getDuration() {
        return duration;
    }

    public String getMileage() {
        return mileage;
    }

    /**
     * The accessor is named getServiceDate but the field stays service_date. Gson maps JSON by
     * field name, so the JSON key remains service_date.
     */
    public String getServiceDate() {
        return service_date;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setMileage(String mileage) {
        this.mileage = mileage;
    }

    public void setServiceDate(String service_date) {
        this.service_date = service_date;
    }
}
