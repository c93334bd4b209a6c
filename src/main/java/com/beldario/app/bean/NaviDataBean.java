/*
 * Holds one route: distance, duration, a path id, a polyline string and a list of
 * NaviRoadConditionBean entries. The values pass through plain accessors with no conversion, so
 * any units are whatever the data carries.
 */
package com.beldario.app.bean;

import java.util.List;

public class NaviDataBean {
    private int distance;
    private int duration;
    /**
     * pathId is a long, while distance and duration are ints. All three read 0 until they are set.
     */
    private long pathId;
    private String polyline;
    private List<NaviRoadConditionBean> roadConditions;

    public int getDistance() {
        return distance;
    }

    public int getDuration() {
        return duration;
    }

    public long getPathId() {
        return pathId;
    }

    public String getPolyline() {
        return polyline;
    }

    public List<NaviRoadConditionBean> getRoadConditions() {
        return roadConditions;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setPathId(long pathId) {
        this.pathId = pathId;
    }

    public void setPolyline(String polyline) {
        this.polyline = polyline;
    }

    public void setRoadConditions(List<NaviRoadConditionBean> roadConditions) {
        this.roadConditions = roadConditions;
    }
}
