/*
 * Holds a driver's identity and driving-licence data (name, sex, nation, address, ID card number,
 * validity and image URLs, licence number and dates) plus city and team references. Unlike
 * DriverPreCerBean it is not Serializable, and it performs no validation.
 */
package com.beldario.app.bean;

//注册司机认证->个人信息
public class DriverPrePersonalBean {

    /**
     * City and team both use CityBean, so they share one structure; each stays null until set.
     */
    private CityBean city_info;
    private String drive_license_a_url;
    private String drive_license_b_url;
    /**
     * The validity and start values are plain strings; expiry or ordering is never checked here.
     */
    private String drive_license_effective;
    private String drive_license_number;
    private String drive_license_start;
    /**
     * The ID card number is a String, so leading zeros and non-digit characters are kept as given.
     */
    private String id_card;
    /**
     * The a and b fields are two separate URLs for the same document; this class does not link
     * them to each other or to hold_url.
     */
    private String id_card_a_url;
    private String id_card_b_url;
    private String id_card_effective;
    private String id_card_hold_url;
    private String issuing_agency;
    private String name;
    private String nation;
    private String permanent_address;
    private String sex;
    private CityBean team_info;

    public CityBean getCity_info() {
        return city_info;
    }

    public String getDrive_license_a_url() {
        return drive_license_a_url;
    }

    public String getDrive_license_b_url() {
        return drive_license_b_url;
    }

    public String getDrive_license_effective() {
        return drive_license_effective;
    }

    public String getDrive_license_number() {
        return drive_license_number;
    }

    public String getDrive_license_start() {
        return drive_license_start;
    }

    public String getId_card() {
        return id_card;
    }

    public String getId_card_a_url() {
        return id_card_a_url;
    }

    public String getId_card_b_url() {
        return id_card_b_url;
    }

    public String getId_card_effective() {
        return id_card_effective;
    }

    public String getId_card_hold_url() {
        return id_card_hold_url;
    }

    public String getIssuing_agency() {
        return issuing_agency;
    }

    public String getName() {
        return name;
    }

    public String getNation() {
        return nation;
    }

    public String getPermanent_address() {
        return permanent_address;
    }

    public String getSex() {
        return sex;
    }

    public CityBean getTeam_info() {
        return team_info;
    }

    public void setCity_info(CityBean city_info) {
        this.city_info = city_info;
    }

    public void setDrive_license_a_url(String drive_license_a_url) {
        this.drive_license_a_url = drive_license_a_url;
    }

    public void setDrive_license_b_url(String drive_license_b_url) {
        this.drive_license_b_url = drive_license_b_url;
    }

    public void setDrive_license_effective(String drive_license_effective) {
        this.drive_license_effective = drive_license_effective;
    }

    public void setDrive_license_number(String drive_license_number) {
        this.drive_license_number = drive_license_number;
    }

    public void setDrive_license_start(String drive_license_start) {
        this.drive_license_start = drive_license_start;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setId_card_a_url(String id_card_a_url) {
        this.id_card_a_url = id_card_a_url;
    }

    public void setId_card_b_url(String id_card_b_url) {
        this.id_card_b_url = id_card_b_url;
    }

    public void setId_card_effective(String id_card_effective) {
        this.id_card_effective = id_card_effective;
    }

    public void setId_card_hold_url(String id_card_hold_url) {
        this.id_card_hold_url = id_card_hold_url;
    }

    public void setIssuing_agency(String issuing_agency) {
        this.issuing_agency = issuing_agency;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public void setPermanent_address(String permanent_address) {
        this.permanent_address = permanent_address;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setTeam_info(CityBean team_info) {
        this.team_info = team_info;
    }
}
