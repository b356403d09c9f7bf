/*
 * Single-method factory that produces an Object from a key and a parameter map.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import java.util.Map;

public interface ITUIObjectFactory {
    /**
     * 获取TUIKit提供的部分对象
     */
    Object onCreateObject(String key, Map<String, Object> param);
}
