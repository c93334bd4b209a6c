/*
 * Holds three text values and two boolean flags, with plain accessors that store each argument
 * unchanged.
 */
package com.beldario.app.bean;

public class AIDCardBackBean{
    /**
     * 有效期限
     */
    private String end_date;
    /**
     * 签发机关
     */
    private String issue;
    /**
     * 起始日期
     */
    private String start_date;
    /**
     * The accessors are named isIs_fake and setIs_fake because the field name itself starts with
     * is. Both booleans default to false, so an unset flag looks the same as a false one.
     */
    private boolean is_fake;
    private boolean success;

    public String getEnd_date() {
        return end_date;
    }

    public String getIssue() {
        return issue;
    }

    public String getStart_date() {
        return start_date;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setIssue(String issue) {
        this.issue = issue;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isIs_fake() {
        return is_fake;
    }

    public void setIs_fake(boolean is_fake) {
        this.is_fake = is_fake;
    }
}
