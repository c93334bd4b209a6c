package com.beldario.app.bean;

/**
 * The order phone setting: title, description and whether the driver may change it.
 */
public class OrderPhoneBean {
    private String title;
    private String describe;
    private boolean is_change;

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }

    public boolean isIs_change() {
        return is_change;
    }
}
