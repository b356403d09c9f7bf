/*
 * Contract for starting push with a Context and for registering a PushCallback that gets token
 * results.
 */
package com.chat.qsai.business.main.chat.pushreceiver.interfaces;

import android.content.Context;

public interface PushSettingInterface {
    /**
     * 初始化推送渠道
     */
    void initPush(Context context);

    void setPushCallback(PushCallback pushCallback);

}
