package com.beldario.app.bean;

/**
 * Request of a page of withdrawals.
 */
public class WithdrawParamsBean {
    private String uid;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
