package com.beldario.app.bean;

/**
 * A reminder row on the home screen.
 */
public class HomeRemindBean {
    private String title;
    private String subtitle;
    private String action;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction() {
        return action;
    }
}
