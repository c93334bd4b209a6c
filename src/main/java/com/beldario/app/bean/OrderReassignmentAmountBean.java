/*
 * Holds the cost of a reassignment: a total_cost string and an Expense that has a base cost, an id
 * and a list of Other extra charges, each with an explanation and an amount. Expense and Other are
 * inner, not static, classes, so each instance keeps a reference to an enclosing
 * OrderReassignmentAmountBean, and plain Java code creates one as outer.new Expense().
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 获取改派的费用(确认改派弹框数据)
 */

public class OrderReassignmentAmountBean implements Serializable {
    private Expense expense_details;
    /**
     * total_cost is text and is not computed from the parts; summing the parts means parsing each
     * amount first.
     */
    private String total_cost;

    public Expense getExpense_details() {
        return expense_details;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public void setExpense_details(Expense expense_details) {
        this.expense_details = expense_details;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }

    /**
     * Because Expense is non-static, serializing one also writes its hidden reference to the outer
     * bean; OrderReassignmentDetailBean reuses this type for its own expense_details.
     */
    public class Expense implements Serializable{
        private String basics_cost;
        private String expense_details_id;//多处改派传到下一个接口
        private List<Other> other_cost;

        public String getBasics_cost() {
            return basics_cost;
        }

        public String getExpense_details_id() {
            return expense_details_id;
        }

        public List<Other> getOther_cost() {
            return other_cost;
        }

        public void setBasics_cost(String basics_cost) {
            this.basics_cost = basics_cost;
        }

        public void setExpense_details_id(String expense_details_id) {
            this.expense_details_id = expense_details_id;
        }

        public void setOther_cost(List<Other> other_cost) {
            this.other_cost = other_cost;
        }
    }

    public class Other implements Serializable{
        private String cost_explain;//改派费用说明
        private String time_cost;//价格

        public String getCost_explain() {
            return cost_explain;
        }

        public String getTime_cost() {
            return time_cost;
        }

        public void setCost_explain(String cost_explain) {
            this.cost_explain = cost_explain;
        }

        public void setTime_cost(String time_cost) {
            this.time_cost = time_cost;
        }
    }
}
