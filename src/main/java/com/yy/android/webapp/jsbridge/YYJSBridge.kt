package com.yy.android.webapp.jsbridge

import android.os.Handler
import android.os.Looper
import android.webkit.JavascriptInterface
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.jsbridge.funcintercept.YYJSBFuncDistributor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.jsbridge.IYYJSBridge
import com.yy.android.yywebview.webview.IYYWebView

/**
 * The bridge between a page and the app, added to the page as the object window.YYJSBridge.
 *
 * A page calls native with window.YYJSBridge.postMessage(JSON.stringify({func, reqId, params}));
 * the call goes, on the main thread, to the interceptor that claims func (YYJSBFuncDistributor).
 * Answers and native's own calls reach the page as window.onYYJSBridgeMessage(msg), msg being the
 * YYJSBMsg object (type "response" with the call's reqId, or type "request").
 *
 * container is the web app container (activity or fragment) that owns the web view.
 */
open class YYJSBridge @JvmOverloads constructor(private val container: Any? = null) : IYYJSBridge {

    private val mainHandler = Handler(Looper.getMainLooper())
    private var webView: IYYWebView? = null

    /** The offline mini app the page belongs to, if any. */
    var miniAppId: String? = null

    /** The web view this bridge serves, as IYYWebView.uniqueId(). */
    val viewId: String?
        get() = webView?.uniqueId()

    /** https://<miniAppId>.miniapp.virtual.example for a mini app page, else null. */
    val virtualDomain: String?
        get() = miniAppId?.takeIf { it.isNotEmpty() }?.let { YYWebApp.virtualDomain(it) }

    /** The owning container, or else the web view's context. */
    fun findContainer(): Any? = container ?: webView?.context()

    override fun init(webView: IYYWebView) {
        this.webView = webView
    }

    override fun name(): String = NAME

    override fun needAddJSInterface(): Boolean = true

    override fun destroy() {
        webView = null
    }

    override fun shouldOverrideUrlLoading(url: String): Boolean = false

    override fun onConsoleMessage(level: Int, message: String?): Boolean = false

    override fun onJsPrompt(url: String?, message: String?, defaultValue: String?): Boolean = false

    /** The page's entry: one YYJSBMsg as JSON text. Called on the web view's bridge thread. */
    @JavascriptInterface
    fun postMessage(message: String?) {
        val reqMsg = YYJSBMsg.parse(message) ?: return
        mainHandler.post { handleJSRequest(reqMsg) }
    }

    private fun handleJSRequest(reqMsg: YYJSBMsg) {
        val view = webView ?: return
        if (!view.isAlive) return
        YYJSBFuncDistributor.distribute(view.context(), view, this, reqMsg, object : YYJSRequestHandleCallback {
            override fun onResult(respMsg: YYJSBMsg) {
                nativeCallJS(respMsg)
            }
        })
    }

    /** Sends msg to the page's window.onYYJSBridgeMessage. */
    fun nativeCallJS(msg: YYJSBMsg) {
        val view = webView ?: return
        if (!view.isAlive) return
        view.evaluateJavascript("window.$RECEIVER && window.$RECEIVER(${msg.toJson()})", null)
    }

    companion object {
        const val NAME = "YYJSBridge"
        const val RECEIVER = "onYYJSBridgeMessage"
    }
}
