/*
 * Turns three voice-call functions from the web page into EventBus events. showPhoneCall posts the
 * parsed click bean, and onPhoneCallTextResponse posts a VoiceCallResponseBean built from the
 * params map. onPhoneCallHangUpResponse posts a new PhoneCallHangUpEvent. Work runs on the calling
 * thread, and callback is never invoked, so the page gets no reply from this class.
 */
package com.yy.android.webapp.jsbridge

import android.content.Context
import android.util.Log

import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

import org.greenrobot.eventbus.EventBus

class VoiceCallBaseDataJSInterceptor : IYYJSBBaseFuncInterceptor {

    /**
     * isJSFuncIntercept checks membership in this array, so any name added here also needs a
     * branch in handleJSFuncRequest to have any effect.
     */
    private val funcs:Array<String> = arrayOf("showPhoneCall","onPhoneCallTextResponse","onPhoneCallHangUpResponse")

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        when(func){
            "showPhoneCall" -> {
                val call = reqMsg.getParsedParamsObject(
                    VoiceCallIconClickBean::class.java
                )
                // A payload that does not parse is dropped silently.
                if (call != null) {
                    EventBus.getDefault().post(call)
                }
            }
            "onPhoneCallTextResponse" -> {
                // These are raw map entries. Only the three checked below shape the posted event.
                val type = reqMsg.parsedParamsMap["type"]
                val rid = reqMsg.parsedParamsMap["rid"]
                val text = reqMsg.parsedParamsMap["text"]
                val content = reqMsg.parsedParamsMap["content"]
                Log.e("==test","audio content from h5:$text")
                val response = VoiceCallResponseBean()
                // rid, text and content must be present as strings. A missing key or another
                // type leaves the request ignored.
                response.rid = rid as? String ?: return
                response.text = text as? String ?: return
                response.content = content as? String ?: return
                EventBus.getDefault().post(response)
            }
            "onPhoneCallHangUpResponse" -> {
                // Carries funName phoneCallHangUp and an empty type.
                val event = PhoneCallHangUpEvent()
                EventBus.getDefault().post(event)
            }
        }

    }

}
