/*
 * Keeps a single MediaPlayer across all calls. Each request first releases the current player, so
 * stopVoice only has to answer, and playVoice replaces whatever was playing. The playVoice answer
 * comes from the prepared or error listener, and the end of playback goes to the page as a
 * separate request.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import android.media.MediaPlayer
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * playVoice{src} plays one audio file or url (stopping the one playing) and answers once it
 * starts; stopVoice stops it. When playback ends the page gets "onVoicePlayEnd".
 */
class YYWebAppBaseFunc_AudioHandler : IYYJSBBaseFuncInterceptor {
    private val funcsShouldIntercept = arrayOf("playVoice", "stopVoice")
    private var player: MediaPlayer? = null

    override fun isJSFuncIntercept(func: String): Boolean = funcsShouldIntercept.contains(func)

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // Releasing on every call is what stops the current sound for both stopVoice and a new
        // playVoice.
        player?.release()
        player = null
        if (func == "stopVoice") {
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
            return
        }
        // src must be a non-empty string; anything else is answered with 400.
        val src = reqMsg.parsedParamsMap["src"] as? String
        if (src.isNullOrEmpty()) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
            return
        }
        val mp = MediaPlayer()
        player = mp
        try {
            mp.setDataSource(src)
            // The answer waits for prepareAsync, so success means playback has actually started.
            mp.setOnPreparedListener {
                it.start()
                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
            }
            // Completion is sent as a new request to the page, not through the playVoice callback,
            // which has already been answered.
            mp.setOnCompletionListener {
                mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(webView, "onVoicePlayEnd"))
            }
            // Returning true marks the error as handled, so MediaPlayer does not also call the
            // completion listener.
            mp.setOnErrorListener { _, what, _ ->
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, "play error $what"))
                true
            }
            mp.prepareAsync()
        } catch (e: Exception) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, e.message))
        }
    }
}
