// Stand-in for the Umeng push SDK: one push message, parsed from its JSON.
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String msg_id;
    public String title;
    public String text;
    public String activity;
    private final JSONObject raw;

    public UMessage(JSONObject json) {
        raw = json;
        msg_id = json.optString("msg_id");
        JSONObject body = json.optJSONObject("body");
        if (body != null) {
            title = body.optString("title");
            text = body.optString("text");
            activity = body.optString("activity");
        }
    }

    public JSONObject getRaw() {
        return raw;
    }
}
