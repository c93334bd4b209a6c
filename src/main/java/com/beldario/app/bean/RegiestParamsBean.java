/*
 * Gathers a whole registration into one request: account fields, document fields and car details.
 * Every field is a string set as given. No setter checks format or presence, and nothing in this
 * class reads the fields back.
 */
package com.beldario.app.bean;

/**
 * A driver's registration with documents and car.
 */
public class RegiestParamsBean {
    private String name;
    private String phone;
    /**
     * The password and its confirmation are stored separately, and nothing here compares them.
     */
    private String password;
    private String password_confirmation;
    private String device_id;
    /**
     * id_car_id is a separate field from car_id below; setting one does not fill the other.
     */
    private String id_car_id;
    private String id_card;
    private String id_card_b;
    private String drive_card;
    private String drive_card_b;
    private String xingshizheng;
    private String zigezheng;
    /**
     * car_com, car_pattern and car_type are plain strings here, unlike the NameBean objects that
     * MyCarDataBean returns for a car.
     */
    private String car_id;
    private String car_com;
    private String car_pattern;
    private String car_type;
    /**
     * team_code is a single string; MyCarDataBean's team likewise exposes only a code.
     */
    private String team_code;

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPassword_confirmation(String password_confirmation) {
        this.password_confirmation = password_confirmation;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public void setId_car_id(String id_car_id) {
        this.id_car_id = id_car_id;
    }

    public void setId_card(String id_card) {
        this.id_card = id_card;
    }

    public void setId_card_b(String id_card_b) {
        this.id_card_b = id_card_b;
    }

    public void setDrive_card(String drive_card) {
        this.drive_card = drive_card;
    }

    public void setDrive_card_b(String drive_card_b) {
        this.drive_card_b = drive_card_b;
    }

    public void setXingshizheng(String xingshizheng) {
        this.xingshizheng = xingshizheng;
    }

    public void setZigezheng(String zigezheng) {
        this.zigezheng = zigezheng;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setCar_com(String car_com) {
        this.car_com = car_com;
    }

    public void setCar_pattern(String car_pattern) {
        this.car_pattern = car_pattern;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setTeam_code(String team_code) {
        this.team_code = team_code;
    }
}
