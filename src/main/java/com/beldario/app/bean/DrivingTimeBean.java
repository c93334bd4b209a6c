/*
 * Holds a total driving-time string, e.g. "10小时14分25秒", and a per-day list for the week; the
 * durations stay unparsed text.
 */
package com.beldario.app.bean;

import java.util.List;

//准驾时间实体类
public class DrivingTimeBean {


    /**
     * driving_time : 10小时14分25秒
     * driving_time_week : [{"date":"05-10","drivingtime":"9时21分9秒"},{"date":"05-11","drivingtime":"9时21分9秒"},{"date":"05-12","drivingtime":"9时21分9秒"},{"date":"05-13","drivingtime":"9时21分9秒"},{"date":"05-14","drivingtime":"9时21分9秒"},{"date":"05-15","drivingtime":"9时21分9秒"},{"date":"05-16","drivingtime":"9时21分9秒"},{"date":"05-17","drivingtime":"9时21分9秒"},{"date":"05-18","drivingtime":"9时21分9秒"},{"date":"05-19","drivingtime":"9时21分9秒"},{"date":"05-20","drivingtime":"9时21分9秒"}]
     */

    private String driving_time;
    /**
     * Per-day entries are typed as TurnoversFlowBean, so each JSON entry is filled only through
     * that class's fields, and Gson skips any keys it lacks.
     */
    private List<TurnoversFlowBean> driving_time_week;

    public String getDriving_time() {
        return driving_time;
    }

    public List<TurnoversFlowBean> getDriving_time_week() {
        return driving_time_week;
    }

    public void setDriving_time(String driving_time) {
        this.driving_time = driving_time;
    }

    public void setDriving_time_week(List<TurnoversFlowBean> driving_time_week) {
        this.driving_time_week = driving_time_week;
    }
}
