package com.yy.android.yywebview.webview.download

/**
 * What the page asked to download, as WebView's DownloadListener reports it.
 */
data class DownloadRequestParams(
    val url: String?,
    val userAgent: String?,
    val contentDisposition: String?,
    val mimetype: String?,
    val contentLength: Long
)
