package com.beldario.app.bean;

import java.io.Serializable;

/**
 * Content of a chat message; ChatMsgTypeAdapter picks the subclass from the JSON.
 */
public class ChatMsgBean implements Serializable {
    protected String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
