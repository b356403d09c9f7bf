/*
 * Serves two bridge functions for the app's cache dir. getCacheSize adds up file sizes; clearCache
 * deletes the dir's contents, then clears the web view cache on the main thread before answering.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

/**
 * getCacheSize answers {size} (bytes in the app's cache dir); clearCache empties that dir and
 * the web view's cache.
 */
class MXWebAppBaseFunc_CacheHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("getCacheSize", "clearCache")

    override fun isJSFuncIntercept(func: String): Boolean = funcsShouldIntercept.contains(func)

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val cacheDir = context.cacheDir
        if (func == "getCacheSize") {
            // Walks every nested entry but counts only files; for example, files of 100 and 250
            // bytes give a size of 350.
            val size = cacheDir.walkBottomUp().filter { it.isFile }.sumOf { it.length() }
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf("size" to size)))
        } else {
            // The cache dir itself is kept. listFiles returns null when the dir cannot be listed,
            // and then nothing is deleted.
            cacheDir.listFiles()?.forEach(File::deleteRecursively)
            // The web view cache is cleared only when the view is an android WebView, but the
            // answer is sent in either case.
            AndroidSchedulers.mainThread().scheduleDirect {
                (webView as? android.webkit.WebView)?.clearCache(true)
                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
            }
        }
    }
}
