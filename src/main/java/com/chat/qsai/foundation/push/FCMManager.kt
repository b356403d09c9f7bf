package com.chat.qsai.foundation.push

import com.chat.qsai.foundation.util.L

/**
 * Firebase messaging token refresh. This build carries no Firebase messaging (pushes come through
 * the Umeng channel), so there is no token to refresh.
 */
class FCMManager {
    fun refreshFCM() {
        L.d("FCMManager", "no Firebase messaging in this build")
    }
}
