/*
 * A mutable step holder: setters fill the title and the two drawable ids, and getters return them
 * unchanged.
 */
package com.beldario.app.bean;

/**
 * One step of the registration step bar; the ids are drawable resources.
 */
public class StepBean {
    private String title;
    private int imageId;
    /**
     * imageId and imageFinishedId stay 0 until set, and 0 is never a valid Android resource id.
     */
    private int imageFinishedId;

    public String getTitle() {
        return title;
    }

    public int getImageId() {
        return imageId;
    }

    public int getImageFinishedId() {
        return imageFinishedId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setImageFinishedId(int imageFinishedId) {
        this.imageFinishedId = imageFinishedId;
    }
}
