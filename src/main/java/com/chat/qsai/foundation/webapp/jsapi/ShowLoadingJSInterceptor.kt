/*
 * Serves showLoading and hideLoading by casting the calling context to IBaseLoading, so it works
 * only when that context implements the interface; otherwise the page gets 500. showLoading passes
 * the title and a cancel flag on, hideLoading hides the dialog, and both then answer success.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import com.yy.android.lib.context.view.IBaseLoading
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * showLoading{title, cancelable} and hideLoading: the loading dialog of the screen holding the page.
 */
class ShowLoadingJSInterceptor : IYYJSBFuncInterceptor {
    private val funcs = arrayOf("showLoading", "hideLoading")
    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    override fun handleJSFuncRequest(
        context: Context,
        webView: IYYWebView,
        mxJSBridge: YYJSBridge,
        func: String,
        reqId: String?,
        reqMsg: YYJSBMsg,
        callback: YYJSRequestHandleCallback
    ) {
        val loading = context as? IBaseLoading
        if (loading == null) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, "no loading dialog here"))
            return
        }
        if ("showLoading" == func) {
            // A missing cancelable means true. A present value goes through
            // toString().toBoolean(), so true or "TRUE" give true, while "yes", "1" or false give
            // false.
            val cancelable = reqMsg.parsedParamsMap["cancelable"]?.toString()?.toBoolean() ?: true
            loading.showLoading(reqMsg.parsedParamsMap["title"] as String?, cancelable, 0)
        } else {
            loading.hideLoading()
        }
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
    }
}
