package com.beldario.app.bean;

/**
 * Binding a push registration id to a driver ("0" unbinds).
 */
public class PushParamsBean {
    private String uid;
    private String registration_id;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setRegistration_id(String registration_id) {
        this.registration_id = registration_id;
    }
}
