/*
 * Two onCall overloads, one with a callback and one without, and both return null by default.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import java.util.Map;

public interface ITUIService {
    /**
     * 调用TUIKit内部的功能
     */
    default Object onCall(String serviceName, Map<String, Object> param) {
        return null;
    }

    /**
     * 调用TUIKit内部的功能
     */
    default Object onCall(String serviceName, Map<String, Object> param, TUIServiceCallback callback) {
        // The default ignores the callback and never invokes it.
        return null;
    }


}
