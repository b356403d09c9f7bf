/*
 * Stores one integer, "agreementState", for web pages. setPaymentAgreement saves the value from
 * the parsed request body, and getPaymentAgreement reads it back with a default of 0. Both run on
 * an IO scheduler. The SharedPreferences file is opened on the first request and kept in
 * prefForStorage for later ones. A null parsed body answers 400, and any exception answers 500.
 */
package com.yy.android.webapp.exp.jsapi

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

class YYWebAppBaseFunc_PaymentAgreementHandler: IYYJSBBaseFuncInterceptor {
    private val TAG = "YYWebAppBaseFunc_PaymentAgreementHandler"
    /**
     * Opened lazily inside the scheduled task and then shared by both functions on this instance.
     */
    private var prefForStorage:SharedPreferences?=null
    private val funcsShouldIntercept = arrayOf("setPaymentAgreement", "getPaymentAgreement")
    override fun isJSFuncIntercept(func: String): Boolean {
        return funcsShouldIntercept.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {
        // Opening and editing preferences happen on the IO scheduler, and the callback is invoked
        // from that thread.
        FixedSchedulers.io().scheduleDirect {
            if (prefForStorage == null) {
                Log.d(TAG, "context.packageName:" + context.packageName)
                // The file name is the package name, so any code in the app that opens preferences
                // under that name sees the same "agreementState" key.
                prefForStorage = context.getSharedPreferences(context.packageName,
                        Context.MODE_PRIVATE)
            }
            val mapParams = reqMsg.parsedParamsMap
            Log.d(TAG, "reqMsg:$reqMsg")
            if(func == "setPaymentAgreement") {
                try {
                    val obRequestMethedBody = reqMsg.getParsedParamsObject(YYWebAppCallPaymentAgreementReqBody::class.java)
                    if (obRequestMethedBody != null) {
                        val agreement_state = obRequestMethedBody.agreementState
                        Log.d(TAG, "SetPaymentAgreement-agreementState:$agreement_state")
                        // apply() writes to disk asynchronously, so success is reported before the
                        // write finishes; a read in the same process right afterwards still sees
                        // the new value.
                        prefForStorage!!.edit().putInt("agreementState", agreement_state).apply()
                        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                    } else {
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }
            }else if (func == "getPaymentAgreement"){
                try {
                    // Returns 0 when nothing was ever set, so a page gets the same answer for
                    // "never set" and an explicit 0.
                    val agreementState = prefForStorage!!.getInt("agreementState", 0)
                    Log.d(TAG, "GetPaymentAgreement-agreementState:$agreementState")
                    val retData = LinkedTreeMap<String, Any>()
                    retData["agreementState"] = agreementState
                    callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, retData))
                } catch (e: Exception) {
                    e.printStackTrace()
                    callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 500))
                }
            }
        }
    }
}
