package com.chat.qsai.foundation.util

import com.yy.android.library.kit.util.applifecycle.AppLifecycle

/**
 * Whether an activity of exactly this class is alive (created and not yet destroyed).
 */
fun activityExist(lifecycle: AppLifecycle, clazz: Class<*>): Boolean {
    return lifecycle.activities.any { it.javaClass == clazz }
}
