/*
 * Reads the launch params in onCreate and finds the optional nav bar, progress line, refresh
 * layout, chat bar and chat sheet in its layout. It styles them, then sets up the YYWebView with
 * the bridge and loads the url. Through IYYWebAppContainer the bridge handlers reach these parts.
 * EventBus events are passed on to the page through nativeCallJS, filtered by web view id or by
 * the activity being resumed. Web view callbacks drive the progress line, the title, full-screen
 * views and the file chooser, and onDestroy posts the optional destroy event and destroys the web
 * view.
 */
package com.yy.android.webapp.container.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.lifecycle.Lifecycle
import com.yy.android.lib.context.BaseActivity
import com.yy.android.webapp.R
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.IYYWebAppContainer
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.components.IYYWebAppContainerChatBar
import com.yy.android.webapp.container.ui.components.IYYWebAppContainerChatOverDialog
import com.yy.android.webapp.container.ui.components.YYWAContainerRefreshLayout
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppActivityOnDestoryEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogCloseEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCloseEvent
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.util.YYWALogger
import com.yy.android.yywebview.util.YYWebViewUtils
import com.yy.android.yywebview.webview.IYYWebView
import com.yy.android.yywebview.webview.IYYWebViewCallback
import com.yy.android.yywebview.webview.YYWebView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows one page, from the "launchParams" extra (or a bare "_url" extra): the nav bar the
 * params ask for, a progress line and a YYWebView with a YYJSBridge. Back goes back in the page's
 * history before closing.
 */
open class YYDefaultWebAppActivity : BaseActivity(), IYYWebAppContainer, IYYWebViewCallback {

    /**
     * Never null once onCreate has run: it is either the extra or a fresh instance holding only
     * the "_url" extra.
     */
    private var launchParams: YYHybridLaunchParams? = null
    /**
     * Assigned only after init and bridge registration, and cleared in onDestroy. Code that finds
     * it null skips its work, and getWebViewUrl falls back to the launch url.
     */
    private var webView: YYWebView? = null
    private var navBar: YYWADefaultContainerNavBar? = null
    private var progressBar: ProgressBar? = null
    private var refreshLayout: YYWAContainerRefreshLayout? = null
    private var chatBar: IYYWebAppContainerChatBar? = null
    private var chatOverDialog: IYYWebAppContainerChatOverDialog? = null
    /**
     * Built with the activity at construction, before onCreate. The same bridge is registered on
     * the web view and handed out by jsBridge().
     */
    private val mxJSBridge = YYJSBridge(this)
    private var popToParams: Any? = null
    /**
     * Holds at most one pending file-chooser answer; a newer request first answers the older one
     * with null.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * The full-screen view the page asked for (for example a video), laid over the decor view.
     * While it is non-null, back closes it first.
     */
    private var customView: View? = null
    private var customViewCallback: WebChromeClient.CustomViewCallback? = null

    override val url: String?
        get() = getWebViewUrl()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or differently typed extra falls back to params built from "_url". If that is
        // missing too, url stays null and no page is loaded.
        launchParams = (intent.getSerializableExtra(KEY_LAUNCH_PARAMS) as? YYHybridLaunchParams)
            ?: YYHybridLaunchParams().apply { url = intent.getStringExtra(KEY_URL) }
        setContentView(R.layout.mxwa_activity_web_app)
        navBar = findViewById(R.id.mxwaNavBar)
        progressBar = findViewById(R.id.mxwaProgress)
        refreshLayout = findViewById(R.id.mxwaRefresh)
        // as? gives null when the layout has no such view or the view does not implement the
        // interface; the chat parts are then absent.
        chatBar = findViewById<View>(R.id.mxwaChatBar) as? IYYWebAppContainerChatBar
        chatOverDialog = findViewById<View>(R.id.mxwaChatOverDialog) as? IYYWebAppContainerChatOverDialog
        // navBar must be looked up before this call, since applyLaunchStyle skips everything
        // bar-related when it is null.
        applyLaunchStyle(launchParams!!)

