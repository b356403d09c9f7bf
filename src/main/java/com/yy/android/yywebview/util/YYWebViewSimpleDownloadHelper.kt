package com.yy.android.yywebview.util

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.text.TextUtils
import android.webkit.URLUtil

/**
 * Hands a url to the system download manager, saved to the public Downloads folder.
 * fileName and mimeType may be null: they are then guessed from the url.
 */
class YYWebViewSimpleDownloadHelper(
    private val context: Context,
    private val url: String,
    private val fileName: String?,
    private val mimeType: String?
) {

    fun download(): Long {
        val name = if (TextUtils.isEmpty(fileName)) URLUtil.guessFileName(url, null, mimeType) else fileName
        val request = DownloadManager.Request(Uri.parse(url))
            .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
            .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, name)
        if (!TextUtils.isEmpty(mimeType)) {
            request.setMimeType(mimeType)
        }
        MXWebViewLogger.i("download $url -> $name")
        val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        return manager.enqueue(request)
    }
}
