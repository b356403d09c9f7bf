/*
 * One instance is passed to IYYWebView.init; the container implements it to follow page loads,
 * errors, progress, titles, full-screen views and file picking as they happen.
 */
package com.yy.android.yywebview.webview

import android.net.Uri
import android.view.View
import android.webkit.ValueCallback
import android.webkit.WebChromeClient

/**
 * What a YYWebView's clients report to its container.
 */
interface IYYWebViewCallback {
    fun onPageStart(url: String?)

    fun onPageFinish(url: String?)

    fun onReceivedError(errorCode: Int, description: String?, failingUrl: String?)

    fun onProgressChanged(newProgress: Int)

    fun onReceivedTitle(title: String?)

    fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback)

    fun onHideCustomView()

    /**
     * filePathCallback is how the chosen files get back to the page.
     */
    fun onShowFileChooser(
        filePathCallback: ValueCallback<Array<Uri>>?,
        fileChooserParams: WebChromeClient.FileChooserParams?
    )
}
