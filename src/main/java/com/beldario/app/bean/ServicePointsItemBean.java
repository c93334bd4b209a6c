/*
 * Describes one service-points record: ids for the record, the driver (drive_id), the order and
 * the setting, an amount num, a type, two time strings, and the nested setting object
 * get_service_points_setting. Because it implements Serializable, Java serialization also walks
 * the nested CommonBean, which must itself be serializable whenever that field is non-null. The
 * int ids default to 0 when absent, while order_id and service_points_setting_id are Strings and
 * default to null.
 */
package com.beldario.app.bean;

import java.io.Serializable;

public class ServicePointsItemBean implements Serializable {
    private String created_at;
    private String date;
    private int drive_id;
    private CommonBean get_service_points_setting;
    private int id;
    /**
     * The amount is a String, so callers must parse it before doing any arithmetic with it.
     */
    private String num;
    private String order_id;
    private String service_points_setting_id;
    private String type;

    public String getCreated_at() {
        return this.created_at;
    }

    public String getDate() {
        return this.date;
    }

    public int getDrive_id() {
        return this.drive_id;
    }

    public CommonBean getGet_service_points_setting() {
        return this.get_service_points_setting;
    }

    public int getId() {
        return this.id;
    }

    public String getNum() {
        return this.num;
    }

    public String getOrder_id() {
        return this.order_id;
    }

    public String getService_points_setting_id() {
        return this.service_points_setting_id;
    }

    public String getType() {
        return this.type;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDrive_id(int drive_id) {
        this.drive_id = drive_id;
    }

    public void setGet_service_points_setting(CommonBean get_service_points_setting) {
        this.get_service_points_setting = get_service_points_setting;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setService_points_setting_id(String service_points_setting_id) {
        this.service_points_setting_id = service_points_setting_id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
