package com.beldario.app.bean;

/**
 * An item of the home screen header; type selects its layout, imageId is a drawable resource id.
 */
public class HomeTopBean {
    private int type;
    private String title;
    private String content;
    private int imageId;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getImageId() {
        return imageId;
    }
}
