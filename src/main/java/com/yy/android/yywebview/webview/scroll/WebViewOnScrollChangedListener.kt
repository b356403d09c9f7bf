/*
 * Gets new and old scroll offsets; set through IYYWebView.setOnScrollChangedListener.
 */
package com.yy.android.yywebview.webview.scroll

interface WebViewOnScrollChangedListener {
    fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
}
