/*
 * Request fields for the account page: the driver uid and a type string, each stored as given.
 */
package com.beldario.app.bean;

/**
 * Request of the account page.
 */
public class ManagerParamsBean {
    private String uid;
    private String type;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
