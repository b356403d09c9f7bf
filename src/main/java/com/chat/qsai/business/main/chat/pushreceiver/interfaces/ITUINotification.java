/*
 * Single-method callback that receives events as a key, a sub-key and a parameter map.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import java.util.Map;

public interface ITUINotification {
    /**
     * 获取TUIKit内部抛出的事件通知
     */
    void onNotifyEvent(String key, String subKey, Map<String, Object> param);
}
