/*
 * Pairs an int level with a list of integer polyline_idx values for one road-condition entry of a
 * NaviDataBean. The class has accessors only.
 */
package com.beldario.app.bean;

import java.util.List;

public class NaviRoadConditionBean {
    private int level;
    private List<Integer> polyline_idx;

    public int getLevel() {
        return level;
    }

    public List<Integer> getPolyline_idx() {
        return polyline_idx;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPolyline_idx(List<Integer> polyline_idx) {
        this.polyline_idx = polyline_idx;
    }
}
