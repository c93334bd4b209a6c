/*
 * Location variant of a chat message: the inherited text plus latitude, longitude, a long address
 * and an image reference, all kept as strings.
 */
package com.beldario.app.bean;

//聊天地图实体类
public class ChatMsgLocationBean extends ChatMsgBean{

    private String lat;
    private String lon;
    private String longAddress;
    private String locationimage;

    /**
     * Declaring the five-argument constructor removes Java's implicit no-argument one, so this
     * empty constructor is written out to keep it.
     */
    public ChatMsgLocationBean() {

    }

    public String getLat() {
        return lat;
    }

    public String getLocationimage() {
        return locationimage;
    }

    public String getLon() {
        return lon;
    }

    public String getLongAddress() {
        return longAddress;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLocationimage(String locationimage) {
        this.locationimage = locationimage;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }

    public void setLongAddress(String longAddress) {
        this.longAddress = longAddress;
    }

    public ChatMsgLocationBean(String text, String lat, String lon, String longAddress, String locationimage) {
        // text is the field inherited from ChatMsgBean.
        this.text = text;
        this.lat = lat;
        this.lon = lon;
        this.longAddress = longAddress;
        this.locationimage = locationimage;
    }
}
