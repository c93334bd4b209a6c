package com.beldario.app.bean;

import java.io.Serializable;

/**
 * What every reward detail carries: its rules text and poster image.
 */
public class RewardDetailBean implements Serializable {
    private String rules;
    private String poster;

    public String getRules() {
        return rules;
    }

    public String getPoster() {
        return poster;
    }
}
