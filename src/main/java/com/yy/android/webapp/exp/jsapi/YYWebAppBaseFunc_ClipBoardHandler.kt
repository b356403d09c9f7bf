/*
 * Serves two clipboard bridge functions: setClipboardData writes plain text, and getClipboardData
 * reads the first clip item as text.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * setClipboardData{data} puts text on the clipboard; getClipboardData answers {data}.
 */
class YYWebAppBaseFunc_ClipBoardHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("setClipboardData", "getClipboardData")

    override fun isJSFuncIntercept(func: String): Boolean = funcsShouldIntercept.contains(func)

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        if (func == "setClipboardData") {
            // Only a missing or non-string value is rejected; an empty string is accepted and
            // written.
            val data = reqMsg.parsedParamsMap["data"] as? String
            if (data == null) {
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                return
            }
            clipboard.setPrimaryClip(ClipData.newPlainText("data", data))
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
        } else {
            // coerceToText also gives a text form for uri or intent items. An empty or absent clip
            // is answered with "".
            val text = clipboard.primaryClip?.takeIf { it.itemCount > 0 }?.getItemAt(0)?.coerceToText(context)
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf("data" to (text?.toString() ?: ""))))
        }
    }
}
