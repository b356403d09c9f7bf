/*
 * Answers getSystemInfo with build fields and display metrics. Pixel sizes are turned into dp by
 * dividing by density.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import android.os.Build
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * getSystemInfo answers the device and screen: brand, model, system, platform, pixelRatio,
 * screen and status bar sizes (in dp).
 */
class YYWebAppBaseFunc_InfoHandler : IYYJSBBaseFuncInterceptor {

    override fun isJSFuncIntercept(func: String): Boolean = func == "getSystemInfo"

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val metrics = context.resources.displayMetrics
        // Finds the system status bar dimen by name; if it is not found, the height is reported as
        // 0.
        val statusBarId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        val statusBar = if (statusBarId > 0) context.resources.getDimensionPixelSize(statusBarId) else 0
        // Each dp value is truncated by toInt; for example, 1080 px at density 2.75 gives 392.7,
        // reported as 392.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf(
            "brand" to Build.BRAND,
            "model" to Build.MODEL,
            "system" to "Android ${Build.VERSION.RELEASE}",
            "platform" to "android",
            "pixelRatio" to metrics.density,
            "screenWidth" to (metrics.widthPixels / metrics.density).toInt(),
            "screenHeight" to (metrics.heightPixels / metrics.density).toInt(),
            "statusBarHeight" to (statusBar / metrics.density).toInt()
        )))
    }
}
