/*
 * Carries the result of a successful order grab: an order id, a tip text and an int is_details
 * flag, each stored and returned unchanged with no checks.
 */
package com.beldario.app.bean;

/**
 *
 * 抢单成功跳转参数
 */

public class OrderGrabbingBean {
    private int is_details;//抢单成功后跳转详情页面
    private String order_id;
    private String tip;

    public int getIs_details() {
        return is_details;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getTip() {
        return tip;
    }

    public void setIs_details(int is_details) {
        this.is_details = is_details;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
