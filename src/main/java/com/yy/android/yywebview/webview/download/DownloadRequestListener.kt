/*
 * Receives the page's download requests, set through IYYWebView.setDownloadRequestListener.
 */
package com.yy.android.yywebview.webview.download

interface DownloadRequestListener {
    fun onDownloadRequest(params: DownloadRequestParams)
}
