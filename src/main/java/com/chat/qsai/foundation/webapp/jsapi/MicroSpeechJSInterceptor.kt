/*
 * Routes speech-related JavaScript bridge calls from a web page to native speech playback, locale
 * settings and permission requests. The bridge first asks isJSFuncIntercept whether a function
 * name is in funcs, and then passes matching calls to handleJSFuncRequest. Its when branch reads
 * the parsed parameters and calls MicroSynthesisManage, MicroSpeechManage, TcSpeechManage or
 * RecordButton. Locale and source-key settings are written to fields on those classes, so they
 * persist after this call. Most branches send no reply through callback; only the two empty-input
 * failures do.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.core.content.ContextCompat
import com.chat.qsai.foundation.util.L
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppRequestPermissions
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.MicroSynthesisManage
import com.yy.android.webapp.widget.RecordButton
import com.yy.android.webapp.widget.TcSpeechManage
import com.yy.android.yywebview.webview.IYYWebView
import org.greenrobot.eventbus.EventBus

class MicroSpeechJSInterceptor : IYYJSBFuncInterceptor{

    /**
     * Names handled here; the bridge routes a call to this interceptor only when its name equals
     * one of these entries exactly.
     */
    private val funcs = arrayOf(
        "startSpeechTextSynthesizer",
        "stopSpeechTextSynthesizer",
        "setContentLocale",
        "startSpeechSynthesizer",
        "startSpeechSynthesizerWithFile",
        "onSpeechSynthesizerStop",
        "stopSpeechSynthesizer",
    )

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    /**
     * Dispatches on func; a name not matched by any branch falls into the empty else branch and
     * does nothing.
     */
    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        var content: String? = ""
        when (func) {
            "startSpeechTextSynthesizer" -> {
                // A missing or non-string content value becomes "" and takes the 400 failure
                // branch. A successful start sends no reply here.
                val text = reqMsg.getParsedParamsMap().get("content") as? String ?: ""
                if (TextUtils.isEmpty(text)) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                } else {
                    MicroSynthesisManage.getInstance().onSpeechStart(text)
                }
            }

            "setContentLocale" -> {
                // Expects locale and both source keys as strings; a null or other type makes the
                // cast throw before any setting changes.
                val locale: String = reqMsg.getParsedParamsMap().get("locale") as String
                val recognizerSourceKey: String = reqMsg.getParsedParamsMap().get("recognizerSourceKey") as String
                val synthesizerSourceKey: String = reqMsg.getParsedParamsMap().get("synthesizerSourceKey") as String
                // This is stored before locale is checked, so the recognizer key changes even when
                // an empty locale is rejected with 400.
                RecordButton.recognizerSourceKeyType = recognizerSourceKey
                if (TextUtils.isEmpty(locale)) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                } else {
                    // Both speech managers receive the same locale.
                    MicroSpeechManage.speechLocale = locale
                    TcSpeechManage.speechLocale = locale
                }
            }

            "stopSpeechSynthesizer" -> {
                Log.e("==test", "stop audio speech")
                MicroSynthesisManage.getInstance().stopPlayAudio()
            }

            "startSpeechSynthesizer" -> {
                val autoPlay = reqMsg.parsedParamsMap["autoPlay"]  as Boolean
                val content = reqMsg.parsedParamsMap["content"]  as String
                val fileName = reqMsg.parsedParamsMap["file"] as String
                // Derives messageId from the file path: "abc/123.mp3" splits on "." into
                // ["abc/123", "mp3"], and the first part splits on "/" into ["abc", "123"], giving
                // "abc-123". For "a/b/c.mp3" only the first two segments count, giving "a-b". A
                // name with no dot, or with no slash before the first dot, leaves messageId empty.
                val temp = fileName.split(".")
                var messageId = ""
                if(temp.size > 1){
                    val temps = temp[0].split("/")
                    if(temps.size > 1){
                        messageId = temps[0] + "-" +temps[1]
                    }
                }
                MicroSynthesisManage.initMediaPlayer()
                MicroSynthesisManage.getInstance().startPlayAudio(content,messageId,fileName,autoPlay)
            }

            "stopSpeechTextSynthesizer" -> {
                L.e("==test", "StopSpeechTextSynthesizer")
                // Pauses synthesis, unlike the two stop branches, which call stopPlayAudio.
                MicroSynthesisManage.getInstance().onSpeechPause()
            }

            "onSpeechSynthesizerStop" -> {
                Log.e("==test", "OnSpeechSynthesizerStop")
                MicroSynthesisManage.getInstance().stopPlayAudio()
            }

            "startSpeechSynthesizerWithFile" -> {
                // Without the needed permissions, posts a request event with request code 10001 on
                // the default EventBus and returns, so nothing plays on this call and the page
                // gets no reply.
                if (!checkPermission(context)) {
                    val ewap = YYWebAppRequestPermissions()
                    // Asks for write storage as well, though checkPermission checks only record
                    // audio and, below API 33, read storage.
                    ewap.setPermissions(
                        arrayOf(
                            Manifest.permission.RECORD_AUDIO,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    )
                    ewap.setRequestCode(10001)
                    EventBus.getDefault().post(ewap)
                    return
                }
                // Expects content, voiceName and file as strings; a missing key or another type
                // makes the cast throw.
                content = reqMsg.getParsedParamsMap().get("content") as String
                val voiceName = reqMsg.getParsedParamsMap().get("voiceName") as String
                val fileNameSS = reqMsg.getParsedParamsMap().get("file") as String
                // Uses the same id derivation as startSpeechSynthesizer, so "abc/123.mp3" gives
                // "abc-123".
                val temps = fileNameSS.split(".")
                var mid = ""
                if(temps.size > 1){
                    val temp2 = temps[0].split("/")
                    if(temp2.size > 1){
                        mid = temp2[0] + "-" +temp2[1]
                    }
                }
                MicroSynthesisManage.initMediaPlayer()
                MicroSynthesisManage.getInstance().startPlayCacheAudio(mid, fileNameSS)
                val time = reqMsg.getParsedParamsMap().get("url") as String
            }

            else -> {}
        }
    }


    /**
     * 检查麦克风权限（API 33 以下还需读取存储权限）
     */
    private fun checkPermission(context: Context): Boolean {
        // On API 33 and above only RECORD_AUDIO must be granted. Below that, READ_EXTERNAL_STORAGE
        // is also required, and the loop returns false at the first permission not granted.
        return if (Build.VERSION.SDK_INT >= 33) ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED else {
            val permissions = arrayOf<String>(
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE
            )
            for (permission in permissions) {
                if (!(ContextCompat.checkSelfPermission(
                        context,
                        permission
                    ) == PackageManager.PERMISSION_GRANTED)
                ) {
                    return false
                }
            }
            true
        }
    }
}
