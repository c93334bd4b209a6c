/*
 * Holds a start and an end point value as two plain strings; nothing here parses them into
 * coordinates.
 */
package com.beldario.app.bean;

public class HeatLatLngBean {
    private String end_poi;
    private String start_poi;

    public String getEnd_poi() {
        return end_poi;
    }

    public String getStart_poi() {
        return start_poi;
    }

    public void setEnd_poi(String end_poi) {
        this.end_poi = end_poi;
    }

    public void setStart_poi(String start_poi) {
        this.start_poi = start_poi;
    }
}
