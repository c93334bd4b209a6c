/*
 * Holds nine text values and a success flag, each reached through a getter that returns the field
 * as stored and a setter that overwrites it without checks. Capacity, mass and dimension values
 * are all Strings rather than numbers.
 */
package com.beldario.app.bean;

//行驶证背面
public class AVehicleBackBean{
    /**
     * 核定载客
     */
    private String appproved_passenger_capacity;
    /**
     * 核定载质量
     */
    private String approved_load;
    /**
     * 档案编号
     */
    private String file_no;
    /**
     * 总质量
     */
    private String gross_mass;
    /**
     * 检验记录
     */
    private String inspection_record;
    /**
     * 外廓尺寸
     */
    private String overall_dimension;
    /**
     * 车牌号
     */
    private String plate_num;
    /**
     * Starts false and changes only through setSuccess.
     */
    private boolean success;
    /**
     * 准牵引总质量
     */
    private String traction_mass;
    /**
     * 整备质量
     */
    private String unladen_mass;

    /**
     * Capacity, load, mass and dimension values come back as the exact stored text. Callers must
     * parse them themselves before comparing, adding or converting, and must handle text that does
     * not parse.
     */
    public String getAppproved_passenger_capacity() {
        return appproved_passenger_capacity;
    }

    public String getApproved_load() {
        return approved_load;
    }

    public String getFile_no() {
        return file_no;
    }

    public String getGross_mass() {
        return gross_mass;
    }

    /**
     * Returned as a single String; this class imposes no structure on the record.
     */
    public String getInspection_record() {
        return inspection_record;
    }

    public String getOverall_dimension() {
        return overall_dimension;
    }

    /**
     * This class does not link this value to the plate_num in AVehicleFaceBean; any matching
     * between the two is left to callers.
     */
    public String getPlate_num() {
        return plate_num;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getTraction_mass() {
        return traction_mass;
    }

    public String getUnladen_mass() {
        return unladen_mass;
    }

    public void setAppproved_passenger_capacity(String appproved_passenger_capacity) {
        this.appproved_passenger_capacity = appproved_passenger_capacity;
    }

    public void setApproved_load(String approved_load) {
        this.approved_load = approved_load;
    }

    public void setFile_no(String file_no) {
        this.file_no = file_no;
    }

    public void setGross_mass(String gross_mass) {
        this.gross_mass = gross_mass;
    }

    public void setInspection_record(String inspection_record) {
        this.inspection_record = inspection_record;
    }

    public void setOverall_dimension(String overall_dimension) {
        this.overall_dimension = overall_dimension;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    /**
     * Calling this with false is indistinguishable from never calling it, since the field already
     * starts false.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setTraction_mass(String traction_mass) {
        this.traction_mass = traction_mass;
    }

    public void setUnladen_mass(String unladen_mass) {
        this.unladen_mass = unladen_mass;
    }
}
