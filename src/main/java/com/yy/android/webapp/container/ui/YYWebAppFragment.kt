/*
 * Shows a web page inside a fragment and connects it to a JS bridge. onCreate reads the launch
 * params, and onViewCreated sets up the web view, bridge and pull-down refresh. loadFirstPage is
 * then called from onViewCreated, onResume and onHiddenChanged, and the loaded flag lets only the
 * first of these calls load anything; onDestroyView clears the flag so a new view loads again.
 * popTo data waits in a field until the next onResume. The file-chooser callback is held across
 * startActivityForResult and answered in onActivityResult.
 */
package com.yy.android.webapp.container.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import com.yy.android.lib.context.BaseFragment
import com.yy.android.webapp.R
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.IYYWebAppContainer
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.components.IYYWebAppContainerChatBar
import com.yy.android.webapp.container.ui.components.YYWAContainerRefreshLayout
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.util.YYWALogger
import com.yy.android.yywebview.util.YYWebViewUtils
import com.yy.android.yywebview.webview.IYYWebViewCallback
import com.yy.android.yywebview.webview.YYWebView

/**
 * A page inside another screen (a tab), from the "launchParams" argument, without a nav bar.
 * With _lazyLoad the page loads when the fragment is first shown.
 */
open class YYWebAppFragment : BaseFragment(), IYYWebAppContainer, IYYWebViewCallback {

    /**
     * Null when the argument is missing or is not a YYHybridLaunchParams; in that case
     * loadFirstPage finds no url and never loads.
     */
    private var launchParams: YYHybridLaunchParams? = null
    private var webView: YYWebView? = null
    private val mxJSBridge = YYJSBridge(this)
    /**
     * Set only by loadUrl and cleared in onDestroyView, so each created view loads its first page
     * at most once.
     */
    private var loaded = false
    /**
     * Stored by putPopToParams and handed to the page, then cleared, on the next onResume.
     */
    private var popToParams: Any? = null
    /**
     * Pending chooser callback; it is answered with null when it is replaced or when no activity
     * can open the chooser.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    private var refreshLayout: YYWAContainerRefreshLayout? = null

    /**
     * Falls back to the launch url before the web view exists or after it has been destroyed.
     */
    override val url: String?
        get() = webView?.url ?: launchParams?.url

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        launchParams = arguments?.getSerializable(YYDefaultWebAppActivity.KEY_LAUNCH_PARAMS) as? YYHybridLaunchParams
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.mxwa_fragment_web_app, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val wv = view.findViewById<YYWebView>(R.id.mxwaWebView)
        wv.init(this)
        // The id in the params wins; otherwise it is parsed from the launch url. It is set before
        // the bridge is registered.
        mxJSBridge.miniAppId = launchParams?._miniAppId ?: YYWebApp.parseMiniAppIdFromUrl(launchParams?.url)
        wv.registerJSBridge(mxJSBridge)
        webView = wv
        refreshLayout = view.findViewById(R.id.mxwaRefresh)
        // The refresh gesture does not reload natively; it sends a "pullDownRefresh" request to
        // the page.
        refreshLayout?.setOnRefreshListener { mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(wv, "pullDownRefresh")) }
        // Only an explicit true defers loading; false or missing params load at once.
        if (launchParams?._lazyLoad != true) {
            loadFirstPage()
        }
    }

    override fun onResume() {
        super.onResume()
        // With _lazyLoad this is where a visible fragment first loads; a hidden one waits for
        // onHiddenChanged(false).
        if (!isHidden) {
            loadFirstPage()
        }
        // The data is cleared before it is sent, so each popTo is delivered once; it is dropped if
        // there is no web view.
        val data = popToParams ?: return
        popToParams = null
        webView?.let { mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(it, "popTo").apply { params = data }) }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            loadFirstPage()
        }
    }

    private fun loadFirstPage() {
        val pageUrl = launchParams?.url
        // Returns when a page has already loaded, before the view exists, or when the url is null
        // or empty.
        if (loaded || webView == null || TextUtils.isEmpty(pageUrl)) return
        loadUrl(pageUrl!!)
    }

    open fun loadUrl(url: String) {
        // Returns without setting loaded when there is no web view, so a later lifecycle call can
        // try again.
        val wv = webView ?: return
        loaded = true
        wv.loadUrlWithHeaders(url, null)
    }

    /** Goes back in the page's history when the params ask for it; false when it did not. */
    fun webHandleBackPressed(): Boolean {
        val wv = webView ?: return false
        // Both conditions are needed: the params must ask for BACK_BEHAVIOR_BACK and the page must
        // have history; otherwise the caller handles back.
        if (TextUtils.equals(launchParams?.backBehavior, YYHybridLaunchParams.BACK_BEHAVIOR_BACK) && wv.canGoBack()) {
            wv.goBack()
            return true
        }
        return false
    }

    override fun jsBridge(): YYJSBridge = mxJSBridge

    override fun webAppLauncherParams(): YYHybridLaunchParams? = launchParams

    override fun putPopToParams(popToParams: Any?) {
        this.popToParams = popToParams
    }

    override fun containerNavBar(): YYWADefaultContainerNavBar? = null

    override fun containerSafeBackView(): View? = null

    override fun containerSRL(): YYWAContainerRefreshLayout? = refreshLayout

    override fun containerChatBar(): IYYWebAppContainerChatBar? = null

    override fun onDestroyView() {
        // Clearing loaded here makes a view recreated from the back stack load the page again.
        webView?.let { YYWebViewUtils.destroyWebView(it) }
        webView = null
        loaded = false
        super.onDestroyView()
    }

    override fun onPageStart(url: String?) {
    }

    override fun onPageFinish(url: String?) {
    }

    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        YYWALogger.i("page error $errorCode $description $failingUrl")
    }

    override fun onProgressChanged(newProgress: Int) {
    }

    override fun onReceivedTitle(title: String?) {
    }

    /** Full-screen video is not shown inside a tab. */
    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        callback.onCustomViewHidden()
    }

    override fun onHideCustomView() {
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // A request that is still pending is answered with null before the new callback replaces
        // it.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        // Uses the page's own chooser intent when there is one; otherwise opens any openable
        // content of any type.
        val chooser = fileChooserParams?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        try {
            startActivityForResult(chooser, YYDefaultWebAppActivity.REQUEST_CODE_FILE_CHOOSER)
        } catch (e: ActivityNotFoundException) {
            // With no activity to handle the intent, the page gets null, which cancels its
            // chooser.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == YYDefaultWebAppActivity.REQUEST_CODE_FILE_CHOOSER) {
            // parseResult turns the result into the chosen uris, or null when the user cancelled.
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }
}
