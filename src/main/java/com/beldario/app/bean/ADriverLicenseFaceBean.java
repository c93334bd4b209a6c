/*
 * Holds eight text values and a success flag, each behind a getter and setter that store the
 * argument unchanged, with no validation or conversion.
 */
package com.beldario.app.bean;

public class ADriverLicenseFaceBean{
    /**
     * 地址
     */
    private String addr;
    /**
     * 有效期限
     */
    private String end_date;
    /**
     * Kept as a String like the other dates in this class, so no date format is checked; comparing
     * or sorting these values needs parsing first.
     */
    private String issue_date;
    private String name;
    /**
     * 证号
     */
    private String num;
    /**
     * Free text; no set of allowed values is enforced.
     */
    private String sex;
    /**
     * 起始日期
     */
    private String start_date;
    /**
     * 车辆等级
     */
    private String vehicle_type;
    /**
     * Primitive boolean, so it reads false until set, which a caller cannot tell apart from an
     * explicit false.
     */
    private boolean success;

    public String getAddr() {
        return addr;
    }

    public String getEnd_date() {
        return end_date;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public String getSex() {
        return sex;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setEnd_date(String end_date) {
        this.end_date = end_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }
}
