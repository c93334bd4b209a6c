package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Route information of an order.
 */
public class RouteBean implements Serializable {
    private String description;

    public String getDescription() {
        return description;
    }
}
