/*
 * Request that binds a third-party login, given by unionid, type and img_url, to the account of
 * phone and password from device_id. Every field is a string with a setter only, and the password
 * is held as plain text in this object.
 */
package com.beldario.app.bean;

/**
 * Binding a third-party login to an account.
 */
public class BindParamsBean {
    private String phone;
    private String password;
    private String device_id;
    private String unionid;
    private String type;
    private String img_url;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }
}
