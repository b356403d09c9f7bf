// Stand-in for the Umeng push SDK: the default notification channel of push messages.
package com.umeng.message.common;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

public class UPushNotificationChannel {
    private static final String DEFAULT_ID = "upush_default";

    /** Creates the channel on first use (creating it again changes nothing) and returns it. */
    public static NotificationChannel getDefaultMode(Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel channel = manager.getNotificationChannel(DEFAULT_ID);
        if (channel == null) {
            channel = new NotificationChannel(DEFAULT_ID, "Default", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
        }
        return channel;
    }
}
