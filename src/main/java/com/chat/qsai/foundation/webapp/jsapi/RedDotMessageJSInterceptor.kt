/*
 * Turns a page's setTabBarAndApplicationBadge call into a YYWebRedDotMessageEvent on the default
 * EventBus, carrying a badge count and tab index parsed from the request; no reply goes to the
 * page.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import org.greenrobot.eventbus.EventBus

class RedDotMessageJSInterceptor : IYYJSBFuncInterceptor {
    private val funcs = arrayOf("setTabBarAndApplicationBadge")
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
        if ("setTabBarAndApplicationBadge" == func) {
            reqMsg.getParsedParamsMap().get("count")
            reqMsg.getParsedParamsMap().get("index")
            val countStr: Any? = reqMsg.parsedParamsMap["countStr"] //红点数量
            val indexStr: Any? = reqMsg.parsedParamsMap["indexStr"]//tab 下标

            // Both values go through toString(), so "3" and 3 both parse. A missing key becomes
            // "null", which makes toInt throw NumberFormatException, as does any non-integer text
            // such as "3.0".
            val index = indexStr.toString().toInt()
            val count = countStr.toString().toInt()
            val yyWebRedDotMessageEvent = YYWebRedDotMessageEvent()
            yyWebRedDotMessageEvent.count = count
            yyWebRedDotMessageEvent.index = index

            EventBus.getDefault().post(yyWebRedDotMessageEvent)

        }

    }

}
