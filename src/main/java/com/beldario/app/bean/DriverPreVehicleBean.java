/*
 * Holds vehicle registration data (plate, VIN, owner, registration date, displacement, several
 * image URLs) plus object references for energy type, brand, model, vehicle type, colours and
 * nature. It is a mutable, non-Serializable holder with one getter and setter per field.
 */
package com.beldario.app.bean;

public class DriverPreVehicleBean {

    /**
     * car_id and id are two separate fields; nothing here relates them.
     */
    private String car_id;
    private String driving_license_a_url;
    private String driving_license_b_url;
    /**
     * Energy type, brand, model and vehicle type all reuse CityBean; licence and body colour use
     * ColorBean; nature uses CommonBean. Each is null until set.
     */
    private CityBean energy_type;
    private String id;
    private ColorBean license_color_info;
    private String license_plate;
    private CityBean vehicle_brand;
    private ColorBean vehicle_color_info;
    /**
     * Displacement and registration date are strings, so any numeric or date handling belongs to
     * the caller.
     */
    private String vehicle_displacement;
    /**
     * Each image field holds one URL string with no format check.
     */
    private String vehicle_forty_five_url;
    private String vehicle_group_photo_url;
    private CityBean vehicle_model_info;
    private CommonBean vehicle_nature;
    private String vehicle_owner;
    private String vehicle_registration_date;
    private String vehicle_trunk_url;
    private CityBean vehicle_type_info;
    /**
     * VIN and verification number are free text; no length or character rules are enforced.
     */
    private String vehicle_vin;
    private String verification_number;

    public String getCar_id() {
        return car_id;
    }

    public String getDriving_license_a_url() {
        return driving_license_a_url;
    }

    public String getDriving_license_b_url() {
        return driving_license_b_url;
    }

    public CityBean getEnergy_type() {
        return energy_type;
    }

    public String getId() {
        return id;
    }

    public ColorBean getLicense_color_info() {
        return license_color_info;
    }

    public String getLicense_plate() {
        return license_plate;
    }

    public CityBean getVehicle_brand() {
        return vehicle_brand;
    }

    public ColorBean getVehicle_color_info() {
        return vehicle_color_info;
    }

    public String getVehicle_displacement() {
        return vehicle_displacement;
    }

    public String getVehicle_forty_five_url() {
        return vehicle_forty_five_url;
    }

    public String getVehicle_group_photo_url() {
        return vehicle_group_photo_url;
    }

    public CityBean getVehicle_model_info() {
        return vehicle_model_info;
    }

    public CommonBean getVehicle_nature() {
        return vehicle_nature;
    }

    public String getVehicle_owner() {
        return vehicle_owner;
    }

    public String getVehicle_registration_date() {
        return vehicle_registration_date;
    }

    public String getVehicle_trunk_url() {
        return vehicle_trunk_url;
    }

    public CityBean getVehicle_type_info() {
        return vehicle_type_info;
    }

    public String getVehicle_vin() {
        return vehicle_vin;
    }

    public String getVerification_number() {
        return verification_number;
    }

    /**
     * Setters overwrite unconditionally and accept null.
     */
    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setDriving_license_a_url(String driving_license_a_url) {
        this.driving_license_a_url = driving_license_a_url;
    }

    public void setDriving_license_b_url(String driving_license_b_url) {
        this.driving_license_b_url = driving_license_b_url;
    }

    public void setEnergy_type(CityBean energy_type) {
        this.energy_type = energy_type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLicense_color_info(ColorBean license_color_info) {
        this.license_color_info = license_color_info;
    }

    public void setLicense_plate(String license_plate) {
        this.license_plate = license_plate;
    }

    public void setVehicle_brand(CityBean vehicle_brand) {
        this.vehicle_brand = vehicle_brand;
    }

    public void setVehicle_color_info(ColorBean vehicle_color_info) {
        this.vehicle_color_info = vehicle_color_info;
    }

    public void setVehicle_displacement(String vehicle_displacement) {
        this.vehicle_displacement = vehicle_displacement;
    }

    public void setVehicle_forty_five_url(String vehicle_forty_five_url) {
        this.vehicle_forty_five_url = vehicle_forty_five_url;
    }

    public void setVehicle_group_photo_url(String vehicle_group_photo_url) {
        this.vehicle_group_photo_url = vehicle_group_photo_url;
    }

    public void setVehicle_model_info(CityBean vehicle_model_info) {
        this.vehicle_model_info = vehicle_model_info;
    }

    public void setVehicle_nature(CommonBean vehicle_nature) {
        this.vehicle_nature = vehicle_nature;
    }

    public void setVehicle_owner(String vehicle_owner) {
        this.vehicle_owner = vehicle_owner;
    }

    public void setVehicle_registration_date(String vehicle_registration_date) {
        this.vehicle_registration_date = vehicle_registration_date;
    }

    public void setVehicle_trunk_url(String vehicle_trunk_url) {
        this.vehicle_trunk_url = vehicle_trunk_url;
    }

    public void setVehicle_type_info(CityBean vehicle_type_info) {
        this.vehicle_type_info = vehicle_type_info;
    }

    public void setVehicle_vin(String vehicle_vin) {
        this.vehicle_vin = vehicle_vin;
    }

    public void setVerification_number(String verification_number) {
        this.verification_number = verification_number;
    }
}
