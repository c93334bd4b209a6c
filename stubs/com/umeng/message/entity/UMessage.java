// Stand-in for Umeng push's UMessage: the served push SDK lacks the API the app uses (see
// PushAgent). The public fields the app reads and the raw JSON the push server sent; no message
// arrives here, since the device never registers.
package com.umeng.message.entity;

import org.json.JSONObject;

import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public Map<String, String> extra;
    private final JSONObject raw;

    public UMessage(JSONObject raw) {
        this.raw = raw;
    }

    public JSONObject getRaw() {
        return raw;
    }
}
