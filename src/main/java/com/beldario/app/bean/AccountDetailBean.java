/*
 * Describes one account transaction: an int link value, several text fields, and an optional
 * nested fee breakdown held as six floats in AccountDetailOtherBean. Both classes implement
 * Serializable, so a whole detail, breakdown included, can go through Java serialization in one
 * piece.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class's shape. Adding or removing
 * members changes that value, and data serialized before the change can then no longer be read.
 */
public class AccountDetailBean implements Serializable {
    /**
     * Int, so an unset value reads as 0.
     */
    private int associated_pipeline;
    private String created_at;
    /**
     * The total is text here while the breakdown in other uses floats. Any conversion or
     * cross-check between them is left to callers.
     */
    private String money;
    private String order_id;
    private String remarks;
    private String status;
    private String transaction_category;
    /**
     * Null unless set; callers must check for null before reading any fee.
     */
    private AccountDetailOtherBean other;

    public int getAssociated_pipeline() {
        return associated_pipeline;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getMoney() {
        return money;
    }

    public String getOrder_id() {
        return order_id;
    }

    public AccountDetailOtherBean getOther() {
        return other;
    }

    public String getRemarks() {
        return remarks;
    }

    public String getStatus() {
        return status;
    }

    public String getTransaction_category() {
        return transaction_category;
    }

    public void setAssociated_pipeline(int associated_pipeline) {
        this.associated_pipeline = associated_pipeline;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOther(AccountDetailOtherBean other) {
        this.other = other;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTransaction_category(String transaction_category) {
        this.transaction_category = transaction_category;
    }

    /**
     * Non-static inner class: each instance holds a hidden reference to its enclosing
     * AccountDetailBean, which gets serialized along with it. This works only because the outer
     * class is Serializable too.
     */
    public class AccountDetailOtherBean implements Serializable {
        /**
         * Floats hold amounts approximately in binary; 0.1f, for instance, is stored as
         * 0.100000001…. Exact equality checks on sums of these fees can therefore fail.
         */
        private float drive_price;
        private float drive_price_basics;
        private float other_fee;
        private float parking_fee;
        private float thanks_fee;
        private float toll_charge;

        public float getDrive_price() {
            return drive_price;
        }

        public float getDrive_price_basics() {
            return drive_price_basics;
        }

        public float getOther_fee() {
            return other_fee;
        }

        public float getParking_fee() {
            return parking_fee;
        }

        public float getThanks_fee() {
            return thanks_fee;
        }

        public float getToll_charge() {
            return toll_charge;
        }

        public void setDrive_price(float drive_price) {
            this.drive_price = drive_price;
        }

        public void setDrive_price_basics(float drive_price_basics) {
            this.drive_price_basics = drive_price_basics;
        }

        public void setOther_fee(float other_fee) {
            this.other_fee = other_fee;
        }

        public void setParking_fee(float parking_fee) {
            this.parking_fee = parking_fee;
        }

        public void setThanks_fee(float thanks_fee) {
            this.thanks_fee = thanks_fee;
        }

        public void setToll_charge(float toll_charge) {
            this.toll_charge = toll_charge;
        }
    }
}
