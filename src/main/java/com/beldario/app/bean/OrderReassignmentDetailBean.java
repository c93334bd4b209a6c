/*
 * Holds the detail of one reassignment: id, order id, creation time, money, reason, type name and
 * a cost breakdown that reuses OrderReassignmentAmountBean.Expense.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * 预约车订单改派详情
 */

public class OrderReassignmentDetailBean implements Serializable {

    private String created_at;
    /**
     * Uses the inner Expense type, so any Expense set here carries a link to some
     * OrderReassignmentAmountBean, and serializing this bean writes that outer bean too.
     */
    private OrderReassignmentAmountBean.Expense expense_details;// 现金支付的费用
    /**
     * The id is a String here, while OrderReassignmentBean keeps it as an int, so copying between
     * the two needs a conversion.
     */
    private String id;
    private String money;
    private String order_id;
    private String reason;
    private String type_name;

    public String getCreated_at() {
        return created_at;
    }

    public OrderReassignmentAmountBean.Expense getExpense_details() {
        return expense_details;
    }

    public String getId() {
        return id;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getReason() {
        return reason;
    }

    public String getType_name() {
        return type_name;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setExpense_details(OrderReassignmentAmountBean.Expense expense_details) {
        this.expense_details = expense_details;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }
}
