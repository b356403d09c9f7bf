// Stand-in for the Umeng push SDK: hands a push message carried by an activity's intent (extra "body") to onMessage.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {
    public abstract void onMessage(UMessage msg);

    public void onCreate(Activity activity, Intent intent) {
        handle(intent);
    }

    public void onNewIntent(Intent intent) {
        handle(intent);
    }

    private void handle(Intent intent) {
        String body = intent == null ? null : intent.getStringExtra("body");
        if (TextUtils.isEmpty(body)) {
            return;
        }
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            new Thread(() -> onMessage(msg)).start();
        } catch (JSONException e) {
            Log.e("UmengNotifyClick", "not a push message: " + body, e);
        }
    }
}
