/*
 * Checks that filePath names a readable image, then copies its bytes on an io thread into a new
 * MediaStore image row under Pictures. The callback is invoked from that io thread.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Environment
import android.provider.MediaStore
import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import java.io.File

/**
 * saveImageToPhotosAlbum{filePath} copies a local image into the album (Pictures/) through
 * MediaStore.
 */
class YYWebAppBaseFunc_SaveImageToPhotosAlbum : IYYJSBBaseFuncInterceptor {

    override fun isJSFuncIntercept(func: String): Boolean = func == "saveImageToPhotosAlbum"

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        val file = (reqMsg.parsedParamsMap["filePath"] as? String)?.removePrefix("file://")?.let { File(it) }
        // Answers 400 when the param is missing, when the path is a directory or does not exist,
        // or when the file cannot be decoded as an image.
        if (file == null || !file.isFile || !isImageFile(file)) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
            return
        }
        FixedSchedulers.io().scheduleDirect {
            try {
                val values = ContentValues().apply {
                    put(MediaStore.Images.Media.DISPLAY_NAME, file.name)
                    // Only a png extension, in any case, gives image/png; every other extension is
                    // saved as image/jpeg.
                    put(MediaStore.Images.Media.MIME_TYPE, if (file.extension.equals("png", true)) "image/png" else "image/jpeg")
                    // RELATIVE_PATH is a MediaStore column available from API 29.
                    put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                }
                val resolver = context.contentResolver
                // A null uri or a null stream throws through !!, and the catch below answers that
                // as 500.
                val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)!!
                resolver.openOutputStream(uri)!!.use { out -> file.inputStream().use { it.copyTo(out) } }
                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
            } catch (e: Exception) {
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, e.message))
            }
        }
    }

    private fun isImageFile(file: File): Boolean {
        // inJustDecodeBounds reads only the header, so the size is checked without loading pixels;
        // outWidth and outHeight stay non-positive when decoding fails.
        val opts = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(file.path, opts)
        return opts.outWidth > 0 && opts.outHeight > 0
    }
}
