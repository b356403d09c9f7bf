/*
 * Bridges two voice-call functions from the page to native code by posting event objects on the
 * default EventBus. showPhoneCall forwards the parsed call details together with the calling
 * bridge, and onPhoneCallTextResponse forwards a text reply. Neither branch replies through
 * callback, so any reaction comes from EventBus subscribers.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import android.util.Log
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import org.greenrobot.eventbus.EventBus

class VoiceCallBaseDataJSInterceptor : IYYJSBBaseFuncInterceptor{

    private val funcs = arrayOf(
        "showPhoneCall",
        "onPhoneCallTextResponse"
    )

    /**
     * Keeps the interface's default priority.
     */
    override fun interceptPriority(): Int? {
        return super.interceptPriority()
    }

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
        if("showPhoneCall" == func){
            Log.e("==test11", "VoiceCallBaseDataJSInterceptor ShowPhoneCall")
            // Parses the whole parameter object into the bean. The result may be null, and it is
            // posted even then.
            val voiceCallIconClickBeanDepressed = reqMsg.getParsedParamsObject(VoiceCallIconClickBeanDepressed::class.java)

            Log.e("==test11", "VoiceCallBaseDataJSInterceptor botName:" + voiceCallIconClickBeanDepressed?.botName)
            Log.e("==test11", "VoiceCallBaseDataJSInterceptor greetingAudioUrl:" + voiceCallIconClickBeanDepressed?.greetingAudioUrl)
            val voiceCallIconClickWithJSBridgeBean = VoiceCallIconClickWithJSBridgeBean()
            // The bridge that made the call travels with the data, so the subscriber receives
            // both.
            voiceCallIconClickWithJSBridgeBean.jsBridge = mxJSBridge
            voiceCallIconClickWithJSBridgeBean.voiceCallIconClickBeanDepressed = voiceCallIconClickBeanDepressed
            EventBus.getDefault().post(voiceCallIconClickWithJSBridgeBean)
        }else if("onPhoneCallTextResponse" == func) {
            reqMsg.getParsedParamsMap().get("type")
            val rid = reqMsg.getParsedParamsMap().get("rid")
            val text = reqMsg.getParsedParamsMap().get("text")
            val content = reqMsg.getParsedParamsMap().get("content")

            Log.e("==lu", "audio content from h5:" + text)

            val voiceCallResponseBean = VoiceCallResponseBean()
            // rid, text and content must all be strings; if any one is missing or of another type,
            // the method returns and no event is posted.
            voiceCallResponseBean.rid = rid as? String ?: return
            voiceCallResponseBean.text = text as? String ?: return
            voiceCallResponseBean.content = content as? String ?: return
            EventBus.getDefault().post(voiceCallResponseBean)

        }

    }
}
