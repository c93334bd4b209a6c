/*
 * Holds one action for an order: its label text, the status the order moves to next, the order and
 * carpooling ids, an optional navigation target and a current status. It and its nested NavInfoDTO
 * are Serializable, so the whole object can go through Java serialization.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class ButtonInfoBean implements Serializable {


    /**
     * next_status_id : 407
     * text : 已到达上车点
     * order_id : 124069848
     * carpooling_order_id : 10
     */

    private int next_status_id;
    private String text;
    private NavInfoDTO nav_info;
    private String order_id;
    private String carpooling_order_id;
    private int status_id; // 状态

    public String getCarpooling_order_id() {
        return carpooling_order_id;
    }

    public NavInfoDTO getNav_info() {
        return nav_info;
    }

    /**
     * next_status_id and status_id are independent ints. Each reads 0 when its key is missing, and
     * nothing here checks that one follows the other.
     */
    public int getNext_status_id() {
        return next_status_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getText() {
        return text;
    }

    public void setCarpooling_order_id(String carpooling_order_id) {
        this.carpooling_order_id = carpooling_order_id;
    }

    public void setNav_info(NavInfoDTO nav_info) {
        this.nav_info = nav_info;
    }

    public void setNext_status_id(int next_status_id) {
        this.next_status_id = next_status_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Static and Serializable because default serialization writes nav_info along with the button.
     * Without it, writing a button whose nav_info is non-null fails with NotSerializableException.
     */
    public static class NavInfoDTO implements Serializable {

        /**
         * Latitude and longitude default to 0.0 when absent, which is a real coordinate, so a
         * missing target cannot be told apart by value alone.
         */
        private double latitude;
        private double longitude;
        private String address;

        public String getAddress() {
            return address;
        }

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
