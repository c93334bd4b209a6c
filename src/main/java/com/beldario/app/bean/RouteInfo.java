/*
 * A titled list of RouteInfoList entries, each giving duration, mileage and service date. It is
 * serializable so the whole route summary can be passed between components.
 */
package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

public class RouteInfo implements Serializable {
    private List<RouteInfoList> list;
    private String title;

    public List<RouteInfoList> getList() {
        return list;
    }

    public String getTitle() {
        return title;
    }

    public void setList(List<RouteInfoList> list) {
        this.list = list;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
