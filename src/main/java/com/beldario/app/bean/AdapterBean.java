package com.beldario.app.bean;

/**
 * Row model for the simple lists built in code (menus, test steps, permissions, money summaries).
 * status and pos are set by the screen that owns the list; imageId is a drawable resource id.
 */
public class AdapterBean {
    private String title;
    private String subtitle;
    private String action;
    private int imageId;
    private int status;
    private int pos;

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAction() {
        return action;
    }

    public int getImageId() {
        return imageId;
    }

    public int getStatus() {
        return status;
    }

    public int getPos() {
        return pos;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    /**
     * Same value as getSubtitle(); TextListAdapter reads it under this spelling.
     */
    public String getSubTitle() {
        return subtitle;
    }
}
