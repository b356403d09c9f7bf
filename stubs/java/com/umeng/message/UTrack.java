// Stand-in for the Umeng push SDK: message statistics; there is no push server to report clicks to, so they are only logged.
package com.umeng.message;

import android.util.Log;

import com.umeng.message.entity.UMessage;

public class UTrack {
    private static final UTrack INSTANCE = new UTrack();

    public static UTrack getInstance() {
        return INSTANCE;
    }

    public void trackMsgClick(UMessage msg) {
        Log.d("UTrack", "message clicked: " + (msg == null ? null : msg.msg_id));
    }
}
