package com.beldario.app.bean;

/**
 * Request of a page for a driver.
 */
public class BaseParamsBean {
    private String uid;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
