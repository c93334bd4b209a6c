/*
 * Holds one passenger's order id, contact details, price and start and end points, all read-only.
 * It implements Serializable, and so does OrderAddressInfoBean, so start_info and end_info
 * serialize along with it.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * One passenger of a carpool order. status_id 7 is done, -1 cancelled.
 */
public class PassengerListBean implements Serializable {
    private String order_id;
    private String name;
    private String phone;
    /**
     * Kept beside the full phone; nothing here derives one from the other.
     */
    private String phone_tail;
    private String remark;
    private String drive_price;
    /**
     * Values other than 7 and -1 are given no meaning in this class.
     */
    private int status_id;
    private OrderAddressInfoBean start_info;
    private OrderAddressInfoBean end_info;

    public String getOrder_id() {
        return order_id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_tail() {
        return phone_tail;
    }

    public String getRemark() {
        return remark;
    }

    public String getDrive_price() {
        return drive_price;
    }

    public int getStatus_id() {
        return status_id;
    }

    public OrderAddressInfoBean getStart_info() {
        return start_info;
    }

    public OrderAddressInfoBean getEnd_info() {
        return end_info;
    }
}
