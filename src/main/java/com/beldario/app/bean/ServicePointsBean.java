/*
 * Holds one service-points response: a total kept as a String, a list of current entries, a list
 * of overdue entries, and the two single entries extra_points and minus_points, all typed
 * ServicePointsItemBean. No field carries @SerializedName, so under Gson each JSON key must match
 * the snake_case field name exactly, and an absent key leaves its field null. Unlike its items,
 * this class does not implement Serializable.
 */
package com.beldario.app.bean;

import java.util.ArrayList;

public class ServicePointsBean {
    private ServicePointsItemBean extra_points;
    private ServicePointsItemBean minus_points;
    private ArrayList<ServicePointsItemBean> overdue_service_points_info;
    private String service_points;
    private ArrayList<ServicePointsItemBean> service_points_info;

    public ServicePointsItemBean getExtra_points() {
        return this.extra_points;
    }

    public ServicePointsItemBean getMinus_points() {
        return this.minus_points;
    }

    public ArrayList<ServicePointsItemBean> getOverdue_service_points_info() {
        return this.overdue_service_points_info;
    }

    public String getService_points() {
        return this.service_points;
    }

    public ArrayList<ServicePointsItemBean> getService_points_info() {
        return this.service_points_info;
    }

    public void setExtra_points(ServicePointsItemBean extra_points) {
        this.extra_points = extra_points;
    }

    public void setMinus_points(ServicePointsItemBean minus_points) {
        this.minus_points = minus_points;
    }

    public void setOverdue_service_points_info(ArrayList<ServicePointsItemBean> overdue_service_points_info) {
        this.overdue_service_points_info = overdue_service_points_info;
    }

    public void setService_points(String service_points) {
        this.service_points = service_points;
    }

    public void setService_points_info(ArrayList<ServicePointsItemBean> service_points_info) {
        this.service_points_info = service_points_info;
    }
}
