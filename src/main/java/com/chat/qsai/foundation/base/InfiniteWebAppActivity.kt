/*
 * Hosts a web-app page in an activity that also serves as a tracked page and a loading-indicator
 * host. Once the web view is ready it records the launch URL and builds the tracking record that
 * the page-id and trace getters read from. Page-load callbacks are passed first to the base
 * activity, then to the optional listener. Loading requests are delayed on a background timer and
 * delivered on the main thread, and a shared request counter lets hideLoading cancel a show that
 * has not appeared yet.
 */
package com.chat.qsai.foundation.base

import club.daltelio.baselibrary.model.TraceInfo
import club.daltelio.baselibrary.view.IYYTrackView
import com.yy.android.lib.context.view.IBaseLoading
import com.yy.android.lib.context.view.dialog.BaseLoadingDialog
import com.yy.android.library.kit.util.applifecycle.AppContext
import com.yy.android.library.kit.util.rxjava.ValueObserver
import com.yy.android.webapp.container.ui.YYDefaultWebAppActivity
import com.yy.android.yywebview.webview.IYYWebView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class InfiniteWebAppActivity : YYDefaultWebAppActivity(), IYYTrackView, IBaseLoading {

    /**
     * Pending show requests; showLoadingView shows the dialog only while this is above zero and
     * then resets it, and hideLoading zeroes it.
     */
    private var showLoadingTimes = 0
    private var loadingDialog: BaseLoadingDialog? = null

    var loadListener: InfiniteWebLoadListener? = null

    private var _pageUrl: String? = null

    private var _traceInfo: TraceInfo? = null

    override fun onWebViewReady(webView: IYYWebView) {
        super.onWebViewReady(webView)
        _pageUrl = webAppLauncherParams()?.url

        //初始化trackInfo
        _traceInfo = TraceInfo(_pageUrl, from).apply {
            // Stores how many activities were open when the page became ready.
            index = AppContext.lifecycle().activitiesNum
            showTime = System.currentTimeMillis()
        }
    }

    override fun onProgressChanged(newProgress: Int) {
        super.onProgressChanged(newProgress)
        loadListener?.onProgressChanged(newProgress)
    }

    override fun onPageStart(url: String?) {
        super.onPageStart(url)
        loadListener?.onPageStart(url)
    }

    override fun onPageFinish(url: String?) {
        super.onPageFinish(url)
        loadListener?.onPageFinish(url)
    }

    override fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?) {
        super.onReceivedError(errorCode, description, failingUrl)
        loadListener?.onReceivedError(errorCode, description, failingUrl)
    }

    override fun getWebViewUrl(): String? = pageUrl

    override fun setPageUrl(pageUrl: String?) {}

    override fun getTraceInfo(): TraceInfo? = _traceInfo

    override fun getPageId(): String? = _traceInfo?.pageId

    override fun setPageId(pageId: String?) {
        _traceInfo?.pageId = pageId
    }

    override fun getPageUrl(): String? = _pageUrl

    override fun getPageName(): String? = null

    /**
     * Null when the launching intent has no "_from" extra; this is the value passed into the trace
     * record above.
     */
    override fun getFrom(): String? = intent?.getStringExtra("_from")

    override fun hideLoading() {
        showLoadingTimes = 0
        loadingDialog?.dismiss()
    }

    fun showLoading() {
        // Defaults: no title, not cancelable, shown after 500 ms.
        showLoading(null, false, 500)
    }

    override fun showLoading(title: String?, cancelable: Boolean, delay: Int) {
        // Example: showLoading() then hideLoading() within 500 ms moves the counter 1 to 0, so
        // when the delayed value arrives showLoadingView returns without showing anything.
        showLoadingTimes++
        Observable.just(linkedMapOf<String, Any?>().apply {
            put("title", title)
            put("cancelable", cancelable)
        }).delay(delay.toLong(), TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .safeSubscribe(object : ValueObserver<LinkedHashMap<String, Any?>>() {
                override fun onResult(extras: LinkedHashMap<String, Any?>?) {
                    // Checked again because the activity may have finished during the delay.
                    if (isAlive && extras != null) {
                        val title = extras["title"] as String?
                        val isCancelable = extras["cancelable"] as Boolean
                        showLoadingView(title, isCancelable)
                    }
                }
            })
    }

    private fun showLoadingView(title: String?, isCancelable: Boolean) {
        if (isAlive) {
            if (showLoadingTimes == 0) {
                return
            }
            // Example: two showLoading calls make the counter 2; the first delayed arrival shows
            // the dialog and zeroes it, so the second arrival returns and the dialog is shown
            // once.
            showLoadingTimes = 0
            // A single dialog is reused; later shows only replace its title and cancelable flag.
            if (loadingDialog == null) {
                loadingDialog = BaseLoadingDialog(this, title)
            } else {
                loadingDialog?.loadingTitle = title
            }
            loadingDialog?.apply {
                setCancelable(isCancelable)
                show()
            }
        }
    }
}
