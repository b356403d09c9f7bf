/*
 * Serves the web page's "chooseImage" bridge call by letting the user take a photo or pick images,
 * and answers through the request callback. handleJSFuncRequest checks the parameters on the main
 * thread, then showChooseImageDialog either opens one source directly or shows an action sheet
 * that offers each requested source. goAlbum makes sure the media permission is granted before it
 * opens PictureSelector's gallery, and goCamera opens the camera. Every picker result,
 * cancellation and permission denial ends in onResult, which builds a success reply listing the
 * chosen files under "tempFiles". The class keeps no mutable state, so the values for each request
 * travel only as parameters and lambda captures.
 */
package com.yy.android.webapp.exp.jsapi.chooseimage

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.MeasureSpec
import android.view.WindowManager
import android.widget.PopupWindow
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.google.gson.internal.LinkedTreeMap
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.yy.android.lib.context.view.dialog.BaseActionSheetDialog
import com.yy.android.webapp.exp.jsapi.R
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

import io.reactivex.android.schedulers.AndroidSchedulers

import java.io.File

class YYWebAppBaseFunc_ChooseImageHandler: IYYJSBBaseFuncInterceptor {

    /**
     * Bridge function names this interceptor claims; isJSFuncIntercept matches them exactly and is
     * case-sensitive.
     */
    private val funcs = arrayOf("chooseImage", "uploadFile")

    private val albumSupportImageExts = arrayOf("jpg", "jpeg", "png")

    /**
     * Returns true only for a name listed in funcs, so the bridge sends just those calls to
     * handleJSFuncRequest.
     */
    override fun isJSFuncIntercept(func: String): Boolean {
        return funcs.contains(func)
    }

