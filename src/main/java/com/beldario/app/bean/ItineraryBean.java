package com.beldario.app.bean;

import java.util.List;

/**
 * The orders of one day in the itinerary list.
 */
public class ItineraryBean {
    private String date;
    private List<OrderBean> list;

    public String getDate() {
        return date;
    }

    public List<OrderBean> getList() {
        return list;
    }
}
