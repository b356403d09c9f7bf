/*
 * Checks a web page's callCommonPay request and passes it to the app as an EventBus event.
 * handleJSFuncRequest schedules its work on the main thread and returns at once. On that thread
 * the params are parsed into YYWebAppCallCommonPayReqBody, validated, and copied together with the
 * JS callback into a CommonPayEventBean. Bad input is answered immediately through the callback.
 * Valid orders get no reply here; the callback travels inside the event.
 */
package com.yy.android.webapp.exp.jsapi.pay

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.CommonPayEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

import org.greenrobot.eventbus.EventBus

/**
 *  通用支付功能实现
 */
class YYWebAppBaseFunc_PayHandler : IYYJSBBaseFuncInterceptor {

  private val TAG = "YYWebAppBaseFunc_PayHandler"

  /**
   * Only the exact name callCommonPay is claimed, and TextUtils.equals returns false for null.
   */
  override fun isJSFuncIntercept(func: String): Boolean {
    return TextUtils.equals(
      "callCommonPay",
      func
    )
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
    // Everything below runs later on the main thread, so failures are reported through callback
    // instead of being thrown to the caller.
    FixedSchedulers.mainThread().scheduleDirect {

      Log.d("TAG", "reqMsg:$reqMsg")

      when (func) {
        "callCommonPay" -> {
          try {
            reqMsg.getParsedParamsObject(
              YYWebAppCallCommonPayReqBody::class.java
            )
              ?.let {
                // Both order strings must be non-empty, and payChannel must be 1 or 2. For
                // example, payChannel 3 or an empty payOrderId gives a 400 failure.
                if (it.payOrderStr.isNullOrEmpty() || it.payOrderId.isNullOrEmpty() || (it.payChannel != 1 && it.payChannel != 2)) {
                  callback.onResult(
                    YYJSBMsg.buildFailedResponseMsg(
                      func,
                      reqId,
                      errorCode = 400
                    )
                  )
                  // Leaves the scheduled lambda, so no event is posted after a rejection.
                  return@scheduleDirect
                }

                Log.d(TAG,"payOrderStr:${it.payOrderStr}")
                Log.d(TAG,"payOrderId:${it.payOrderId}")
                Log.d(TAG,"payChannel:${it.payChannel}")

                // type is fixed at 1 here, and the callback and reqId ride along with the order
                // data.
                CommonPayEventBean().apply {
                  this.func = func
                  this.reqId = reqId
                  this.callback = callback
                  payOrderStr = it.payOrderStr
                  payOrderId = it.payOrderId
                  payChannel = it.payChannel
                  type = 1
                }.also {
                  EventBus.getDefault().post(it)
                }


              } ?: run {
              // The params could not be parsed into a request body, so the request fails with 400.
              callback.onResult(
                YYJSBMsg.buildFailedResponseMsg(
                  func,
                  reqId,
                  errorCode = 400
                )
              )
            }
          } catch (err: Exception) {
            // Any exception becomes a failure whose code is the exception's hashCode and whose
            // message is the exception's own.
            callback.onResult(
              YYJSBMsg.buildFailedResponseMsg(
                func,
                reqId,
                errorCode = err.hashCode(),
                errorMsg = err.message
              )
            )
          }
        }
      }
    }
  }
}
