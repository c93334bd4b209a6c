/*
 * Bundles a navigation event for one order: event type, two order ids, plate number, platform
 * name, route type, a location and the NaviDataBean route. Everything is set and read through
 * plain accessors.
 */
package com.beldario.app.bean;

public class NaviRequestBean {
    private NaviDataBean data;
    private String eventType;
    private NaviLocationBean loc;
    private String orderId;
    private String othOrderId;
    private String plateNumber;
    /**
     * The accessors use the name platform while the field is platformName. Code that finds the
     * property by field name and code that goes through the accessors therefore see different
     * names.
     */
    private String platformName;
    /**
     * routeType is a plain int, so it reads 0 until set.
     */
    private int routeType;

    public NaviDataBean getData() {
        return data;
    }

    public String getEventType() {
        return eventType;
    }

    public NaviLocationBean getLoc() {
        return loc;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOthOrderId() {
        return othOrderId;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public String getPlatform() {
        return platformName;
    }

    public int getRouteType() {
        return routeType;
    }

    public void setData(NaviDataBean data) {
        this.data = data;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    public void setLoc(NaviLocationBean loc) {
        this.loc = loc;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOthOrderId(String othOrderId) {
        this.othOrderId = othOrderId;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public void setPlatform(String platformName) {
        this.platformName = platformName;
    }

    public void setRouteType(int routeType) {
        this.routeType = routeType;
    }
}
