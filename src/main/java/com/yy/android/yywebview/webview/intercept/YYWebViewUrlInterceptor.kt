package com.yy.android.yywebview.webview.intercept

interface YYWebViewUrlInterceptor {
    /** true: the url is handled here and the web view does not load it. */
    fun shouldOverrideUrlLoading(url: String): Boolean
}
