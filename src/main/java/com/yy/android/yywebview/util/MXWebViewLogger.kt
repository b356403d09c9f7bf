/*
 * Writes to logcat under tag only while isEnableLog is true; YYWebViewManager.init may set both
 * from the global config.
 */
package com.yy.android.yywebview.util

import android.util.Log

/**
 * Logcat output of the web view package, silent unless isEnableLog.
 */
object MXWebViewLogger {

    var tag = "YYWebView"
    var isEnableLog = false

    fun v(msg: String) {
        if (isEnableLog) Log.v(tag, msg)
    }

    fun d(msg: String) {
        if (isEnableLog) Log.d(tag, msg)
    }

    fun i(msg: String) {
        if (isEnableLog) Log.i(tag, msg)
    }

    fun w(msg: String) {
        if (isEnableLog) Log.w(tag, msg)
    }

    /**
     * tr, when given, is logged with its stack trace.
     */
    fun e(msg: String, tr: Throwable? = null) {
        if (isEnableLog) Log.e(tag, msg, tr)
    }
}
