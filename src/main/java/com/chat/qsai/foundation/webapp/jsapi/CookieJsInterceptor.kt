/*
 * Serves the page calls getCookie and setCookie on the JS bridge by reading or writing one web
 * cookie through Cookies. Both calls share the key check, so a missing or empty key gets a 400
 * failure before either branch runs. Otherwise each call answers the callback once, synchronously.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import com.chat.qsai.foundation.cookie.Cookies
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * getCookie{key} answers {value} from the app's web cookies; setCookie{key, value} stores one.
 */
class CookieJsInterceptor : IYYJSBFuncInterceptor {
    private val funcs = arrayOf("getCookie", "setCookie")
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
        // When params are missing or are not an object, parsedParamsMap is empty, so key is null
        // and the call fails below with 400.
        val key = reqMsg.parsedParamsMap["key"] as String?
        if (key.isNullOrEmpty()) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400, "key missing"))
            return
        }
        if ("setCookie" == func) {
            // A missing or null value is stored as an empty string. A number sent by the page
            // arrives as a Double, so 3 is stored as the text 3.0.
            Cookies.putCookieToWeb(key, reqMsg.parsedParamsMap["value"]?.toString() ?: "")
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
        } else {
            // Every func other than setCookie lands here, and isJSFuncIntercept limits that to
            // getCookie. The cookie goes back as data under value.
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf("value" to Cookies.getCookieFromWeb(key))))
        }
    }
}
