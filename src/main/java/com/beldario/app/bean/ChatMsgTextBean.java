/*
 * Plain-text chat message subclass; it adds no fields and only sets the inherited text.
 */
package com.beldario.app.bean;

/**
 * {
 * "created_at": "2021-07-29 20:53:01",
 * "is_read": 1,
 * "msgType": 1,
 * "msg_content":"gdefihih",
 * "posted_by": 5
 * },
 */
//文字
public class ChatMsgTextBean extends ChatMsgBean{

    public ChatMsgTextBean() {
    }

    public ChatMsgTextBean(String text) {
        this.text = text;
    }
}
