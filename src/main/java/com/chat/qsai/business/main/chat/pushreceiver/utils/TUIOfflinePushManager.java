package com.chat.qsai.business.main.chat.pushreceiver.utils;

import android.content.Context;

/**
 * Offline push for IM messages, registered after each IM login. Offline messages reach the app
 * through a vendor channel (BrandUtil); this build links none, so there is nothing to register yet.
 */
public class TUIOfflinePushManager {
    private static final TUIOfflinePushManager INSTANCE = new TUIOfflinePushManager();

    public static TUIOfflinePushManager getInstance() {
        return INSTANCE;
    }

    public void registerPush(Context context) {
    }
}
