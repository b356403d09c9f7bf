/*
 * Answers a page's getAppInfo call on the JS bridge with one success message gathering app, device
 * and login facts from the app's helpers. The distributor asks isJSFuncIntercept first and hands
 * only a claimed call to handleJSFuncRequest. That method answers the callback once,
 * synchronously, on the calling thread.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.ClientID
import com.chat.qsai.foundation.util.Pref
import com.yy.android.library.kit.util.AppUtils
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * getAppInfo answers the app's version, channel, environment and the ids of device and user.
 */
class AppInfoJSInterceptor : IYYJSBFuncInterceptor {
    override fun isJSFuncIntercept(func: String): Boolean {
        // Exact, case-sensitive match. The request's params are never read, so anything a page
        // sends with the call is ignored.
        return "getAppInfo" == func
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
        // uid is read as a Long from the non-clearing preferences under login_uid, and platform is
        // always the literal android. The map reaches the page as the response's data.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf(
            "version" to AppUtils.getAppVersion(context),
            "channel" to AndroidUtils.getAppChannel(),
            "env" to AppManager.getWebAppEnv(),
            "platform" to "android",
            "cid" to ClientID.cid(),
            "deviceId" to ClientID.deviceId(),
            "uid" to Pref.getNonClear().getLongValue("login_uid")
        )))
    }
}
