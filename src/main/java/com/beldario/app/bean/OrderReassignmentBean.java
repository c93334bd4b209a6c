/*
 * Holds one reassignment record: an int id, the order id, a creation time, money and type as text,
 * and a CommonBean for the type name.
 */
package com.beldario.app.bean;

/**
 * 订单改派记录
 */

public class OrderReassignmentBean {
    private String created_at;
    /**
     * Despite the get_ prefix this is an ordinary field, so its getter is called
     * getGet_reassignment_type_name, and the name must stay as it is for anything that binds by
     * field name.
     */
    private CommonBean get_reassignment_type_name;//改派类型
    private int id;
    private String money;
    private String order_id;
    private String type;

    public String getCreated_at() {
        return created_at;
    }

    public CommonBean getGet_reassignment_type_name() {
        return get_reassignment_type_name;
    }

    public int getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getType() {
        return type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setGet_reassignment_type_name(CommonBean get_reassignment_type_name) {
        this.get_reassignment_type_name = get_reassignment_type_name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
