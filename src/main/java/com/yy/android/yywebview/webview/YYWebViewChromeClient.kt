/*
 * Adapts platform WebChromeClient events for one web view. Progress, titles, custom views and file
 * choosing go straight to the IYYWebViewCallback. JS prompts and console messages are first
 * offered to the IYYWebView's bridges and then logged. It also answers geolocation requests with a
 * dialog and supplies a cached default video poster.
 */
package com.yy.android.yywebview.webview

import android.app.AlertDialog
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.webkit.ConsoleMessage
import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.yy.android.yywebview.R
import com.yy.android.yywebview.util.MXWebViewLogger
import java.util.Arrays

class YYWebViewChromeClient(private val webViewCallback: IYYWebViewCallback, private val webView: IYYWebView) : WebChromeClient() {

    // 默认视频封面的缓存
    private var videoPosterCache: Bitmap? = null

    /**
     * 通知应用程序当前加载进度
     */
    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        MXWebViewLogger.v("onProgressChanged， progress = $newProgress")
        webViewCallback.onProgressChanged(newProgress)
    }

    /**
     * 通知应用程序Web标题
     */
    override fun onReceivedTitle(view: WebView?, title: String?) {
        MXWebViewLogger.v("onReceivedTitle， title = $title")
        webViewCallback.onReceivedTitle(title)
    }

    /**
     * 通知应用程序，javascript请求显示自定义视图
     */
    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        MXWebViewLogger.d("onShowCustomView")
        webViewCallback.onShowCustomView(view, callback)
    }

    /**
     * 通知应用程序，javascript调用hide关闭自定义视图
     */
    override fun onHideCustomView() {
        MXWebViewLogger.d("onHideCustomView")
        webViewCallback.onHideCustomView()
    }

    /**
     * 显示对话框以在javascript调用中提供信息prompt()
     */
    override fun onJsPrompt(view: WebView?, url: String?, message: String?, defaultValue: String?, result: JsPromptResult?): Boolean {
        // 分发消息到JSBridge
        webView.onJsPrompt(url, message, defaultValue)
        // The bridges' answer is not used: the prompt is confirmed and true is returned whatever
        // they decide.
        if (MXWebViewLogger.isEnableLog) {
            val msg = "[javascript prompt] $message"
            MXWebViewLogger.d(msg)
        }
        // 这行设置必须执行，否则不能对网页中的javascript接口调用进行处理
        result?.confirm()
        // Returning true tells the platform the prompt was handled here, so it shows no dialog of
        // its own.
        return true
    }

    /**
     * 通知应用程序该网页尝试使用地理定位Permissions API，则必须在发出呼叫之前调用此方法
     */
    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        MXWebViewLogger.d("onGeolocationPermissionsShowPrompt, origin = $origin")
        // With no context, no dialog can be built, so the request is denied at once.
        val context = webView.context()
        if (context == null) {
            callback?.invoke(origin, false, false)
            return
        }
        // Every outcome answers the callback: OK grants, while Cancel or dismissing denies. The
        // third argument, false, means no choice is retained, so the page can ask again later.
        AlertDialog.Builder(context)
            .setMessage("$origin 请求获取您的位置信息")
            .setPositiveButton(android.R.string.ok) { _, _ -> callback?.invoke(origin, true, false) }
            .setNegativeButton(android.R.string.cancel) { _, _ -> callback?.invoke(origin, false, false) }
            .setOnCancelListener { callback?.invoke(origin, false, false) }
            .show()
    }

    /**
     * 向应用程序报告 JavaScript 控制台消息
     */
    override fun onConsoleMessage(consoleMessage: ConsoleMessage?): Boolean {
        if (consoleMessage != null) {
            val messageLevel = consoleMessage.messageLevel()
            // Levels become the numbers passed to bridges: TIP 0, LOG 1, DEBUG 3, WARNING 4, ERROR
            // 5, and 2 is never produced. For example, a console.warn reaches the bridges as 4.
            val level = when (messageLevel) {
                ConsoleMessage.MessageLevel.TIP -> 0
                ConsoleMessage.MessageLevel.LOG -> 1
                ConsoleMessage.MessageLevel.DEBUG -> 3
                ConsoleMessage.MessageLevel.WARNING -> 4
                ConsoleMessage.MessageLevel.ERROR -> 5
            }
            // 分发消息到JSBridge
            webView.onConsoleMessage(level, consoleMessage.message())
            if (MXWebViewLogger.isEnableLog) {
                val msg = "[javascript console] ${consoleMessage.message()}"
                when (messageLevel) {
                    ConsoleMessage.MessageLevel.TIP -> MXWebViewLogger.v(msg)
                    ConsoleMessage.MessageLevel.LOG -> MXWebViewLogger.i(msg)
                    ConsoleMessage.MessageLevel.DEBUG -> MXWebViewLogger.d(msg)
                    ConsoleMessage.MessageLevel.WARNING -> MXWebViewLogger.w(msg)
                    ConsoleMessage.MessageLevel.ERROR -> MXWebViewLogger.e(msg)
                }
            }
        }
        // Every message, including a null one, is reported as handled, whether or not a bridge
        // claimed it.
        return true
    }

    /**
     * WebView显示一个文件选择器
     */
    override fun onShowFileChooser(webView: WebView?, filePathCallback: ValueCallback<Array<Uri>>?, fileChooserParams: FileChooserParams?): Boolean {
        MXWebViewLogger.d("onShowFileChooser, title = " + fileChooserParams?.getTitle()
                + " filenameHint = " + fileChooserParams?.getFilenameHint()
                + " isCaptureEnabled = " + fileChooserParams?.isCaptureEnabled()
                + " mode = " + fileChooserParams?.getMode()
                + " title = " + fileChooserParams?.getTitle()
                + " acceptTypes = " + Arrays.toString(fileChooserParams?.getAcceptTypes()))
        // Returning true means the platform expects filePathCallback to be invoked later, so the
        // IYYWebViewCallback is responsible for calling it, even with null when the user cancels.
        webViewCallback.onShowFileChooser(filePathCallback, fileChooserParams)
        return true
    }

    /**
     * 获取一个视频播放时要显示的默认视频封面
     */
    override fun getDefaultVideoPoster(): Bitmap? {
        // The bitmap is decoded again when it is absent or has been recycled, so a recycled bitmap
        // is never returned.
        if (videoPosterCache == null || videoPosterCache!!.isRecycled) {
            videoPosterCache = resource(R.mipmap.yyweb_video_poster)
        }
        return videoPosterCache
    }

    // 获取Bitmap资源
    private fun resource(resId: Int): Bitmap? {
        // With no context this returns null, which leaves the cache empty, so the next
        // getDefaultVideoPoster call tries again.
        val context = webView.context()
        if (context != null) {
            return BitmapFactory.decodeResource(context.resources, resId)
        }
        return null
    }

}
