package com.chat.qsai.foundation.pay

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.yy.android.lib.context.ActivityResultListener
import com.yy.android.lib.context.BaseActivity
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

/**
 * isSupportGooglePay answers {support}; googlePay{channelKey, clientToken, testMode} pays through
 * GooglePayBridgeActivity and answers success, or failure with code 3000 (cancelled) or 500.
 */
class PayJSBFuncInterceptor : IYYJSBFuncInterceptor {
    private val funcs = arrayOf("isSupportGooglePay", "googlePay")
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
        if ("isSupportGooglePay" == func) {
            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, mapOf("support" to GooglePayChecker.isSupportGooglePay())))
            return
        }
        val activity = context as? BaseActivity
        if (activity == null) {
            callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, "no screen to pay from"))
            return
        }
        val params = reqMsg.parsedParamsMap
        val payParams = PayJsParams(
            params["channelKey"] as String?,
            params["clientToken"] as String?,
            params["testMode"]?.toString()?.toBoolean()
        )
        val requestCode = REQUEST_CODE_GOOGLE_PAY
        activity.addActivityResultListener(object : ActivityResultListener {
            private var answered = false
            override fun onActivityResult(code: Int, resultCode: Int, data: Intent?) {
                if (code != requestCode || answered) return
                answered = true
                when (resultCode) {
                    Activity.RESULT_OK -> callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                    Activity.RESULT_CANCELED -> callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 3000, "cancelled"))
                    else -> callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500, data?.getStringExtra("_message")))
                }
            }
        })
        activity.startActivityForResult(Intent(activity, GooglePayBridgeActivity::class.java).putExtra("_params", payParams), requestCode)
    }

    companion object {
        const val REQUEST_CODE_GOOGLE_PAY = 10301
    }
}
