package com.yy.android.yywebview

import android.app.Application
import android.text.TextUtils
import com.yy.android.yywebview.util.MXWebViewLogger

/**
 * Holds the global web view config; init sets the logger from it.
 */
object YYWebViewManager {

    private var globalConfig: YYWebViewConfig? = null

    fun init(application: Application, config: YYWebViewConfig?) {
        globalConfig = config
        config?.enableLog?.let { MXWebViewLogger.isEnableLog = it }
        if (!TextUtils.isEmpty(config?.logTag)) {
            MXWebViewLogger.tag = config!!.logTag
        }
    }

    /** Before init, or when init got null, a default config. */
    fun getGlobalConfig(): YYWebViewConfig {
        if (globalConfig == null) {
            globalConfig = YYWebViewConfig()
        }
        return globalConfig!!
    }
}
