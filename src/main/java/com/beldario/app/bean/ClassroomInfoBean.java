/*
 * Details of one lesson, Serializable so the object can travel in an Intent extra. The lesson can
 * point to a page (url) and a video (video_url), and autograph_url and photo_url give two further
 * images. created_at stays the text the server sends. The class has no setters, so once the reply
 * is parsed this class offers no way to change the values.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Details of one lesson. duration is the length of the study countdown; question_id is blank when
 * the lesson has no exam.
 */
public class ClassroomInfoBean implements Serializable {
    private String id;
    private String title;
    private String created_at;
    private String url;
    private String video_url;
    private int duration;
    private int status;
    private String question_id;
    private String autograph_url;
    private String photo_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getUrl() {
        return url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public int getDuration() {
        return duration;
    }

    public int getStatus() {
        return status;
    }

    public String getQuestion_id() {
        return question_id;
    }

    public String getAutograph_url() {
        return autograph_url;
    }

    public String getPhoto_url() {
        return photo_url;
    }
}
