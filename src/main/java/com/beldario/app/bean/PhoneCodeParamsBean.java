package com.beldario.app.bean;

/**
 * Request of a code sent to a phone.
 */
public class PhoneCodeParamsBean {
    private String phone;

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
