/*
 * Holds eleven text values, register_date included, and a success flag. Each has a getter and a
 * setter that copy the reference unchanged. register_date is declared after the other accessors
 * but behaves exactly like the rest, since declaration order has no effect on access.
 */
package com.beldario.app.bean;

public class AVehicleFaceBean{
    /**
     * 地址
     */
    private String addr;
    /**
     * 发动机号码
     */
    private String engine_num;
    /**
     * 签发日期
     */
    private String issue_date;
    /**
     * 车辆型号
     */
    private String model;
    /**
     * 所有人
     */
    private String owner;
    /**
     * 车牌号
     */
    private String plate_num;
    /**
     * Opaque text; nothing in this class generates or checks it.
     */
    private String request_id;
    private boolean success;
    /**
     * 使用性质
     */
    private String use_character;
    /**
     * 车辆类型
     */
    private String vehicle_type;
    /**
     * Stored as given, with no length or character check.
     */
    private String vin;

    public String getAddr() {
        return addr;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public String getModel() {
        return model;
    }

    public String getOwner() {
        return owner;
    }

    public String getPlate_num() {
        return plate_num;
    }

    /**
     * Returns whatever was last set, or null if the setter was never called.
     */
    public String getRequest_id() {
        return request_id;
    }

    /**
     * Reads false until setSuccess(true) runs.
     */
    public boolean isSuccess() {
        return success;
    }

    public String getUse_character() {
        return use_character;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public String getVin() {
        return vin;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUse_character(String use_character) {
        this.use_character = use_character;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    /**
     * 注册时间
     */
    private String   register_date;

    /**
     * Declared at the end of the class but handled like the other dates here: it is kept as text,
     * so no format is checked.
     */
    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }
}
