/*
 * Pairs an int status code with a text description. The int starts at 0 and the text at null, and
 * nothing checks that the two agree.
 */
package com.beldario.app.bean;

public class ApprovalBean{
    private int status;
    private String status_desc;

    public int getStatus() {
        return status;
    }

    public String getStatus_desc() {
        return status_desc;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_desc(String status_desc) {
        this.status_desc = status_desc;
    }
}
