package com.yy.android.yywebview.webview.intercept

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/**
 * Answers a page's request itself; null lets the web view load it.
 */
interface YYWebViewRequestInterceptor {
    fun shouldInterceptRequest(url: String?): WebResourceResponse?

    fun shouldInterceptRequest(request: WebResourceRequest?): WebResourceResponse?
}
