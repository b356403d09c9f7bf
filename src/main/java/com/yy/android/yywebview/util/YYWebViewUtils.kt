package com.yy.android.yywebview.util

import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView

object YYWebViewUtils {

    /** http(s) urls only. */
    @JvmStatic
    fun isUrl(url: String?): Boolean {
        return URLUtil.isHttpUrl(url) || URLUtil.isHttpsUrl(url)
    }

    /** Detaches the web view from its parent, stops it and destroys it. */
    @JvmStatic
    fun destroyWebView(webView: WebView?) {
        if (webView == null) return
        (webView.parent as? ViewGroup)?.removeView(webView)
        webView.stopLoading()
        webView.removeAllViews()
        webView.destroy()
    }
}
