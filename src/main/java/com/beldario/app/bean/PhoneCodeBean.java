package com.beldario.app.bean;

/**
 * The code sent to a phone.
 */
public class PhoneCodeBean extends BaseDataBean {
    private String phone_code;

    public String getPhone_code() {
        return phone_code;
    }
}
