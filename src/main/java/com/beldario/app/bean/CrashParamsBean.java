/*
 * Carries one crash report as five String fields with plain getters and setters, and none of them
 * is checked or converted here.
 */
package com.beldario.app.bean;

/*********************************************************************
 * @ Module       : 异常日志参数对象
 **********************************************************************/
public class CrashParamsBean {

    private String phone;
    private String phone_com;
    /**
     * happen_at and app_version are Strings, so any time or version format is passed through
     * unchanged and never parsed.
     */
    private String happen_at;
    private String app_version;
    /**
     * app_exception holds the whole exception text as one string, and nothing here limits its
     * length.
     */
    private String app_exception;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhone_com() {
        return phone_com;
    }

    public void setPhone_com(String phone_com) {
        this.phone_com = phone_com;
    }

    public String getHappen_at() {
        return happen_at;
    }

    public void setHappen_at(String happen_at) {
        this.happen_at = happen_at;
    }

    public String getApp_version() {
        return app_version;
    }

    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }

    public String getApp_exception() {
        return app_exception;
    }

    public void setApp_exception(String app_exception) {
        this.app_exception = app_exception;
    }
}
