package com.chat.qsai.foundation.util

import android.util.Log

/**
 * Log shortcuts; the one-argument forms log under the tag "L".
 */
object L {
    private const val TAG = "L"

    fun w(tag: String, msg: String) {
        Log.w(tag, msg)
    }

    fun w(msg: String) {
        Log.w(TAG, msg)
    }

    fun e(tag: String, msg: String) {
        Log.e(tag, msg)
    }

    fun d(tag: String, msg: String) {
        Log.d(tag, msg)
    }
}
