/*
 * Lets a web page crop a local image through the JS bridge. On the main thread it checks the "src"
 * param and registers a one-shot activity-result listener on the hosting BaseActivity. It then
 * launches a UCrop screen that writes "crop_<name>" into the app cache folder, with an aspect
 * ratio if "cropScale" is given. When the crop result arrives, the listener hands the output path
 * to onResult, which answers the request with either tempFilePath or a 500 failure.
 */
package com.yy.android.webapp.exp.jsapi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.google.gson.internal.LinkedTreeMap
import com.yalantis.ucrop.UCrop
import com.yy.android.lib.context.ActivityResultListener
import com.yy.android.lib.context.BaseActivity
import com.yy.android.library.kit.util.FileHelper
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File

class YYWebAppBaseFunc_CropImageHandler : IYYJSBBaseFuncInterceptor {
    override fun isJSFuncIntercept(func: String): Boolean {
        return TextUtils.equals(func, "cropImage")
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // All work, including starting the crop activity, is posted to the Android main thread, so
        // this method returns at once and the answer arrives later through callback.
        AndroidSchedulers.mainThread().scheduleDirect {
            try {
                val mapParams = reqMsg.parsedParamsMap
                //源文件路径
                val localPath = mapParams["src"] as String?
                //裁剪比例
                var cropScale: String? = mapParams["cropScale"] as String?
                if (cropScale == null) {
                    // A missing cropScale becomes empty, which later skips the aspect-ratio step
                    // entirely.
                    cropScale = ""
                }
                // An empty path or a non-BaseActivity context fails with 500 before any listener
                // is added or activity started.
                if (TextUtils.isEmpty(localPath) || context !is BaseActivity) {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                    return@scheduleDirect
                }
                // Reports the cropped file back once UCrop returns
                (context as BaseActivity).addActivityResultListener(
                        object : ActivityResultListener {
                            // Ensures one answer per request: the first REQUEST_CROP result sets
                            // it, and any later result is ignored.
                            private var handled = false
                            override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
                                if (requestCode != UCrop.REQUEST_CROP || handled) {
                                    return
                                }
                                handled = true
                                // A cancelled crop or null data gives a null path, which onResult
                                // turns into a 500 failure.
                                val outputUri = if (resultCode == Activity.RESULT_OK && data != null) UCrop.getOutput(data) else null
                                this@YYWebAppBaseFunc_CropImageHandler.onResult(callback, func, reqId, outputUri?.path)
                            }
                        })
                val localFile = File(localPath!!)
                val cacheDir = FileHelper.getAppCacheFolder(context)
                // Example: src "/sdcard/a.jpg" gives "crop_a.jpg" in the cache folder, so cropping
                // two files with the same name targets the same output file.
                val destFileName = "crop_" + localFile.name
                val destFileUri = Uri.fromFile(
                        File(cacheDir, destFileName))
                val cropper = UCrop.of(
                        Uri.fromFile(localFile), destFileUri)
                if (!TextUtils.isEmpty(cropScale)) {
                    // Example: "16:9" splits into two parts and sets the ratio 16f to 9f, while
                    // "4:3:1" leaves the ratio unset; a non-numeric part throws
                    // NumberFormatException, which the catch below reports as 500.
                    val scaleArray = cropScale!!.split(":")
                    if (scaleArray.size == 2) {
                        cropper.withAspectRatio(java.lang.Float.parseFloat(scaleArray[0]), java.lang.Float.parseFloat(scaleArray[1]))
                    }
                }
                // UCrop starts its activity with REQUEST_CROP, the code the listener above filters
                // on.
                cropper.start(context as Activity)
            } catch (e: Exception) {
                // Covers only failures while preparing and launching; the listener runs later,
                // outside this try.
                e.printStackTrace()
                callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
            }
        }
    }

    /**
     * An empty or null path answers with 500; otherwise the success payload is {"tempFilePath":
     * path}.
     */
    internal fun onResult(callback: YYJSRequestHandleCallback, func: String, reqId: String?,
                          tempFilePath: String?) {
        if (TextUtils.isEmpty(tempFilePath)) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
        } else {
            val retData = LinkedTreeMap<String, Any>().apply {
                this["tempFilePath"] = tempFilePath!!
            }
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, retData))
        }
    }
}
