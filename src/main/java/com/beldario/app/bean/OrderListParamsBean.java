package com.beldario.app.bean;

/**
 * Request of a page of orders in the given statuses.
 */
public class OrderListParamsBean {
    private String uid;
    private String page;
    private String page_size;
    private String[] status;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPage_size(String page_size) {
        this.page_size = page_size;
    }

    public void setStatus(String[] status) {
        this.status = status;
    }
}
