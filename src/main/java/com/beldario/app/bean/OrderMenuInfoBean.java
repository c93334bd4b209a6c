/*
 * Holds four int values, alert_fee, cancel, reassignment and report, that OrderDetailBean carries
 * as menu_info; each is stored and returned as is, defaults to 0 when never set and does not
 * depend on the others.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * 订单详情
 */

public class OrderMenuInfoBean implements Serializable {
    private int alert_fee;
    private int cancel;
    private int reassignment;
    private int report;

    public int getAlert_fee() {
        return alert_fee;
    }

    public int getCancel() {
        return cancel;
    }

    public int getReassignment() {
        return reassignment;
    }

    public int getReport() {
        return report;
    }

    public void setAlert_fee(int alert_fee) {
        this.alert_fee = alert_fee;
    }

    public void setCancel(int cancel) {
        this.cancel = cancel;
    }

    public void setReassignment(int reassignment) {
        this.reassignment = reassignment;
    }

    public void setReport(int report) {
        this.report = report;
    }
}
