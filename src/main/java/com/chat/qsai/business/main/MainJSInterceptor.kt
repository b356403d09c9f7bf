/*
 * The web container asks isJSFuncIntercept about each page call and hands the listed names to
 * handleJSFuncRequest, which turns the request into an EventBus event. Each call answers the page
 * with success straight away, except two: emit without an event name and
 * inviteGroupChatForShortUrl without a url, which answer 400 and post nothing. The short-link
 * reply arrives later. The interceptor remembers the asking page, subscribes to the bus for one
 * InviteGroupChatCallbackShortUrl, passes it to that page and unsubscribes.
 */
package com.chat.qsai.business.main

import android.content.Context
import com.chat.qsai.business.main.chat.model.AiAdvertPreloadEventBean
import com.google.gson.Gson
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.ChatBackToMainEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.InviteGroupChatCallbackShortUrl
import com.yy.android.webapp.jsbridge.basefunchandler.InviteGroupChatForShortUrl
import com.yy.android.webapp.jsbridge.basefunchandler.JumpToUserEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Page calls that MainActivity acts on, each passed on as its event:
 * emit{event}, advertPreload{adSlotId, adType, adSubSlotId}, inviteGroupChatForShortUrl{type, url}
 * (the short link comes back to the page as "inviteGroupChatCallbackShortUrl"{type, url}),
 * jumpToUser, chatBackToMain.
 */
class MainJSInterceptor : IYYJSBFuncInterceptor {

    /**
     * The five page calls handled here; each one maps to one EventBus event.
     */
    private val funcs = arrayOf("emit", "advertPreload", "inviteGroupChatForShortUrl", "jumpToUser", "chatBackToMain")

    // The page that asked for the last short link.
    private var shortUrlBridge: YYJSBridge? = null
    /**
     * Overwritten by each short-link request, so when two pages ask in turn, only the second gets
     * a link back.
     */
    private var shortUrlWebView: IYYWebView? = null

    /**
     * Exact, case-sensitive match; any other call stays with the container.
     */
    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val params = reqMsg.parsedParamsMap
        when (func) {
            "emit" -> {
                // The message's own "params" object is the event's params.
                val event = Gson().fromJson(reqMsg.toJson(), YYWebAppEmitEvent::class.java)
                // A message with no params object, or with an empty event name, fails with 400
                // before anything is posted.
                if (event.params?.event.isNullOrEmpty()) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                    return
                }
                EventBus.getDefault().post(event)
            }
            "advertPreload" -> {
                val event = AiAdvertPreloadEventBean()
                event.funcName = func
                // Numbers from the page arrive as Double in parsedParamsMap. A missing or
                // non-numeric value becomes 0, and 2.7 becomes 2.
                event.adSlotId = (params["adSlotId"] as? Double)?.toInt() ?: 0
                event.adType = (params["adType"] as? Double)?.toInt() ?: 0
                event.adSubSlotId = (params["adSubSlotId"] as? Double)?.toInt() ?: 0
                EventBus.getDefault().post(event)
            }
            "inviteGroupChatForShortUrl" -> {
                // Only a String url passes; any other type counts as missing.
                val url = params["url"] as? String
                if (url.isNullOrEmpty()) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                    return
                }
                shortUrlBridge = mxJSBridge
                shortUrlWebView = webView
                // Registered here, not when the app builds the interceptors, so the app's indexed default bus is installed first.
                if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
                val event = InviteGroupChatForShortUrl()
                event.funcName = func
                // Read the same way as the advert ids: a missing or non-numeric type becomes 0.
                event.type = (params["type"] as? Double)?.toInt() ?: 0
                event.url = url
                EventBus.getDefault().post(event)
            }
            "jumpToUser" -> EventBus.getDefault().post(JumpToUserEvent().apply { funName = func })
            "chatBackToMain" -> EventBus.getDefault().post(ChatBackToMainEventBean().apply { this.func = func })
        }
        // Reached by each call that did not return early. The short link itself goes back through
        // nativeCallJS later, not through this callback.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
    }

    /**
     * Runs on the main thread. With no remembered page, the event is ignored and the subscription
     * stays in place.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: InviteGroupChatCallbackShortUrl) {
        val webView = shortUrlWebView ?: return
        // The request sent to the page is named after the event's funcName and carries type and
        // url.
        shortUrlBridge?.nativeCallJS(YYJSBMsg.buildRequestMsg(webView, event.funcName).apply {
            params = mapOf("type" to event.type, "url" to event.url)
        })
        shortUrlBridge = null
        shortUrlWebView = null
        // Unregistering after one reply means the next short-link request registers again.
        EventBus.getDefault().unregister(this)
    }
}
