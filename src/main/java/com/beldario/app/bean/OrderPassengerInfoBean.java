/*
 * Holds a passenger's name, phone and phone_tail as separate strings; phone_tail is not derived
 * from phone, so the two can disagree.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * 乘客信息
 */

public class OrderPassengerInfoBean implements Serializable {
    private String name;
    private String phone;
    private String phone_tail;

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getPhone_tail() {
        return phone_tail;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhone_tail(String phone_tail) {
        this.phone_tail = phone_tail;
    }

    @Override
    public String toString() {
        // Includes the full phone next to the name and tail, and any null field appears as the
        // text null.
        return "OrderPassengerInfoBean{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_tail='" + phone_tail + '\'' +
                '}';
    }
}
