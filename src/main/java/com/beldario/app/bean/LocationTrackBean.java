/*
 * Holds one location track record: location, distance travelled, order id, timestamp and uid, with
 * every field a String.
 */
package com.beldario.app.bean;

public class LocationTrackBean {


    /**
     * Location, mileage and timestamp are text. Any coordinate split, distance arithmetic or time
     * ordering must parse them first, and nothing here checks their format.
     */
    private String location;

    private String mileage_traveled;

    private String order_id;

    private String timestamp;

    private String uid;

    public String getLocation() {
        return location;
    }

    public String getMileage_traveled() {
        return mileage_traveled;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getUid() {
        return uid;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setMileage_traveled(String mileage_traveled) {
        this.mileage_traveled = mileage_traveled;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
