// Stand-in for the Tencent IM SDK: messages are built and "sent" locally (the send reports success); group messages arrive from the IM server on this machine (the backend stand-in at the app host, path imsdk/poll).
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

import com.chat.qsai.foundation.config.AppManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMMessageManager {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();

    V2TIMMessageManager() {
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        return new V2TIMMessage(UUID.randomUUID().toString(), V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM, new V2TIMCustomElem(data));
    }

    /** Returns the message id; the callback gets the sent message on the main looper. */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, int priority, boolean onlineUserOnly,
                              Object offlinePushInfo, V2TIMSendCallback<V2TIMMessage> callback) {
        message.setGroupID(groupID);
        message.setSender(V2TIMManager.getInstance().getLoginUser());
        mainHandler.post(() -> {
            if (callback != null) {
                callback.onProgress(100);
                callback.onSuccess(message);
            }
        });
        return message.getMsgID();
    }

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        startReceiving();
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }

    /**
     * While a user is logged in and a listener is registered, one thread asks the IM server every
     * 200 ms for the group messages after the last one it saw; the first ask only learns where the
     * queue stands, so messages sent before are not replayed. Listeners hear each message on the
     * main looper.
     */
    synchronized void startReceiving() {
        if (receiver != null || listeners.isEmpty() || V2TIMManager.getInstance().getLoginUser() == null) {
            return;
        }
        receiver = new Thread(this::receive, "v2tim-receive");
        receiver.setDaemon(true);
        receiver.start();
    }

    private volatile Thread receiver;

    private void receive() {
        long after = -1;
        String user;
        try {
            while (!listeners.isEmpty() && (user = V2TIMManager.getInstance().getLoginUser()) != null) {
                JsonObject body = poll(user, after);
                if (body != null) {
                    for (JsonElement e : body.getAsJsonArray("msgs")) {
                        JsonObject m = e.getAsJsonObject();
                        V2TIMMessage msg = new V2TIMMessage(m.get("msgID").getAsString(), V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM,
                                new V2TIMCustomElem(m.get("data").getAsString().getBytes(StandardCharsets.UTF_8)));
                        msg.setGroupID(m.get("groupID").getAsString());
                        msg.setSender(m.get("sender").getAsString());
                        new Handler(Looper.getMainLooper()).post(() -> {
                            for (V2TIMAdvancedMsgListener l : listeners) {
                                l.onRecvNewMessage(msg);
                            }
                        });
                    }
                    after = body.get("seq").getAsLong();
                }
                Thread.sleep(200);
            }
        } catch (InterruptedException ignored) {
        } finally {
            synchronized (this) {
                receiver = null;
            }
        }
    }

    /** The body of imsdk/poll ({seq, msgs[{msgID, groupID, sender, data}]}), or null when the server can't be reached. */
    private static JsonObject poll(String user, long after) {
        try {
            URL url = new URL(AppManager.getHost() + "imsdk/poll?userID=" + URLEncoder.encode(user, "UTF-8") + "&after=" + after);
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
}
