package com.chat.qsai.foundation.urd

import com.yy.android.core.mod.Mod
import com.yy.android.core.urd.common.IUriAnnotationInit

/**
 * Route tables of the native pages. refreshConfig (run off the main thread when the main screen
 * starts) loads the registered tables, at most once every 30 seconds, so that routing later finds
 * them ready.
 */
object InfiniteUrdManager {
    private var latestRefreshTimestamp: Long = 0

    fun refreshConfig() {
        if (System.currentTimeMillis() - latestRefreshTimestamp > 30 * 1000) {
            Mod.getAllModules(IUriAnnotationInit::class.java)
            latestRefreshTimestamp = System.currentTimeMillis()
        }
    }
}
