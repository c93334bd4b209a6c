/*
 * Holds the data for the personal center: car details, the driver's name and pictures, the team
 * name, two int update flags, a list of display tags and a CarBean of changed car information.
 * Most fields carry @SerializedName whose primary key differs from the field name. Gson reads
 * either key but writes only the primary one; for example, car_number is filled from car_id or
 * car_number and is written back as car_id. PersonalTagBean is the element type of tag_list, and
 * each entry holds one color and one text.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * description: 个人中心Bean
 */
public class PersonalBean {

    private String car_color;
    /**
     * The primary key is car_comment, and the field's own name car_comment_name works only as an
     * alternate key when reading.
     */
    @SerializedName(value = "car_comment", alternate = {"car_comment_name"})
    private String car_comment_name;
    @SerializedName(value = "car_id", alternate = {"car_number"})
    private String car_number;
    private String car_pattern_name;
    private String car_type_name;
    /**
     * The two update flags are ints that read 0 when absent. Nothing here limits them to 0 or 1.
     */
    private int is_update_car_info;
    private int is_update_drive_info;
    /**
     * The short key tag also fills this list. When both keys are absent the list stays null.
     */
    @SerializedName(value = "tag_list", alternate = {"tag"})
    private List<PersonalTagBean> tag_list;
    private String team_name;
    /**
     * The nested object is read from change or change_car_info into a CarBean, and the field is
     * null when both keys are absent.
     */
    @SerializedName(value = "change", alternate = {"change_car_info"})
    private CarBean change_car_info;
    /**
     * head_picture is the primary key and head_img_url is accepted only when reading.
     */
    @SerializedName(value = "head_picture", alternate = {"head_img_url"})
    private String head_img_url;//司机头像
    /**
     * The primary key is camelCase, driveImgurl, unlike the snake_case keys around it, and it must
     * match exactly, including case.
     */
    @SerializedName(value = "driveImgurl", alternate = {"drive_img_url"})
    private String drive_img_url;
    @SerializedName(value = "driveName", alternate = {"drive_name"})
    private String drive_name;


    public String getCar_color() {
        return car_color;
    }

    public String getHead_img_url() {
        return head_img_url;
    }

    public void setHead_img_url(String head_img_url) {
        this.head_img_url = head_img_url;
    }

    public String getDrive_img_url() {
        return drive_img_url;
    }

    public void setDrive_img_url(String drive_img_url) {
        this.drive_img_url = drive_img_url;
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

    public int getIs_update_car_info() {
        return is_update_car_info;
    }

    public int getIs_update_drive_info() {
        return is_update_drive_info;
    }

    public List<PersonalTagBean> getTag_list() {
        return tag_list;
    }

    public String getTeam_name() {
        return team_name;
    }

    public CarBean getChange_car_info() {
        return change_car_info;
    }

    public void setChange_car_info(CarBean change_car_info) {
        this.change_car_info = change_car_info;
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

    public void setIs_update_car_info(int is_update_car_info) {
        this.is_update_car_info = is_update_car_info;
    }

    public void setIs_update_drive_info(int is_update_drive_info) {
        this.is_update_drive_info = is_update_drive_info;
    }

    public void setTag_list(List<PersonalTagBean> tag_list) {
        this.tag_list = tag_list;
    }

    public void setTeam_name(String team_name) {
        this.team_name = team_name;
    }

    public String getDrive_name() {
        return drive_name;
    }

    public void setDrive_name(String drive_name) {
        this.drive_name = drive_name;
    }

    /**
     * This class is declared as a non-static inner class, so in Java each instance belongs to an
     * enclosing PersonalBean. Creating one by hand needs an outer object, as in outer.new
     * PersonalTagBean().
     */
    public class PersonalTagBean {
        /**
         * color : 标签颜色色值
         * value : 标签文字
         */

        private String color;
        private String value;


        /**
         * The color is returned exactly as stored; nothing here parses or checks it.
         */
        public String getColor() {
            return color;
        }

        public String getValue() {
            return value;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setValue(String value) {
            this.value = value;
        }

    }

}
