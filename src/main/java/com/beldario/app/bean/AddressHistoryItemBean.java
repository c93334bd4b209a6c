/*
 * Serializable, so an entry can be put into an Intent extra or a Bundle as it is. Every field is a
 * string, latitude and longitude included, so code that needs numbers parses them itself. For
 * example, Double.parseDouble("31.23") gives 31.23, while a null value throws NullPointerException
 * and a blank one throws NumberFormatException. The getters and setters store and return values
 * without any check.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * One saved or searched address. Coordinates are kept as text, as the server stores them.
 */
public class AddressHistoryItemBean implements Serializable {
    private String name;
    private String address;
    private String city;
    private String latitude;
    private String longitude;
    private String poiId;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }
}
