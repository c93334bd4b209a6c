package com.beldario.app.bean;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.Map;

import app.util.JsonUtils;

/**
 * A push or WebSocket message handed to MessageBroadcastReceiver. form tells the source
 * (0 WebSocket, 1/11 Umeng, 2/22 JPush, see AppConstants.getPushTypeName); extra carries the
 * routing keys such as "type" and "order_id".
 */
public class MessageBean implements Serializable {
    private int form;
    private String title;
    private String text;
    private Map<String, String> extra;

    public int getForm() {
        return form;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public Map<String, String> getExtra() {
        return extra;
    }

    public MessageBean(int form, String title, String text, Map<String, String> extra) {
        this.form = form;
        this.title = title;
        this.text = text;
        this.extra = extra;
    }

    /**
     * A WebSocket message: {"title": ..., "text": ..., "extra": {...}}. extra may also come as a
     * JSON string, as push extras do.
     */
    public MessageBean(String json) throws JSONException {
        JSONObject object = new JSONObject(json);
        this.form = 0;
        this.title = object.optString("title");
        this.text = object.optString("text");
        this.extra = object.has("extra") ? JsonUtils.parseJsonToMap(object.optString("extra")) : null;
    }
}
