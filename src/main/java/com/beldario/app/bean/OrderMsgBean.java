/*
 * Carries a compact order summary of id, type code and name, and start and end address with POI,
 * as Serializable text fields that are stored and returned unchanged.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * 语音 订单信息
 */

public class OrderMsgBean implements Serializable {

    /**
     * Named end_address and start_address here but end_add and start_add in OrderInfoBean; nothing
     * in these beans maps one to the other, so code that fills one from the other must pair the
     * fields by hand.
     */
    private String end_address;
    private String end_poi;
    private String order_id;
    /**
     * order_type and order_type_name are set separately, and the name is never derived from the
     * type.
     */
    private String order_type;
    private String order_type_name;
    private String start_address;
    private String start_poi;

    public String getEnd_address() {
        return end_address;
    }

    public String getEnd_poi() {
        return end_poi;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getStart_address() {
        return start_address;
    }

    public String getStart_poi() {
        return start_poi;
    }

    public void setEnd_address(String end_address) {
        this.end_address = end_address;
    }

    public void setEnd_poi(String end_poi) {
        this.end_poi = end_poi;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setStart_address(String start_address) {
        this.start_address = start_address;
    }

    public void setStart_poi(String start_poi) {
        this.start_poi = start_poi;
    }
}
