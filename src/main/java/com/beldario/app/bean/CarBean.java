/*
 * Holds one vehicle-control record: a request message, id, numeric status and type, a reason, and
 * car details. Several fields accept two JSON key names through Gson's alternate names.
 * change_car_info nests a second CarBean of the same shape, so one record can carry both current
 * and changed car data.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

//控车记录实体类
public class CarBean {


    /**
     * message : 您的控车申请已提交，我们会尽快处理
     * id : 64
     * status : 2
     * reason :
     * type : 1
     * car_color : 黑色
     * car_pattern_name : 网约车
     */

    private String message;
    private String id;
    /**
     * status and type are ints, so a missing key reads as 0.
     */
    private int status;
    private String reason;
    private int type;
    /**
     * Gson reads either car_id or car_number into this field and writes it back under car_id, so
     * serialized output never uses car_number.
     */
    @SerializedName(value = "car_id", alternate = {"car_number"})
    private String car_number;
    private String car_color;
    private String car_pattern_name;
    @SerializedName(value = "car_comment", alternate = {"car_comment_name"})
    private String car_comment_name;
    private String car_type_name; // 套牌、洗车必有
    /**
     * The nested record reuses every mapping of this class. The chain ends where the key is absent
     * and the field stays null.
     */
    @SerializedName(value = "change", alternate = {"change_car_info"})
    private CarBean change_car_info;

    public String getCar_color() {
        return car_color;
    }

    public String getCar_comment_name() {
        return car_comment_name;
    }

    public String getCar_number() {
        return car_number;
    }

    public String getCar_pattern_name() {
        return car_pattern_name;
    }

    public String getCar_type_name() {
        return car_type_name;
    }

    public CarBean getChange_car_info() {
        return change_car_info;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getReason() {
        return reason;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public void setCar_color(String car_color) {
        this.car_color = car_color;
    }

    public void setCar_comment_name(String car_comment_name) {
        this.car_comment_name = car_comment_name;
    }

    public void setCar_number(String car_number) {
        this.car_number = car_number;
    }

    public void setCar_pattern_name(String car_pattern_name) {
        this.car_pattern_name = car_pattern_name;
    }

    public void setCar_type_name(String car_type_name) {
        this.car_type_name = car_type_name;
    }

    public void setChange_car_info(CarBean change_car_info) {
        this.change_car_info = change_car_info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setType(int type) {
        this.type = type;
    }
}
