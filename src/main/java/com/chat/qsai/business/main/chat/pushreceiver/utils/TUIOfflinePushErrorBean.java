package com.chat.qsai.business.main.chat.pushreceiver.utils;

/**
 * Why getting an offline push token failed (PushCallback.onTokenErrorCallBack).
 */
public class TUIOfflinePushErrorBean {
}
