/*
 * Handles the page's uploadFile call by packing a local file and two form fields into multipart
 * parts and posting them through UploadFileService. The class is both an interceptor and a
 * NetRepository, which supplies createService and request. The network result becomes a success or
 * failure reply through callback.
 */
package com.chat.qsai.foundation.webapp.jsapi

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.chat.qsai.foundation.util.L
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.lib.net.NetRepository
import com.yy.android.lib.net.exception.NetException
import com.yy.android.lib.net.request.request
import com.yy.android.lib.net.response.NetRespCallback
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

class UploadFileInterceptor : NetRepository(), IYYJSBFuncInterceptor{

    /**
     * Created once with the interceptor and reused for each upload.
     */
    private val uploadService: UploadFileService = createService(UploadFileService::class.java)

    override fun isJSFuncIntercept(func: String): Boolean {
        return TextUtils.equals("uploadFile", func)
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

        // isOrigin is normalized so that only "1" stays "1"; null, empty or any other value, such
        // as "true", is sent as "0".
        val filePath = reqMsg.parsedParamsMap["filePath"] as String? //文件路径
        val isOriginL = reqMsg.parsedParamsMap["isOrigin"] as String?
        val isOrigin = if (TextUtils.isEmpty(isOriginL)) "0" else if(isOriginL == "1") "1" else "0"
        val bizTypeInert = reqMsg.parsedParamsMap["project"] as String?

        Log.e("==test11", "UploadFileInterceptor bizType:" + bizTypeInert)
        // A missing project is sent as an empty bizType rather than as the text "null" that
        // toString() would give for null.
        val bizType: CharSequence? = if(TextUtils.isEmpty(bizTypeInert)) "" else bizTypeInert

        // An absent or empty path is rejected with 400 before any file or network work, which also
        // makes the !! below hold.
        if(TextUtils.isEmpty(filePath)){
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
            return
        }
        val file = File(filePath!!)
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("isOrigin", isOrigin)
            .addFormDataPart("bizType", bizType.toString())
        val fileBody: RequestBody =
            MultipartBody.create(MediaType.parse("multipart/form-data"), File(file.path))
        builder.addFormDataPart("file", file.name, fileBody)
        // Only the parts are passed on; the @Multipart annotation on uploadFile has Retrofit build
        // the request body from them.
        val parts = builder.build().parts()

        request(requestBlock = { uploadService.uploadFile(parts) }, callback = object : NetRespCallback<LinkedTreeMap<String, Any>> {
            override fun onResult(success: Boolean, data: LinkedTreeMap<String, Any>?, code: String, message: String?) {
                // On success, replies with the whole returned map, whose url entry is logged. On
                // failure, replies with code 500 and the server message.
                if (success) {
                    L.w("uploadFile success, url = " + data?.get("url"))
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, data))
                } else {
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, message))
                }
            }

            // Exceptions go only to the base handler; this override itself sends no reply to the
            // page.
            override fun onException(e: NetException) {
                super.onException(e)
            }
        })
    }
}
