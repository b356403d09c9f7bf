/*
 * Wraps the platform WebView with one-time setup, a registry of JS bridges keyed by name, and
 * hooks for headers, interceptors and listeners. The host calls init first. It installs
 * YYWebViewClient and YYWebViewChromeClient, and these call back into shouldOverrideUrlLoading,
 * onConsoleMessage and onJsPrompt. There an optional extra URL interceptor, and then each
 * registered bridge, may claim the event. Headers for loadUrlWithHeaders are merged from global
 * config, the per-view map and the call's own map. destroy marks the view dead, destroys and
 * clears every bridge, and then destroys the platform view.
 */
package com.yy.android.yywebview.webview

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.text.TextUtils
import android.util.ArrayMap
import android.util.AttributeSet
import android.view.View
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.ValueCallback
import android.webkit.WebSettings
import android.webkit.WebView
import com.yy.android.yywebview.YYWebViewManager
import com.yy.android.yywebview.jsbridge.IYYJSBridge
import com.yy.android.yywebview.util.MXWebViewLogger
import com.yy.android.yywebview.util.YYWebViewValueCallback
import com.yy.android.yywebview.webview.download.DownloadRequestListener
import com.yy.android.yywebview.webview.download.DownloadRequestParams
import com.yy.android.yywebview.webview.intercept.YYWebViewRequestInterceptor
import com.yy.android.yywebview.webview.intercept.YYWebViewUrlInterceptor
import com.yy.android.yywebview.webview.longpress.WebViewLongPressListener
import com.yy.android.yywebview.webview.longpress.YYWebViewLongPressHandler
import com.yy.android.yywebview.webview.scroll.WebViewOnScrollChangedListener

class YYWebView : WebView, IYYWebView {

    // 是否已销毁
    private var destroyed = false


    // JS Bridges
    private val jsBridges: MutableMap<String, IYYJSBridge> = ArrayMap()

    // 记录开始前的url
    private var urlStarting: String? = ""

    // 下载监听器
    private var downloadListener: DownloadRequestListener? = null

    // 额外设置的请求头
    private var extraHeaders: Map<String, String>? = null

    // 额外设置的Url拦截器
    private var extraUrlInterceptor: YYWebViewUrlInterceptor? = null

    // 额外设置的请求拦截器
    private var extraRequestInterceptor: YYWebViewRequestInterceptor? = null


