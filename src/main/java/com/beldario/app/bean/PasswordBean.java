/*
 * Holds the result of a password login: a boolean status, whether the device is common, a device
 * info id, a DriverBean with the account details, and an int whitelist marker. Values are stored
 * and returned unchanged, with no checks between them.
 */
package com.beldario.app.bean;

/**
 * description: 密码登陆Bean
 */
public class PasswordBean {
    private boolean status;
    private boolean is_common_equip;//是否常用设备
    private String device_info_id;
    private DriverBean info;
    /**
     * is_white is an int while the other flags are booleans, so test it against a number rather
     * than as true or false.
     */
    private int is_white;//当前账号是否白名单

    public int getIs_white() {
        return is_white;
    }

    public void setIs_white(int is_white) {
        this.is_white = is_white;
    }

    public String getDevice_info_id() {
        return device_info_id;
    }

    /**
     * This returns the stored DriverBean reference, which is null until it is set or filled.
     */
    public DriverBean getInfo() {
        return info;
    }

    /**
     * The getter name puts the JavaBean is prefix on a field that already starts with is_, giving
     * isIs_common_equip.
     */
    public boolean isIs_common_equip() {
        return is_common_equip;
    }

    public boolean isStatus() {
        return status;
    }

    public void setDevice_info_id(String device_info_id) {
        this.device_info_id = device_info_id;
    }

    public void setInfo(DriverBean info) {
        this.info = info;
    }

    public void setIs_common_equip(boolean is_common_equip) {
        this.is_common_equip = is_common_equip;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }


}
