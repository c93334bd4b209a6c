/*
 * Holds one notice. Every field except is_read has only a getter, so is_read is the only value
 * that can change after the object is built.
 */
package com.beldario.app.bean;

/**
 * A notice or message. is_read is 0 until read; category selects the message icon.
 */
public class NoticeBean {
    private String id;
    private String title;
    private String subtitle;
    private String content;
    private String created_at;
    private int is_read;
    private int category;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getContent() {
        return content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getCategory() {
        return category;
    }

    /**
     * Setting a non-zero value such as 1 marks the notice read in memory. Nothing here sends that
     * change anywhere.
     */
    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }
}