    @SuppressLint("NewApi")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context) : super(context)

    /**
     * The id is this object's hashCode written as a decimal string.
     */
    override fun uniqueId(): String = hashCode().toString()

    override public fun context(): Context = super.getContext()

    override fun setNightMode(nightMode: Boolean) {
    }


    /**
     * Must run before content is loaded. It attaches the two clients that route navigation,
     * console and prompt events back into this view, applies fixed settings, builds the user
     * agent, wires downloads and registers the global bridges.
     */
    @SuppressLint("SetJavaScriptEnabled", "ClickableViewAccessibility", "JavascriptInterface")
    override fun init(webViewCallback: IYYWebViewCallback) {
        // 设置WebViewClient
        webViewClient = YYWebViewClient(webViewCallback, this)
        // 设置WebChromeClient
        webChromeClient = YYWebViewChromeClient(webViewCallback, this)

        // 进行一些WebView设置
        isVerticalScrollBarEnabled = true
        isHorizontalScrollBarEnabled = false
        isScrollbarFadingEnabled = true
        scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        setVerticalFadingEdgeEnabled(false)
        setHorizontalFadingEdgeEnabled(false)
        settings?.setBuiltInZoomControls(true)
        settings?.setDisplayZoomControls(false)
        settings?.setLoadWithOverviewMode(true) // 图片适配手机屏幕
        settings?.useWideViewPort = true // 适配viewport
        settings?.setDatabaseEnabled(true) // 设置数据库缓存
        settings?.setDomStorageEnabled(true)
        settings?.setPluginState(WebSettings.PluginState.ON)
        settings?.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        settings?.javaScriptEnabled = true
        settings?.setSaveFormData(false)
        settings?.setSavePassword(false)
        settings?.allowFileAccess = true
        settings?.setDatabaseEnabled(true)
        // Stores the database under an app-private directory named "cache", which getDir creates
        // if it does not exist.
        settings?.databasePath = context()?.getDir("cache", Context.MODE_PRIVATE)?.path
        settings?.allowFileAccessFromFileURLs = false
        settings?.allowUniversalAccessFromFileURLs = false
        settings?.cacheMode = WebSettings.LOAD_DEFAULT
        setMapTrackballToArrowKeys(false)
        setBackgroundColor(0) // 设为透明 否则网页背景为白色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // This switch is process-wide on the platform, so the global config flag affects every
            // WebView in the app, not only this one.
            WebView.setWebContentsDebuggingEnabled(YYWebViewManager.getGlobalConfig().webContentsDebuggingEnabled)
        }
        settings?.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE // HTTPS WEBVIEW中显示HTTP图片
        // Third-party cookies are accepted for this view only.
        CookieManager.getInstance().setAcceptThirdPartyCookies(this, true)

        // 设置UA
        val defaultUA = settings?.userAgentString
        // A null or empty custom agent keeps the default. With overwriteUserAgent set it replaces
        // the default; otherwise it is appended after one space, e.g. "Mozilla/5.0 ..." plus
        // "Shop/2" gives "Mozilla/5.0 ... Shop/2".
        if (!TextUtils.isEmpty(YYWebViewManager.getGlobalConfig().customUserAgent)) {
            if (YYWebViewManager.getGlobalConfig().overwriteUserAgent) {
                settings?.userAgentString = YYWebViewManager.getGlobalConfig().customUserAgent
            } else {
                settings?.userAgentString = defaultUA + " " + YYWebViewManager.getGlobalConfig().customUserAgent
            }
        }
        MXWebViewLogger.i("userAgent = " + settings?.userAgentString)

        // 设置DownloadListener
        setDownloadListener(DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            downloadListener?.onDownloadRequest(DownloadRequestParams(url, userAgent, contentDisposition, mimetype, contentLength))
        })

        // 初始化WebView的默认JSBridges
        val globalJSBridge = YYWebViewManager.getGlobalConfig().globalJSBridge
        // Each global bridge goes through registerJSBridge, so it gets the same init, naming and
        // interface rules as a bridge added later.
        if (globalJSBridge != null) {
            for (jsBridge in globalJSBridge) {
                registerJSBridge(jsBridge)
            }
        }

        // 请求焦点
        requestFocus()
    }

    /**
     * The bridge's init gets this view before the bridge is stored under its name. A second bridge
     * with the same name replaces the map entry, and the earlier one is not destroyed. Only
     * bridges whose needAddJSInterface is true are exposed to page script under that name. Every
     * throwable is swallowed: if init throws, nothing is stored; if only addJavascriptInterface
     * fails, the bridge is stored but not exposed.
     */
    override fun registerJSBridge(mxJSBridge: IYYJSBridge) {
        try {
            mxJSBridge.init(this@YYWebView)
            jsBridges[mxJSBridge.name()] = mxJSBridge
            if (mxJSBridge.needAddJSInterface()) {
                try {
                    addJavascriptInterface(mxJSBridge, mxJSBridge.name())
                } catch (ignore: Exception) {
                }
            }
        } catch (ignore: Throwable) {
        }

    }

    /**
     * An unknown name does nothing. Otherwise the bridge is removed and destroyed, and its script
     * interface is removed only if it was added for that bridge.
     */
    override fun unregisterJSBridge(name: String) {
        try {
            val jsBridge = jsBridges.remove(name)
            jsBridge?.destroy()
            if (jsBridge != null && jsBridge.needAddJSInterface()) {
                try {
                    removeJavascriptInterface(name)
                } catch (ignore: Exception) {
                }
            }
        } catch (ignore: Throwable) {
        }
    }

    /**
     * The flag is set first so isAlive turns false, and bridges are destroyed and cleared before
     * the platform view is torn down.
     */
    override fun destroy() {
        MXWebViewLogger.w("MXWebView destroy()")
        // 标记释放
        destroyed = true
        // 释放JSBridges
        for ((_, value) in jsBridges) {
            value.destroy()
        }
        jsBridges.clear()
        // destroy
        super.destroy()
    }

    override fun isAlive(): Boolean {
        return !destroyed
    }

    // base loadUrl
    override fun loadUrl(url: String) {
        MXWebViewLogger.i("loadUrl, url = " + url)
        super.loadUrl(url)
    }

    /**
     * Headers are merged in three layers: global, then the per-view map, then this call's map. A
     * later layer wins on a duplicate key, e.g. global X-A=1 and call X-A=2 sends X-A=2. With no
     * headers at all, the plain loadUrl overload is used.
     */
    override fun loadUrlWithHeaders(url: String, extraHeaders: Map<String, String>?) {
        MXWebViewLogger.i("loadUrlWithHeaders, url = " + url)
        // 添加定制请求头部
        val headers = ArrayMap<String, String>()
        val globalHeaders = YYWebViewManager.getGlobalConfig().globalHeaders
        if (globalHeaders != null) {
            headers.putAll(globalHeaders)
        }
        this.extraHeaders?.let { headers.putAll(it) }
        if (extraHeaders != null) {
            headers.putAll(extraHeaders)
        }
        if (headers.isEmpty()) {
            loadUrl(url)
        } else {
            loadUrl(url, headers)
        }
    }

    override fun reload() {
        MXWebViewLogger.i("MXWebView reload()")
        super.reload()
    }

    override fun goBack() {
        MXWebViewLogger.i("MXWebView goBack()")
        super.goBack()
    }

    override fun goForward() {
        MXWebViewLogger.i("MXWebView goForward()")
        super.goForward()
    }

    /**
     * Holds an empty string until setStartingUrl is called.
     */
    override fun getStartingUrl(): String? {
        return urlStarting
    }

    override fun setStartingUrl(startingUrl: String) {
        urlStarting = startingUrl
    }

    /**
     * One handler serves both long-click and touch. Passing null clears both listeners, which also
     * removes any other listener set through those setters.
     */
    override fun setWebViewLongPressListener(webViewLongPressListener: WebViewLongPressListener?) {
        if (webViewLongPressListener != null) {
            val longPressHandler = YYWebViewLongPressHandler(this, webViewLongPressListener)
            setOnLongClickListener(longPressHandler)
            setOnTouchListener(longPressHandler)
        } else {
            setOnLongClickListener(null)
            setOnTouchListener(null)
        }
    }

    override fun setDownloadRequestListener(downloadRequestListener: DownloadRequestListener?) {
        downloadListener = downloadRequestListener
    }

    override fun setWebViewExtraHeaders(webViewExtraHeaders: Map<String, String>?) {
        this.extraHeaders = webViewExtraHeaders
    }

    override fun setExtraUrlInterceptor(urlInterceptor: YYWebViewUrlInterceptor?) {
        this.extraUrlInterceptor = urlInterceptor
    }

    override fun setExtraRequestInterceptor(requestInterceptor: YYWebViewRequestInterceptor?) {
        this.extraRequestInterceptor = requestInterceptor
    }

    override fun getExtraRequestInterceptor(): YYWebViewRequestInterceptor? {
        return this.extraRequestInterceptor
    }

    /**
     * The extra URL interceptor is asked first, and a true answer from it ends the check.
     * Otherwise each bridge is asked in the map's iteration order while the view is alive, and the
     * first true stops the loop. The result is false if nothing claims the URL.
     */
    override fun shouldOverrideUrlLoading(url: String): Boolean {
        var overrideLoading = false
        // 判断URL拦截器
        if (extraUrlInterceptor != null) {
            overrideLoading = extraUrlInterceptor!!.shouldOverrideUrlLoading(url)
        }
        if (overrideLoading) return true

        // 判断JSBridge拦截器
        if (isAlive()) {
            for ((_, value) in jsBridges) {
                overrideLoading = value.shouldOverrideUrlLoading(url)
                if (overrideLoading) break
            }
        }
        return overrideLoading
    }

    /**
     * The bridges are asked one by one, and the first one that returns true stops the loop. A
     * destroyed view, or one with no bridges, yields false.
     */
    override fun onConsoleMessage(level: Int, message: String?): Boolean {
        var overrideMessage = false
        if (isAlive()) {
            for ((_, value) in jsBridges) {
                overrideMessage = value.onConsoleMessage(level, message)
                if (overrideMessage) break
            }
        }
        return overrideMessage
    }

    /**
     * Uses the same first-true loop as above. The chrome client ignores this result and confirms
     * the prompt either way.
     */
    override fun onJsPrompt(url: String?, message: String?, defaultValue: String?): Boolean {
        var overridePrompt = false
        if (isAlive()) {
            for ((_, value) in jsBridges) {
                overridePrompt = value.onJsPrompt(url, message, defaultValue)
                if (overridePrompt) break
            }
        }
        return overridePrompt
    }

    /**
     * The call is posted to the view's queue so the platform call runs on the UI thread, even when
     * this is called from another thread. The inner call resolves to the platform overload because
     * its second argument is a ValueCallback. The script's result string is handed to
     * valueCallback, and exceptions are logged, not thrown.
     */
    override fun evaluateJavascript(js: String, valueCallback: YYWebViewValueCallback<String>?) {
        MXWebViewLogger.i("evaluateJavascript, js = $js")
        // 主线程执行js
        post {
            try {
                // js的返回值通过这个回调返回
                evaluateJavascript(js, ValueCallback { value -> valueCallback?.onResult(value) } )
            } catch (e: Exception) {
                MXWebViewLogger.e("evaluateJavascript caused error", e)
            }
        }
    }

    private var extraOnScrollChangedListener: WebViewOnScrollChangedListener? = null

    override fun setOnScrollChangedListener(onScrollChangedListener: WebViewOnScrollChangedListener?) {
        this.extraOnScrollChangedListener = onScrollChangedListener
    }

    /**
     * The platform's own scroll handling runs before the optional listener sees the new and old
     * offsets.
     */
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        extraOnScrollChangedListener?.onScrollChanged(l, t, oldl, oldt)
    }

}
