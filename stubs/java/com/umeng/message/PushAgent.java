// Stand-in for the Umeng push SDK: registration reports a device token made once per install; messages for that token come from the push server on this machine (the backend stand-in at the app host, path upush/poll) and reach the app's service through startService.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.chat.qsai.foundation.config.AppManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.umeng.message.api.UPushRegisterCallback;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushAgent {
    private static volatile PushAgent instance;

    private final Context context;
    private String resourcePackageName;
    private int displayNotificationNumber;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private Class<? extends UmengMessageService> pushIntentServiceClass;
    private Thread receiver;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    /** Reports this install's device token, made on the first registration and kept in preferences. */
    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = (UUID.randomUUID().toString() + UUID.randomUUID().toString()).replace("-", "").substring(0, 44);
            prefs.edit().putString("device_token", token).apply();
        }
        String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
        synchronized (this) {
            if (receiver == null) {
                receiver = new Thread(() -> receive(deviceToken), "upush-receive");
                receiver.setDaemon(true);
                receiver.start();
            }
        }
    }

    /** While this is the app's agent, asks the push server every 500 ms for messages newer than the last seq kept with the token, and hands each to the service. */
    private void receive(String token) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        long after = prefs.getLong("seq", 0);
        try {
            while (instance == this) {
                JsonObject body = poll(token, after);
                if (body != null) {
                    for (JsonElement msg : body.getAsJsonArray("msgs")) {
                        if (pushIntentServiceClass != null) {
                            context.startService(new Intent(context, pushIntentServiceClass).putExtra("body", msg.toString()));
                        }
                    }
                    after = body.get("seq").getAsLong();
                    prefs.edit().putLong("seq", after).apply();
                }
                Thread.sleep(500);
            }
        } catch (InterruptedException ignored) {
        }
    }

    /** The body of upush/poll ({seq, msgs}), or null when the server can't be reached. */
    private static JsonObject poll(String token, long after) {
        try {
            URL url = new URL(AppManager.getHost() + "upush/poll?deviceToken=" + URLEncoder.encode(token, "UTF-8") + "&after=" + after);
            HttpURLConnection c = (HttpURLConnection) url.openConnection();
            c.setConnectTimeout(3000);
            c.setReadTimeout(3000);
            try (InputStream in = c.getInputStream()) {
                JsonObject r = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
                return r.get("code").getAsInt() == 0 ? r.getAsJsonObject("body") : null;
            } finally {
                c.disconnect();
            }
        } catch (Exception e) {
            return null;
        }
    }

    public String getResourcePackageName() {
        return resourcePackageName;
    }

    public void setResourcePackageName(String name) {
        resourcePackageName = name;
    }

    public int getDisplayNotificationNumber() {
        return displayNotificationNumber;
    }

    public void setDisplayNotificationNumber(int number) {
        displayNotificationNumber = number;
    }

    public UmengMessageHandler getMessageHandler() {
        return messageHandler;
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public UmengNotificationClickHandler getNotificationClickHandler() {
        return notificationClickHandler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        notificationClickHandler = handler;
    }

    public Class<? extends UmengMessageService> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    /** Messages go to this service as an Intent whose extra "body" is the message JSON. */
    public void setPushIntentServiceClass(Class<? extends UmengMessageService> serviceClass) {
        pushIntentServiceClass = serviceClass;
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
