package com.beldario.app.bean;

/**
 * An item of the home screen header; type selects its layout, imageId is a drawable resource id.
 */
public class HomeTopBean {
    private int type;
    private String title;
    private String content;
    private int imageId;

    public HomeTopBean(int type, String title, String content, int imageId) {
        this.type = type;
        this.title = title;
        this.content = content;
        this.imageId = imageId;
    }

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
