package com.yy.android.webapp.jsbridge.funcintercept

import android.content.Context
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.util.YYWALogger
import com.yy.android.yywebview.webview.IYYWebView

/**
 * Hands each page call to the first registered interceptor that claims its function. Interceptors
 * are kept in registration order, stably sorted by priority (higher first).
 */
object YYJSBFuncDistributor {

    const val CODE_NO_HANDLER = 404

    private val interceptors = ArrayList<IYYJSBFuncInterceptor>()

    @Synchronized
    fun registerInterceptors(list: List<IYYJSBFuncInterceptor>?) {
        // One instance per class, so a second init adds nothing.
        list?.forEach { new -> if (interceptors.none { it.javaClass == new.javaClass }) interceptors.add(new) }
        interceptors.sortByDescending { it.interceptPriority() ?: 0 }
    }

    @Synchronized
    private fun findInterceptor(func: String): IYYJSBFuncInterceptor? {
        return interceptors.firstOrNull { it.isJSFuncIntercept(func) }
    }

    /** A function no interceptor claims is answered with CODE_NO_HANDLER. */
    fun distribute(context: Context, webView: IYYWebView, jsBridge: YYJSBridge, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val func = reqMsg.func ?: return
        val interceptor = findInterceptor(func)
        YYWALogger.i("JS call $func (${reqMsg.reqId}) -> ${interceptor?.javaClass?.simpleName}")
        if (interceptor == null) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqMsg.reqId, CODE_NO_HANDLER, "no handler for $func"))
            return
        }
        interceptor.handleJSFuncRequest(context, webView, jsBridge, func, reqMsg.reqId, reqMsg, callback)
    }
}
