package com.chat.qsai.foundation.track

import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yytracker.YYTracker
import com.yy.android.yywebview.webview.IYYWebView

/**
 * track{event, page, properties} hands a page's tracking event to the app's tracker.
 */
class InfiniteTrackerInterceptor : IYYJSBFuncInterceptor {
    override fun isJSFuncIntercept(func: String): Boolean {
        return "track" == func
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
        val event = reqMsg.parsedParamsMap["event"] as String?
        if (event.isNullOrEmpty()) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400, "event missing"))
            return
        }
        @Suppress("UNCHECKED_CAST")
        val properties = reqMsg.parsedParamsMap["properties"] as Map<String, Any?>?
        YYTracker.getInstance().trace(event, page = reqMsg.parsedParamsMap["page"] as String?, properties = properties)
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
    }
}
