package com.yy.android.yywebview.webview.longpress

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView

/**
 * Long clicks on the web view go to the listener with what lies under the finger; touches pass
 * through to the page.
 */
class YYWebViewLongPressHandler(
    private val webView: WebView,
    private val listener: WebViewLongPressListener
) : View.OnLongClickListener, View.OnTouchListener {

    override fun onLongClick(v: View?): Boolean {
        return listener.onLongPress(webView.hitTestResult)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return false
    }
}
