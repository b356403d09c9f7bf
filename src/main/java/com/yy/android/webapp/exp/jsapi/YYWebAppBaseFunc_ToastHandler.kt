/*
 * Keeps the last toast so the next call can cancel it. showToast replaces it and hideToast only
 * cancels it.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import android.widget.Toast
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * showToast{title, duration?(ms)} shows a toast; hideToast cancels the one shown.
 */
class YYWebAppBaseFunc_ToastHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("showToast", "hideToast")
    private var toast: Toast? = null

    override fun isJSFuncIntercept(func: String): Boolean = funcsShouldIntercept.contains(func)

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // Every call cancels the shown toast first, which is all that hideToast needs.
        toast?.cancel()
        toast = null
        if (func == "showToast") {
            val title = reqMsg.parsedParamsMap["title"] as? String
            if (title.isNullOrEmpty()) {
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                return
            }
            // Numbers from the params arrive as Double; when duration is missing, it defaults to
            // 1500.
            val duration = (reqMsg.parsedParamsMap["duration"] as? Double ?: 1500.0)
            // Android offers only two lengths: for example, 3000 gives LENGTH_LONG and 1500 gives
            // LENGTH_SHORT.
            toast = Toast.makeText(context, title, if (duration > 2000) Toast.LENGTH_LONG else Toast.LENGTH_SHORT)
            toast?.show()
        }
        // Reached by hideToast and by a valid showToast; both answer success.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
    }
}
