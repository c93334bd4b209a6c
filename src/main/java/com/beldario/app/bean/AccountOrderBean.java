/*
 * Holds four text values for an order summary: start and end names, a use time and an order id.
 * Each is stored as given with no parsing, so use_time keeps whatever format it arrived in.
 */
package com.beldario.app.bean;

public class AccountOrderBean {
    private String start_name;
    private String use_time;
    private String end_name;
    private String order_id;

    public String getEnd_name() {
        return end_name;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getStart_name() {
        return start_name;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setEnd_name(String end_name) {
        this.end_name = end_name;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setStart_name(String start_name) {
        this.start_name = start_name;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
