/*
 * One invite record: content and date, both read-only text. The class is Serializable like
 * RewardBean.
 */
package com.beldario.app.bean;

import java.io.Serializable;

/**
 * One invite record.
 */
public class RewardDetailInviteRecordBean implements Serializable {
    private String content;
    private String date;

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }
}
