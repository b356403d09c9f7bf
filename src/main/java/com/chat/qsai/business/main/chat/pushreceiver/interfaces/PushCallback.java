/*
 * Listener for a push token result, with one method for the token and another for a failure bean.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import com.chat.qsai.business.main.chat.pushreceiver.utils.TUIOfflinePushErrorBean;

public interface PushCallback {

    /**
     * 获取token回调
     */
    void onTokenCallback(String token);

    void onTokenErrorCallBack(TUIOfflinePushErrorBean error);

}