    override fun handleJSFuncRequest(
        context: Context,
        webView: IYYWebView,
        mxJSBridge: YYJSBridge,
        func: String,
        reqId: String?,
        reqMsg: YYJSBMsg,
        callback: YYJSRequestHandleCallback
    ) {
        Log.e("==test11", "ImageChooseUpload func:${func}")
        if ("chooseImage" == func) {
            // Parsing and all later UI work are posted to the main thread, because the action
            // sheet, the popup and PictureSelector all create views and windows.
            AndroidSchedulers.mainThread().scheduleDirect{
                // A null parse result and a result whose isValid() is false both lead to the 400
                // reply below.
                val reqParams = reqMsg.getParsedParamsObject(YYWAChooseImageParams::class.java)
                if (reqParams != null && reqParams.isValid()) {
                   // The action sheet, PictureSelector and RxPermissions all need an
                   // AppCompatActivity, so any other Context fails at once with 500.
                   if (context !is AppCompatActivity) {
                       callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))//系统/app 错误
                   } else {
                       showChooseImageDialog(context, func, reqId, reqMsg, reqParams, callback)
                   }
                } else {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))//请求参数错误
                }
            }
        } else if ("uploadFile" == func) {
        }
    }

    private fun showChooseImageDialog(context: AppCompatActivity, func: String, reqId: String?,
                                      reqMsg: YYJSBMsg, reqParams: YYWAChooseImageParams,
                                        callback: YYJSRequestHandleCallback) {

        // When exactly one source is given, the sheet is skipped: ["album"] goes straight to the
        // gallery and ["camera"] to the camera. Otherwise the loop adds one item per recognised
        // entry. ["album","camera"] gives two items, and ["camera","camera"] gives two camera
        // items. A single unknown entry such as ["video"] fails both checks and gives a sheet that
        // holds only the cancel item.
        if (reqParams.sourceType.size == 1 && reqParams.sourceType[0] == "album") {
            goAlbum(context, func, reqId, reqParams.count, callback)
        } else if (reqParams.sourceType.size == 1 && reqParams.sourceType[0] == "camera") {
            goCamera(context, func, reqId, callback)
        } else {
            val dialog = BaseActionSheetDialog.create(context)
            for (sourceType in reqParams.sourceType) {
                if (TextUtils.equals("album", sourceType)) {
                    dialog.addItem(context.getString(R.string.mxwa_choose_from_album)) { view ->
                        showChooseImageDialogAlbumClick(context, func, reqId, reqParams, callback, view)
                    }
                } else if (TextUtils.equals("camera", sourceType)) {
                    dialog.addItem(context.getString(R.string.mxwa_choose_from_camera)){
                        // An exception thrown while the camera is being launched is turned into a
                        // 500 reply, so the page still gets an answer.
                        try {
                            goCamera(context, func, reqId, callback)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                        }
                    }
                }
            }
            // Dismissing the sheet by back press or outside touch is reported as a success with an
            // empty file list, the same as choosing nothing.
            dialog.setOnCancelListener {
                onResult(callback, func, reqId, arrayListOf())
            }
            // The explicit cancel item gives the same empty success reply as dismissing the sheet.
            dialog.addCancelItem().setOnActionSheetCancelListener {
                onResult(callback, func, reqId, arrayListOf())
            }.disableScrollBottomHide().show()
        }
    }

    private fun showChooseImageDialogAlbumClick(context: AppCompatActivity, func: String, reqId: String?,
                                                reqParams: YYWAChooseImageParams, callback: YYJSRequestHandleCallback, view: View) {
        // Album launch is guarded like the camera item, so a failure while opening the gallery
        // becomes a 500 reply instead of a crash.
        try {
            goAlbum(context, func, reqId, reqParams.count, callback)
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
        }
    }

    private fun goCamera(activity: AppCompatActivity, func: String, reqId: String?, callback: YYJSRequestHandleCallback) {
        // Opens the camera for images only, and shots pass through YYWAImageCompressEngine. A null
        // result list is treated as empty, and cancelling replies with an empty success.
        PictureSelector.create(activity)
            .openCamera(SelectMimeType.ofImage())
            .setCompressEngine(YYWAImageCompressEngine)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    onResult(callback, func, reqId, result ?: arrayListOf())
                }

                override fun onCancel() {
                    onResult(callback, func, reqId, arrayListOf())
                }
            })
    }

    private fun goAlbum(context: AppCompatActivity, func: String, reqId: String?, maxSelectCount:Int, callback: YYJSRequestHandleCallback) {
        // On API 33 and above, image reading is gated by READ_MEDIA_IMAGES. Older releases check
        // WRITE_EXTERNAL_STORAGE instead.
        if (Build.VERSION.SDK_INT >= 33) {
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED) {
                // The permission is already held, so the gallery opens with no camera tile,
                // compression on, and at most maxSelectCount images selectable.
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(YYWAGlideEngine)
                    .isDisplayCamera(false)
                    .setMaxSelectNum(maxSelectCount)
                    .setCompressEngine(YYWAImageCompressEngine)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            onResult(callback, func, reqId, result ?: arrayListOf())
                        }

                        override fun onCancel() {
                            onResult(callback, func, reqId, arrayListOf())
                        }
                    })
            } else {
                // Show the permission rationale at the top while the request is pending
                val mContentView: View =
                    LayoutInflater.from(context).inflate(R.layout.main_permission_tips_dialog, null)

                // The popup spans the full width and wraps its height. Below, it is pinned to the
                // top of the activity's root view so the rationale stays visible while the system
                // permission prompt is up.
                val mPopupWindow = PopupWindow(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val tv = mContentView.findViewById<TextView>(R.id.permission_tips_tv)
                tv.text = "为了设置个人头像、聊天背景，需要访问您的媒体（相机和相册）权限，您如果拒绝开启，将无法使用上述功能"
                mPopupWindow.setContentView(mContentView)
                // Outside touches may dismiss the rationale popup early. The permission request
                // goes on regardless.
                mPopupWindow.isOutsideTouchable = true
                mPopupWindow.update()
                mContentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

                mPopupWindow.showAtLocation(context.window.decorView.rootView, Gravity.TOP, 0, 0)

                val rxPermissions = RxPermissions(context) // where this is an Activity or Fragment instance
                // requestEach emits one result per requested permission, and only one is requested
                // here, so this block runs once for each grant attempt.
                rxPermissions.requestEach(
                    Manifest.permission.READ_MEDIA_IMAGES
                ).subscribe { permission ->
                    if (permission.granted) {
                        // Granted just now: opens the same gallery setup as the already-granted
                        // path above.
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(YYWAGlideEngine)
                            .isDisplayCamera(false)
                            .setMaxSelectNum(maxSelectCount)
                            .setCompressEngine(YYWAImageCompressEngine)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    onResult(callback, func, reqId, result ?: arrayListOf())
                                }

                                override fun onCancel() {
                                    onResult(callback, func, reqId, arrayListOf())
                                }
                            })
                    } else {
                        // A denied permission is still reported as a success, with no files,
                        // rather than as an error code.
                        onResult(callback, func, reqId, arrayListOf())
                    }
                    // The rationale popup is closed after the outcome is handled, whether access
                    // was granted or denied.
                    mPopupWindow.dismiss()
                }
            }
        } else {
            // Below API 33 the same three paths repeat, keyed on WRITE_EXTERNAL_STORAGE: open at
            // once if held, otherwise show the rationale popup and request it.
            if(ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                PictureSelector.create(context)
                    .openGallery(SelectMimeType.ofImage())
                    .setImageEngine(YYWAGlideEngine)
                    .isDisplayCamera(false)
                    .setMaxSelectNum(maxSelectCount)
                    .setCompressEngine(YYWAImageCompressEngine)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                        override fun onResult(result: ArrayList<LocalMedia>?) {
                            onResult(callback, func, reqId, result ?: arrayListOf())
                        }

                        override fun onCancel() {
                            onResult(callback, func, reqId, arrayListOf())
                        }
                    })
            } else {
                // Show the permission rationale at the top while the request is pending
                val mContentView: View =
                    LayoutInflater.from(context).inflate(R.layout.main_permission_tips_dialog, null)

                val mPopupWindow = PopupWindow(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT
                )
                val tv = mContentView.findViewById<TextView>(R.id.permission_tips_tv)
                tv.text = "为了设置个人头像、聊天背景，需要访问您的媒体（相机和相册）权限，您如果拒绝开启，将无法使用上述功能"
                mPopupWindow.setContentView(mContentView)
                mPopupWindow.isOutsideTouchable = true
                mPopupWindow.update()
                mContentView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)

                mPopupWindow.showAtLocation(context.window.decorView.rootView, Gravity.TOP, 0, 0)

                val rxPermissions = RxPermissions(context) // where this is an Activity or Fragment instance
                rxPermissions.requestEach(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ).subscribe { permission ->
                    if (permission.granted) {
                        // Granted just now: opens the gallery with the same limits as the
                        // already-granted path.
                        PictureSelector.create(context)
                            .openGallery(SelectMimeType.ofImage())
                            .setImageEngine(YYWAGlideEngine)
                            .isDisplayCamera(false)
                            .setMaxSelectNum(maxSelectCount)
                            .setCompressEngine(YYWAImageCompressEngine)
                            .forResult(object : OnResultCallbackListener<LocalMedia> {
                                override fun onResult(result: ArrayList<LocalMedia>?) {
                                    onResult(callback, func, reqId, result ?: arrayListOf())
                                }

                                override fun onCancel() {
                                    onResult(callback, func, reqId, arrayListOf())
                                }
                            })
                    } else {
                        // Denial on older releases also gives an empty success reply.
                        onResult(callback, func, reqId, arrayListOf())
                    }
                    // Closed once the request has resolved, in both the granted and the denied
                    // case.
                    mPopupWindow.dismiss()
                }
            }
        }
    }

    // Replies with the selected files under "tempFiles"; an empty list when nothing was chosen
    internal fun onResult(callback: YYJSRequestHandleCallback, func: String, reqId: String?, result: ArrayList<LocalMedia>) {
        // The reply payload is a map with the single key "tempFiles", whose value is a list with
        // one map per selected item. Each map holds path, size, width and height.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, LinkedTreeMap<String, Any>().apply {
            val files = arrayListOf<Any>()
            for (media in result) {
                // Each item is converted inside its own try. If one of three selected items
                // throws, it is logged and dropped, and "tempFiles" still lists the other two.
                try {
                    val map = LinkedTreeMap<String, Any?>()
                    //path
                    if (media.isCompressed) {
                        // A compressed item prefers compressPath and falls back to realPath when
                        // compressPath is null. The size is read from that file on disk, because
                        // the stored size may describe the uncompressed source. File.length()
                        // gives 0 when the file is missing.
                        if (media.compressPath != null) {
                            map["path"] = media.compressPath
                            map["size"] = File(media.compressPath).length()
                        } else {
                            map["path"] = media.realPath
                            map["size"] = File(media.realPath).length()
                        }
                        // Width and height always come from the media record, whichever path was
                        // chosen.
                        map["width"] = media.width
                        map["height"] = media.height
                    } else {
                        // An uncompressed item reports realPath, and its size comes from the media
                        // record rather than from the file.
                        map["path"] = media.realPath
                        map["size"] = media.size
                        map["width"] = media.width
                        map["height"] = media.height
                    }
                    files.add(map)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // Added even when result is empty, so the page always receives a "tempFiles" key,
            // possibly holding an empty list.
            put("tempFiles", files)
        }))
    }

}
