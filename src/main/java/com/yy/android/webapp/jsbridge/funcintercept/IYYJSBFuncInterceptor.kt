package com.yy.android.webapp.jsbridge.funcintercept

import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * A handler of page calls, found through Mod under this interface. A call goes to the first
 * interceptor, by priority, that claims its function name.
 */
interface IYYJSBFuncInterceptor {

    /** Higher goes first; null counts as 0. */
    fun interceptPriority(): Int? = null

    fun isJSFuncIntercept(func: String): Boolean

    /** Answers through callback, now or later, on any thread. */
    fun handleJSFuncRequest(
        context: Context,
        webView: IYYWebView,
        mxJSBridge: YYJSBridge,
        func: String,
        reqId: String?,
        reqMsg: YYJSBMsg,
        callback: YYJSRequestHandleCallback
    )
}
