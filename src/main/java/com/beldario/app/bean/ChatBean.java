/*
 * Holds one chat message: a timestamp string, a read flag, a message type, a sender id, and a
 * content object whose concrete subclass is chosen by a custom Gson adapter rather than by
 * reflection on ChatMsgBean.
 */
package com.beldario.app.bean;

import com.google.gson.annotations.JsonAdapter;
import com.beldario.app.utils.gson.ChatMsgTypeAdapter;

/**
 * created_at : 2021-07-29 20:53:01
 * is_read : 1
 * msgType : 1
 * msg_content : gdefihih
 * posted_by : 5
 */
//聊天实体类
public class ChatBean {

    /**
     * created_at stays a string; nothing here parses it into a date.
     */
    private String created_at;
    private int is_read;
    private int msgType;
    /**
     * Gson uses the named adapter to read and write this field instead of its own reflective
     * handling.
     */
    @JsonAdapter(ChatMsgTypeAdapter.class)//这样就可以用父类接收子类了
    private ChatMsgBean msg_content;
    private int posted_by;

    public String getCreated_at() {
        return created_at;
    }

    public int getIs_read() {
        return is_read;
    }

    public int getMsgType() {
        return msgType;
    }

    public ChatMsgBean getMsg_content() {
        return msg_content;
    }

    public int getPosted_by() {
        return posted_by;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setMsg_content(ChatMsgBean msg_content) {
        this.msg_content = msg_content;
    }

    public void setPosted_by(int posted_by) {
        this.posted_by = posted_by;
    }
}
