package com.yy.android.yywebview.webview.longpress

import android.webkit.WebView

interface WebViewLongPressListener {
    /** What the page shows under the long press; true consumes it. */
    fun onLongPress(hitTestResult: WebView.HitTestResult?): Boolean
}
