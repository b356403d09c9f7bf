// Stand-in for the Tencent IM SDK: messages are built and "sent" locally (the send reports success); no IM server delivers messages to this app.
package com.tencent.imsdk.v2;

import android.os.Handler;
import android.os.Looper;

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
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        listeners.remove(listener);
    }
}
