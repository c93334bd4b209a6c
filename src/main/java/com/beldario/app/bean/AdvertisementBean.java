package com.beldario.app.bean;

/**
 * An advertisement: picture, link and how long the splash screen shows it (display_time).
 */
public class AdvertisementBean {
    private String id;
    private String title;
    private String pic;
    private String url;
    private int display_time;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getUrl() {
        return url;
    }

    public int getDisplay_time() {
        return display_time;
    }
}
