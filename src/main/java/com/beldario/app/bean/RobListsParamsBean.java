package com.beldario.app.bean;

/**
 * Request of a page of orders open to grabbing.
 */
public class RobListsParamsBean {
    private String uid;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
