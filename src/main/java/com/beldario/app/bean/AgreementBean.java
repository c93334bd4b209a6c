package com.beldario.app.bean;

/**
 * An agreement or privacy document: its name and the page that shows it. In the privacy settings
 * an id of 0 or less opens the system permission screen instead.
 */
public class AgreementBean {
    private int id;
    private String name;
    private String url;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setName(String name) {
        this.name = name;
    }
}
