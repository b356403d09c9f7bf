// Stand-in for the Umeng push SDK: default handling of arriving messages (show a notification).
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.umeng.message.common.UPushNotificationChannel;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    static final String ACTION_DISMISS = ".umeng.message.NOTIFICATION_DISMISS";

    /** Shows the message as a notification. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(msg.msg_id.hashCode(), getNotification(context, msg));
    }

    public Notification getNotification(Context context, UMessage msg) {
        String channelId = UPushNotificationChannel.getDefaultMode(context).getId();
        return new Notification.Builder(context, channelId)
                .setContentTitle(msg.title)
                .setContentText(msg.text)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setDeleteIntent(getDismissPendingIntent(context, msg))
                .setAutoCancel(true)
                .build();
    }

    /** Custom messages are the app's own business: nothing is shown. */
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    /** Broadcast sent when the user swipes the notification away. */
    public PendingIntent getDismissPendingIntent(Context context, UMessage msg) {
        Intent intent = new Intent(context.getPackageName() + ACTION_DISMISS)
                .setPackage(context.getPackageName())
                .putExtra("body", msg.getRaw().toString());
        return PendingIntent.getBroadcast(context, msg.msg_id.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }
}
