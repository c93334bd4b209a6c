/*
 * Gathers settings values under the short, flat names (relay_status, grabbing, transfer_grabbing,
 * transfer_demotion, waiting_time, number_limited) that OrderSettingBean accepts as alternate
 * keys. Unlike that bean it holds only status switches and chosen values, with no display flags or
 * tip texts. It keeps is_demotion, number_limited and transfer_demotion as single strings where
 * the settings bean has ListeningTypeBean lists. uid and sign travel in the same object, and every
 * member is a plain getter or setter with no validation.
 */
package com.beldario.app.bean;

import java.util.List;

/**
 * No constructor fills anything: ints start at 0, and Strings and the list start at null until
 * their setters run.
 */
public class OrderSettingRequestBean {
    private int real_time_status;
    private int relay_status;
    /**
     * This is held as a String, while the matching settings data is a list, and this class does no
     * conversion between the two.
     */
    private String is_demotion;
    /**
     * The name matches the settings bean's alternate key for a list field, but here the value is a
     * single String.
     */
    private String number_limited;
    private String real_time_route_address;
    private String real_time_route_lonlat;
    private int appointment_status;
    private int grabbing;
    private String transfer_demotion;
    private int transfer_grabbing;
    private int carpooling_status;
    private int incidentally_status;
    private int waiting_time;
    private int incidentally_autonomously_status;
    private String incidentally_autonomously_start_time;
    private String incidentally_autonomously_end_time;
    /**
     * Only a single airport string is kept. There is no counterpart to the settings bean's airport
     * list.
     */
    private String incidentally_autonomously_airport;
    private int special_status;

    /**
     * The name and type match OrderSettingBean, so the setter can take that bean's list as is and
     * keeps the same reference.
     */
    private List<ListeningTypeBean> carpooling_route_list;//拼车上线路线列表

    public List<ListeningTypeBean> getCarpooling_route_list() {
        return carpooling_route_list;
    }

    public void setCarpooling_route_list(List<ListeningTypeBean> carpooling_route_list) {
        this.carpooling_route_list = carpooling_route_list;
    }

    public int getAppointment_status() {
        return appointment_status;
    }

    public int getCarpooling_status() {
        return carpooling_status;
    }

    public int getGrabbing() {
        return grabbing;
    }

    public String getIncidentally_autonomously_airport() {
        return incidentally_autonomously_airport;
    }

    public String getIncidentally_autonomously_end_time() {
        return incidentally_autonomously_end_time;
    }

    public String getIncidentally_autonomously_start_time() {
        return incidentally_autonomously_start_time;
    }

    public int getIncidentally_autonomously_status() {
        return incidentally_autonomously_status;
    }

    public int getIncidentally_status() {
        return incidentally_status;
    }

    public String getIs_demotion() {
        return is_demotion;
    }

    public String getNumber_limited() {
        return number_limited;
    }

    public String getReal_time_route_address() {
        return real_time_route_address;
    }

    public String getReal_time_route_lonlat() {
        return real_time_route_lonlat;
    }

    public int getReal_time_status() {
        return real_time_status;
    }

    public int getRelay_status() {
        return relay_status;
    }

    /**
     * This reads a field declared at the bottom of the class. Java allows that, so the placement
     * does not change behavior.
     */
    public String getSign() {
        return sign;
    }

    public int getSpecial_status() {
        return special_status;
    }

    public String getTransfer_demotion() {
        return transfer_demotion;
    }

    public int getTransfer_grabbing() {
        return transfer_grabbing;
    }

    public String getUid() {
        return uid;
    }

    public int getWaiting_time() {
        return waiting_time;
    }

    public void setAppointment_status(int appointment_status) {
        this.appointment_status = appointment_status;
    }

    public void setCarpooling_status(int carpooling_status) {
        this.carpooling_status = carpooling_status;
    }

    public void setGrabbing(int grabbing) {
        this.grabbing = grabbing;
    }

    public void setIncidentally_autonomously_airport(String incidentally_autonomously_airport) {
        this.incidentally_autonomously_airport = incidentally_autonomously_airport;
    }

    public void setIncidentally_autonomously_end_time(String incidentally_autonomously_end_time) {
        this.incidentally_autonomously_end_time = incidentally_autonomously_end_time;
    }

    public void setIncidentally_autonomously_start_time(String incidentally_autonomously_start_time) {
        this.incidentally_autonomously_start_time = incidentally_autonomously_start_time;
    }

    public void setIncidentally_autonomously_status(int incidentally_autonomously_status) {
        this.incidentally_autonomously_status = incidentally_autonomously_status;
    }

    public void setIncidentally_status(int incidentally_status) {
        this.incidentally_status = incidentally_status;
    }

    public void setIs_demotion(String is_demotion) {
        this.is_demotion = is_demotion;
    }

    public void setNumber_limited(String number_limited) {
        this.number_limited = number_limited;
    }

    public void setReal_time_route_address(String real_time_route_address) {
        this.real_time_route_address = real_time_route_address;
    }

    public void setReal_time_route_lonlat(String real_time_route_lonlat) {
        this.real_time_route_lonlat = real_time_route_lonlat;
    }

    public void setReal_time_status(int real_time_status) {
        this.real_time_status = real_time_status;
    }

    public void setRelay_status(int relay_status) {
        this.relay_status = relay_status;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setSpecial_status(int special_status) {
        this.special_status = special_status;
    }

    public void setTransfer_demotion(String transfer_demotion) {
        this.transfer_demotion = transfer_demotion;
    }

    public void setTransfer_grabbing(int transfer_grabbing) {
        this.transfer_grabbing = transfer_grabbing;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setWaiting_time(int waiting_time) {
        this.waiting_time = waiting_time;
    }

    /**
     * uid and sign are declared after the accessors. Field position has no effect on how the
     * getters and setters above work.
     */
    private String uid;
    private String sign;


}
