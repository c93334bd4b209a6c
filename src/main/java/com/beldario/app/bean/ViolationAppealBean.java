package com.beldario.app.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One appeal against a violation, with the urls of its pictures.
 */
public class ViolationAppealBean implements Serializable {
    private String text;
    private String time;
    private String result;
    private List<String> url;

    public String getText() {
        return text;
    }

    public String getTime() {
        return time;
    }

    public String getResult() {
        return result;
    }

    public List<String> getUrl() {
        return url;
    }
}