        val view = findViewById<YYWebView>(R.id.mxwaWebView)
        view.init(this)
        mxJSBridge.miniAppId = launchParams?._miniAppId ?: YYWebApp.parseMiniAppIdFromUrl(launchParams?.url)
        view.registerJSBridge(mxJSBridge)
        webView = view
        // A pull by the user asks the page to refresh, as startPullDownRefresh does.
        refreshLayout?.setOnRefreshListener { mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(view, "pullDownRefresh")) }
        // Runs after bridge registration and before loadUrlWithHeaders, so a subclass's setup
        // applies to the first load.
        onWebViewReady(view)
        val pageUrl = launchParams?.url
        if (!TextUtils.isEmpty(pageUrl)) {
            view.loadUrlWithHeaders(pageUrl!!, null)
        }
    }

    /** The page is drawn under a transparent status bar; the nav bar's filler keeps it below. */
    private fun applyLaunchStyle(params: YYHybridLaunchParams) {
        // The fullscreen and stable layout flags let the page draw under the status bar. The light
        // flag gives dark status bar icons until the white text style clears it.
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        params.backgroundColor?.let { findViewById<View>(R.id.mxwaRoot).setBackgroundColor(it) }
        val bar = navBar ?: return
        when (params.navigationStyle) {
            // Custom returns here, so statusBarBackgroundColor and navigationBarTextStyle apply
            // only to safe-area and the default branch.
            YYHybridLaunchParams.NAVIGATION_STYLE_CUSTOM -> return
            YYHybridLaunchParams.NAVIGATION_STYLE_SAFE_AREA -> {
                bar.navBarShow()
                // The bar stays as a spacer below the status bar while its content view is hidden.
                bar.navBarContentView()?.visibility = View.GONE
            }
            else -> {
                bar.navBarShow()
                bar.navBarTitleView()?.text = params.title
                bar.navBarBackView()?.setOnClickListener { onBackPressed() }
            }
        }
        // parseColor rejects text it cannot read, for example "#12", with
        // IllegalArgumentException. That is logged, and the rest of the style still applies.
        try {
            params.statusBarBackgroundColor?.let {
                bar.findViewById<View>(R.id.mxHybridNavBarStatus).setBackgroundColor(Color.parseColor(it))
            }
        } catch (e: IllegalArgumentException) {
            YYWALogger.i("bad statusBarBackgroundColor ${params.statusBarBackgroundColor}")
        }
        if (TextUtils.equals(params.navigationBarTextStyle, YYHybridLaunchParams.NAVIGATION_BAR_TEXT_STYLE_WHITE)) {
            bar.navBarTitleView()?.setTextColor(Color.WHITE)
            bar.navBarBackView()?.imageTintList = ColorStateList.valueOf(Color.WHITE)
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    /** After the web view got its clients and bridge, before the page loads. */
    open fun onWebViewReady(webView: IYYWebView) {
    }

    open fun getWebViewUrl(): String? = webView?.url ?: launchParams?.url

    override fun jsBridge(): YYJSBridge = mxJSBridge

    override fun webAppLauncherParams(): YYHybridLaunchParams? = launchParams

    override fun putPopToParams(popToParams: Any?) {
        this.popToParams = popToParams
    }

    override fun containerNavBar(): YYWADefaultContainerNavBar? = navBar

    override fun containerSafeBackView(): View? = navBar

    override fun containerSRL(): YYWAContainerRefreshLayout? = refreshLayout

    override fun containerChatBar(): IYYWebAppContainerChatBar? = chatBar

    override fun onResume() {
        super.onResume()
        val data = popToParams ?: return
        // Cleared before sending so a later resume does not send the same data again; if the web
        // view is gone, the data is dropped.
        popToParams = null
        webView?.let { mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(it, "popTo").apply { params = data }) }
    }

    override fun onBackPressed() {
        // Back closes things in this order: a full-screen custom view, then one step of page
        // history, then the activity.
        if (customView != null) {
            onHideCustomView()
            return
        }
        val view = webView
        if (view != null && view.canGoBack()) {
            view.goBack()
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        // Called after super.finish so the slide-down exit mirrors the present-style slide in from
        // below; other pages keep the default transition.
        if (launchParams?.isOpenTypePresent() == true) {
            overridePendingTransition(0, R.anim.mxwa_anim_activity_slide_out_down)
        }
    }

    /** A present-style page (a sheet such as the WAF check) closes when asked to. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebCloseEvent) {
        // Every subscribed instance receives the event, but only those opened as present close.
        if (launchParams?.isOpenTypePresent() == true) {
            finish()
        }
    }

    /** News for this page (the chat bar's sent text, recognised speech) goes on to the page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAppAudioResultEvent) {
        val view = webView ?: return
        // Only the page whose web view has the event's viewId gets it, even when several of these
        // screens exist.
        if (event.viewId != view.uniqueId()) return
        // The event's funName names the page function, and the event object itself becomes its
        // params.
        mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(view, event.funName).apply { params = event })
    }

    /** The page's sheet (showPageSheet, hidePageSheet); its texts reach the sheet itself. Only the page on top asked. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebChatOverDialogEvent) {
        if (isOnTop()) chatOverDialog?.chatOverDialogShow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebChatOverDialogCloseEvent) {
        if (isOnTop()) chatOverDialog?.chatOverDialogHide()
    }

    /**
     * Only the activity in the foreground is RESUMED, so screens below it ignore these events.
     */
    private fun isOnTop() = lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    /** Speech playback ended or was stopped (synthesis, the record button): the page on top, which started it, hears it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAudioPlayFinishEvent) {
        val view = webView?.takeIf { isOnTop() } ?: return
        mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(view, event.funName).apply { params = event })
    }

    override fun onDestroy() {
        // The destroy event is posted before the web view is torn down. webView is then nulled so
        // events that arrive later find no view.
        launchParams?.takeIf { it.isNeedOnDestroyCallback }?.let {
            EventBus.getDefault().post(YYWebAppActivityOnDestoryEvent().apply {
                funName = it.funName
                fromActivity = it.fromActivity
                gamePropId = it.gamePropId
            })
        }
        webView?.let { YYWebViewUtils.destroyWebView(it) }
        webView = null
        super.onDestroy()
    }

    override fun onPageStart(url: String?) {
        progressBar?.visibility = View.VISIBLE
    }

    override fun onPageFinish(url: String?) {
        progressBar?.visibility = View.GONE
    }

    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        YYWALogger.i("page error $errorCode $description $failingUrl")
    }

    override fun onProgressChanged(newProgress: Int) {
        progressBar?.progress = newProgress
        // At 45 the line shows a progress of 45; at 100 it hides, as onPageFinish also does.
        progressBar?.visibility = if (newProgress < 100) View.VISIBLE else View.GONE
    }

    /** The page's own title, when the launch params gave none. */
    override fun onReceivedTitle(title: String?) {
        // A launch title such as "Help" stays; the page's title is shown only when the params
        // title is null or empty.
        if (TextUtils.isEmpty(launchParams?.title)) {
            navBar?.navBarTitleView()?.text = title
        }
    }

    override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
        onHideCustomView()
        customView = view
        customViewCallback = callback
        (window.decorView as ViewGroup).addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    override fun onHideCustomView() {
        val view = customView ?: return
        (window.decorView as ViewGroup).removeView(view)
        customView = null
        // The callback is told after the view is removed, so the web view can take the content
        // back.
        customViewCallback?.onCustomViewHidden()
        customViewCallback = null
    }

    override fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ) {
        // An earlier request that was never answered gets null before it is replaced.
        this.filePathCallback?.onReceiveValue(null)
        this.filePathCallback = filePathCallback
        val chooser = fileChooserParams?.createIntent()
            ?: Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*")
        try {
            startActivityForResult(chooser, REQUEST_CODE_FILE_CHOOSER)
        } catch (e: ActivityNotFoundException) {
            // When no app can pick files, the page gets null at once and nothing stays pending.
            this.filePathCallback?.onReceiveValue(null)
            this.filePathCallback = null
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_FILE_CHOOSER) {
            // parseResult gives null when the pick was cancelled, so the page also learns of a
            // cancel.
            filePathCallback?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            filePathCallback = null
        }
    }

    companion object {
        const val KEY_LAUNCH_PARAMS = "launchParams"
        const val KEY_URL = "_url"
        const val REQUEST_CODE_FILE_CHOOSER = 0x7701
    }
}
