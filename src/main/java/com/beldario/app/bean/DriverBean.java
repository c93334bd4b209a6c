package com.beldario.app.bean;

/**
 * The driver identifiers returned with a password login.
 */
public class DriverBean {
    private String uid;
    private String id;

    public String getUid() {
        return uid;
    }

    public String getId() {
        return id;
    }
}
