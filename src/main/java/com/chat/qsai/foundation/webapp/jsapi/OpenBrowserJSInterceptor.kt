/*
 * Serves the page call openBrowser. A null or empty url parameter gets 400 and nothing starts. Any
 * other url is sent in an ACTION_VIEW intent and answered with success, or with 500 and the
 * exception's message if starting it throws. Each request gets exactly one onResult.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * openBrowser{url} opens the url in the system browser.
 */
class OpenBrowserJSInterceptor : IYYJSBFuncInterceptor {
    override fun isJSFuncIntercept(func: String): Boolean {
        return "openBrowser" == func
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
        val url = reqMsg.parsedParamsMap["url"] as String?
        if (url.isNullOrEmpty()) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400, "url missing"))
            return
        }
        try {
            // FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an Activity.
            // Uri.parse does not check the text, so a url that no app opens fails here (for
            // example with ActivityNotFoundException) and ends as 500.
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
        } catch (e: Exception) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, e.message))
        }
    }
}
