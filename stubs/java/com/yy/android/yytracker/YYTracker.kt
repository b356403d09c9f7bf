// Stand-in for the in-house tracker library (com.yy.android.yytracker): events are written to the log, never sent.
package com.yy.android.yytracker

import android.util.Log

class YYTracker private constructor() {
    /** Set by the app at start: its site id and the ExtProxy that supplies ids and cookies. */
    class Config {
        var appId: String = ""
        var extProxy: ExtProxy? = null
    }

    private val config = Config()

    fun config(): Config = config

    fun appId(): String = config.appId

    fun trace(event: String, page: String? = null, properties: Map<String, Any?>? = null, extra: Map<String, Any?>? = null) {
        Log.i("YYTracker", "trace $event page=$page properties=$properties extra=$extra uid=${config.extProxy?.uid()}")
    }

    companion object {
        @get:JvmName("instance")
        val instance: YYTracker = YYTracker()

        fun getInstance(): YYTracker = instance
    }
}
