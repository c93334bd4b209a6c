/*
 * Plain data holder for a passenger's name, phone and phone_tail, with a getter and setter for
 * each and a toString that prints all three.
 */
package com.beldario.app.bean;

public class PassengerBean {

    /**
     * name : 乘客姓名
     */

    private String name;
    private String phone;
    private String phone_tail;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_tail() {
        return phone_tail;
    }

    public void setPhone_tail(String phone_tail) {
        this.phone_tail = phone_tail;
    }

    @Override
    public String toString() {
        return "PassengerBean{" +
                "name='" + name + '\'' +
                ", phone='" + phone + '\'' +
                ", phone_tail='" + phone_tail + '\'' +
                '}';
    }
}
