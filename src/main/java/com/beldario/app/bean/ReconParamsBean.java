package com.beldario.app.bean;

/**
 * Request of a page of finished orders of a car in a period.
 */
public class ReconParamsBean {
    private String uid;
    private String car_id;
    private String start_time;
    private String end_time;
    private String page;

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setCar_id(String car_id) {
        this.car_id = car_id;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
