/*
 * Stores fourteen String fields of commercial and compulsory insurance data (dates, names, photos,
 * policy numbers, amount and premium) plus two document URLs. It is a Serializable holder with one
 * getter and one setter per field and no checks.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Serializable lets an instance be passed whole, for example as an Intent extra. No
 * serialVersionUID is declared, so the JVM derives one from the class shape; adding or renaming
 * fields makes copies serialized earlier unreadable.
 */
public class DriverPreCerBean implements Serializable{

    /**
     * Dates are kept exactly as supplied. Nothing here parses them or compares start with end, so
     * an end date before its start is accepted.
     */
    private String business_insurance_end_date;
    private String business_insurance_name;
    /**
     * Each photos field is a single String, and this class imposes no format on its content.
     */
    private String business_insurance_photos;
    private String business_insurance_start_date;
    private String business_policy_no;
    /**
     * Amount and premium are strings as well. Any arithmetic needs the caller to parse them, and
     * null or non-numeric values pass through unchanged.
     */
    private String compulsory_insurance_amount;
    private String compulsory_insurance_end_date;
    private String compulsory_insurance_name;
    private String compulsory_insurance_photos;
    private String compulsory_insurance_premium;
    private String compulsory_insurance_start_date;
    private String compulsory_policy_no;
    /**
     * Both URL fields are stored as given, with no check that they are well formed.
     */
    private String online_car_hailing_license_url;
    private String transport_certificate_url;

    public String getBusiness_insurance_end_date() {
        return business_insurance_end_date;
    }

    public String getBusiness_insurance_name() {
        return business_insurance_name;
    }

    public String getBusiness_insurance_photos() {
        return business_insurance_photos;
    }

    public String getBusiness_insurance_start_date() {
        return business_insurance_start_date;
    }

    public String getBusiness_policy_no() {
        return business_policy_no;
    }

    public String getCompulsory_insurance_amount() {
        return compulsory_insurance_amount;
    }

    public String getCompulsory_insurance_end_date() {
        return compulsory_insurance_end_date;
    }

    public String getCompulsory_insurance_name() {
        return compulsory_insurance_name;
    }

    public String getCompulsory_insurance_photos() {
        return compulsory_insurance_photos;
    }

    public String getCompulsory_insurance_premium() {
        return compulsory_insurance_premium;
    }

    public String getCompulsory_insurance_start_date() {
        return compulsory_insurance_start_date;
    }

    public String getCompulsory_policy_no() {
        return compulsory_policy_no;
    }

    public String getOnline_car_hailing_license_url() {
        return online_car_hailing_license_url;
    }

    public String getTransport_certificate_url() {
        return transport_certificate_url;
    }

    /**
     * Every setter overwrites unconditionally and accepts null or empty strings.
     */
    public void setBusiness_insurance_end_date(String business_insurance_end_date) {
        this.business_insurance_end_date = business_insurance_end_date;
    }

    public void setBusiness_insurance_name(String business_insurance_name) {
        this.business_insurance_name = business_insurance_name;
    }

    public void setBusiness_insurance_photos(String business_insurance_photos) {
        this.business_insurance_photos = business_insurance_photos;
    }

    public void setBusiness_insurance_start_date(String business_insurance_start_date) {
        this.business_insurance_start_date = business_insurance_start_date;
    }

    public void setBusiness_policy_no(String business_policy_no) {
        this.business_policy_no = business_policy_no;
    }

    public void setCompulsory_insurance_amount(String compulsory_insurance_amount) {
        this.compulsory_insurance_amount = compulsory_insurance_amount;
    }

    public void setCompulsory_insurance_end_date(String compulsory_insurance_end_date) {
        this.compulsory_insurance_end_date = compulsory_insurance_end_date;
    }

    public void setCompulsory_insurance_name(String compulsory_insurance_name) {
        this.compulsory_insurance_name = compulsory_insurance_name;
    }

    public void setCompulsory_insurance_photos(String compulsory_insurance_photos) {
        this.compulsory_insurance_photos = compulsory_insurance_photos;
    }

    public void setCompulsory_insurance_premium(String compulsory_insurance_premium) {
        this.compulsory_insurance_premium = compulsory_insurance_premium;
    }

    public void setCompulsory_insurance_start_date(String compulsory_insurance_start_date) {
        this.compulsory_insurance_start_date = compulsory_insurance_start_date;
    }

    public void setCompulsory_policy_no(String compulsory_policy_no) {
        this.compulsory_policy_no = compulsory_policy_no;
    }

    public void setOnline_car_hailing_license_url(String online_car_hailing_license_url) {
        this.online_car_hailing_license_url = online_car_hailing_license_url;
    }

    public void setTransport_certificate_url(String transport_certificate_url) {
        this.transport_certificate_url = transport_certificate_url;
    }
}
