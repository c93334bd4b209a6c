package com.beldario.app.bean;

/**
 * One lesson in a classroom group. status: 0 not studied, 1 not examined, 2 exam failed, 3 done.
 */
public class ClassroomBean {
    private String id;
    private String title;
    private String subtitle;
    private int status;
    private String image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getStatus() {
        return status;
    }

    public String getImage() {
        return image;
    }
}
