package com.yy.android.yywebview.jsbridge

import com.yy.android.yywebview.webview.IYYWebView

/**
 * A channel between a page and native code, registered on a web view under name(). The web view
 * offers it every url load, console message and prompt; a true answer means it took the message.
 */
interface IYYJSBridge {
    fun init(webView: IYYWebView)

    fun name(): String

    /** Whether the bridge is added to the page as a JavaScript interface object named name(). */
    fun needAddJSInterface(): Boolean

    fun destroy()

    fun shouldOverrideUrlLoading(url: String): Boolean

    fun onConsoleMessage(level: Int, message: String?): Boolean

    fun onJsPrompt(url: String?, message: String?, defaultValue: String?): Boolean
}
