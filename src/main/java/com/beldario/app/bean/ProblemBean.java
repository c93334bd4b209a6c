package com.beldario.app.bean;

import java.io.Serializable;

/**
 * An entry of the help and problem lists. type tells the kind of entry (for example
 * "common_problem", "button"); url, when set, opens a web page.
 */
public class ProblemBean implements Serializable {
    private String id;
    private String title;
    private String type;
    private String content;
    private String img;
    private String url;
    private int captain_status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }

    public String getUrl() {
        return url;
    }

    public int getCaptain_status() {
        return captain_status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
