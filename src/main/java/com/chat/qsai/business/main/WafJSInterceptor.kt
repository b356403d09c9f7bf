/*
 * Answers the web page's "onWafResult" bridge call by closing the WafDialog obtained from
 * WafDialog.newInstance() and reporting success. isJSFuncIntercept admits only that one name, so
 * the branch in handleJSFuncRequest is the only path that runs.
 */
package com.chat.qsai.business.main

import android.content.Context
import com.chat.qsai.business.main.view.WafDialog
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

class WafJSInterceptor : IYYJSBFuncInterceptor {

    private val funcs = arrayOf(
            "onWafResult"
    )

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // This runs on whatever thread the bridge calls from; unlike the share handler, nothing is
        // moved to the main thread here.
        if (func == "onWafResult") {
            WafDialog.newInstance().close()
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
        }
    }
}
