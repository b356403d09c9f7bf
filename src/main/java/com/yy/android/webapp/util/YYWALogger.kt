package com.yy.android.webapp.util

import android.util.Log

/**
 * Logcat output of the web app package, silent unless enabled.
 */
object YYWALogger {
    private const val TAG = "YYWebApp"
    private var logEnable = false

    @JvmStatic
    fun setLogEnable(enable: Boolean) {
        logEnable = enable
    }

    @JvmStatic
    fun i(msg: String) {
        if (logEnable) Log.i(TAG, msg)
    }
}
