/*
 * Holds one order's record: ids, type and pricing labels, start and end addresses with POIs, time
 * texts, distance, status codes, carpooling data, coupons and optional flight data. It is a flat
 * mutable bean in which each getter returns the stored field and each setter replaces it without
 * validation, so there is no call order to keep. OrderDetailBean holds one instance of it as its
 * order_info field.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 更多信息-订单信息里面的字段
 */

public class OrderInfoBean implements Serializable {
    /**
     * Serializable without a declared serialVersionUID, so its stream identity follows the field
     * list; keep the fields stable if serialized copies must stay readable.
     */
    private String car_type;
    private String car_type_name;
    private String carpooling_order_id;
    private int carpooling_order_status;
    private String carriage;
    private String charter_days;
    /**
     * Null until set; getCoupon returns this same list, not a copy.
     */
    private List<String> coupon;
    private String day_id;
    private String drive_price;
    private String end_add;
    private String end_poi;
    /**
     * Nested bean that stays null unless set; when it is non-null and this bean is serialized, it
     * must be Serializable as well.
     */
    private OrderFlightInfoBean flight_info;
    /**
     * Carpooling flag kept as a raw int; carpooling_order_id and carpooling_order_status are
     * separate fields that are neither checked against it nor cleared with it.
     */
    private int is_carpooling;
    /**
     * km, drive_price and charter_days are kept as text, so doing arithmetic needs a parse first,
     * and a null or non-numeric value makes that parse throw.
     */
    private String km;
    /**
     * Status-style ints default to 0 when never set, so a 0 here cannot be told apart from a
     * missing value.
     */
    private int next_status_id;
    private String number;
    private String order_desc;
    private String order_id;
    private String order_track_url;
    private String order_type;
    private String order_type_name;
    private String oth_order_id;
    private String platform;
    private String pricing_type;
    private String start_add;
    private String start_poi;
    /**
     * status and status_id are independent fields: setting one never updates the other, and
     * status_name is not derived from either.
     */
    private int status;
    private int status_id;
    private String status_name;
    private int strategy;
    /**
     * Times are stored as text in whatever form they are set; nothing here parses or checks them,
     * and the same holds for time and use_time.
     */
    private String sys_expect_book_time;
    private String time;
    private int to_pay;
    private String traveled_info;
    private String use_time;

    public String getCar_type() {
        return car_type;
    }

    public String getCar_type_name() {
        return car_type_name;
    }

    public String getCarpooling_order_id() {
        return carpooling_order_id;
    }

    public int getCarpooling_order_status() {
        return carpooling_order_status;
    }

    public String getCarriage() {
        return carriage;
    }

    public String getCharter_days() {
        return charter_days;
    }

    public List<String> getCoupon() {
        return coupon;
    }

    public String getDay_id() {
        return day_id;
    }

    public String getDrive_price() {
        return drive_price;
    }

    public String getEnd_add() {
        return end_add;
    }

    public String getEnd_poi() {
        return end_poi;
    }

    public OrderFlightInfoBean getFlight_info() {
        return flight_info;
    }

    public int getIs_carpooling() {
        return is_carpooling;
    }

    public String getKm() {
        return km;
    }

    public int getNext_status_id() {
        return next_status_id;
    }

    public String getNumber() {
        return number;
    }

    public String getOrder_desc() {
        return order_desc;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getOrder_track_url() {
        return order_track_url;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getOth_order_id() {
        return oth_order_id;
    }

    public String getPlatform() {
        return platform;
    }

    public String getPricing_type() {
        return pricing_type;
    }

    public String getStart_add() {
        return start_add;
    }

    public String getStart_poi() {
        return start_poi;
    }

    public int getStatus() {
        return status;
    }

    public int getStatus_id() {
        return status_id;
    }

    public String getStatus_name() {
        return status_name;
    }

    public int getStrategy() {
        return strategy;
    }

    public String getSys_expect_book_time() {
        return sys_expect_book_time;
    }

    public String getTime() {
        return time;
    }

    public int getTo_pay() {
        return to_pay;
    }

    public String getTraveled_info() {
        return traveled_info;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setCar_type(String car_type) {
        this.car_type = car_type;
    }

    public void setCar_type_name(String car_type_name) {
        this.car_type_name = car_type_name;
    }

    public void setCarpooling_order_id(String carpooling_order_id) {
        this.carpooling_order_id = carpooling_order_id;
    }

    public void setCarpooling_order_status(int carpooling_order_status) {
        this.carpooling_order_status = carpooling_order_status;
    }

    public void setCarriage(String carriage) {
        this.carriage = carriage;
    }

    public void setCharter_days(String charter_days) {
        this.charter_days = charter_days;
    }

    /**
     * Stores the passed list by reference, so later changes the caller makes to that list appear
     * here too.
     */
    public void setCoupon(List<String> coupon) {
        this.coupon = coupon;
    }

    public void setDay_id(String day_id) {
        this.day_id = day_id;
    }

    public void setDrive_price(String drive_price) {
        this.drive_price = drive_price;
    }

    public void setEnd_add(String end_add) {
        this.end_add = end_add;
    }

    public void setEnd_poi(String end_poi) {
        this.end_poi = end_poi;
    }

    public void setFlight_info(OrderFlightInfoBean flight_info) {
        this.flight_info = flight_info;
    }

    public void setIs_carpooling(int is_carpooling) {
        this.is_carpooling = is_carpooling;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public void setNext_status_id(int next_status_id) {
        this.next_status_id = next_status_id;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setOrder_desc(String order_desc) {
        this.order_desc = order_desc;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setOrder_track_url(String order_track_url) {
        this.order_track_url = order_track_url;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setOth_order_id(String oth_order_id) {
        this.oth_order_id = oth_order_id;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPricing_type(String pricing_type) {
        this.pricing_type = pricing_type;
    }

    public void setStart_add(String start_add) {
        this.start_add = start_add;
    }

    public void setStart_poi(String start_poi) {
        this.start_poi = start_poi;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setStatus_id(int status_id) {
        this.status_id = status_id;
    }

    public void setStatus_name(String status_name) {
        this.status_name = status_name;
    }

    public void setStrategy(int strategy) {
        this.strategy = strategy;
    }

    public void setSys_expect_book_time(String sys_expect_book_time) {
        this.sys_expect_book_time = sys_expect_book_time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTo_pay(int to_pay) {
        this.to_pay = to_pay;
    }

    public void setTraveled_info(String traveled_info) {
        this.traveled_info = traveled_info;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }


}
