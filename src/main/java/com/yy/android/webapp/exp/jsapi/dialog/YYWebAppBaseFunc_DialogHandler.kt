/*
 * Answers a fixed set of bridge calls from web pages with native dialogs or app-level events.
 * isJSFuncIntercept decides which call names reach handleJSFuncRequest. That method runs each call
 * on the Android main thread. The dialog calls build and show a dialog, then reply through the
 * callback when the user acts. The other calls wrap func, reqId and callback in an event, post it
 * on the default EventBus, and leave the reply to whichever subscriber receives it.
 */
package com.yy.android.webapp.exp.jsapi.dialog

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import com.yy.android.lib.context.view.dialog.BaseActionSheetDialog
import com.yy.android.lib.context.view.dialog.BaseAlertDialog
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.webapp.exp.jsapi.R
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.DarkModeDataEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.basefunchandler.PayVipEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ShareMenuClickBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebIsLoginEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginInfoEvent
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

class YYWebAppBaseFunc_DialogHandler : IYYJSBBaseFuncInterceptor {

    /**
     * Only these names are routed to this handler. A name added here also needs a branch in the
     * when below; otherwise it falls into the empty else and no reply is ever sent.
     */
    private val funcs = arrayOf("showModal", "showActionSheet","showPagePopver","showLoading","hideLoading",

     "isLogin","getDarkmodeStyle","getLoginInfo","callUserPay","callUserVip"
    )

    /**
     * This is an exact, case-sensitive match, so "showmodal" is not intercepted.
     */
    override fun isJSFuncIntercept(func: String): Boolean {
        return func in funcs
    }

    override fun handleJSFuncRequest(
        context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String,
        reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback
    ) {
        // Dialogs have to be created and shown on the main thread, so every branch runs here. The
        // method returns before that work runs, which means results always reach the callback
        // later.
        AndroidSchedulers.mainThread().scheduleDirect {
            when (func) {
                "showModal" -> {
                    //显示模态弹窗
                    val reqBody = reqMsg.getParsedParamsObject(YYWebAppShowModalReqBody::class.java)
                    // A params body that fails to parse gets failure code 400, and no dialog is
                    // shown; the labelled return only leaves this lambda.
                    if (reqBody == null) {
                        //resp failed
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    // Whichever listener fires fills this map, so a successful reply carries
                    // either "cancel" or "confirm" set to true.
                    val respDataMap = ArrayMap<String, Any>()
                    val dialog = BaseAlertDialog.create(context)
                    dialog.setTitleContent(reqBody.title)
                    dialog.setSubContent(reqBody.content)
                    // Dismissing the dialog without pressing a button still replies, reporting
                    // {cancel: true} as a success.
                    dialog.setOnCancelListener {
                        //点击空白的地质默认是取消 也应该回调
                        respDataMap["cancel"] = true
                        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, respDataMap))
                    }
                    // The cancel button exists only when showCancel is true. An empty or null
                    // cancelText falls back to the localized mxwa_cancel string.
                    if (reqBody.showCancel) {
                        var negativeStr = reqBody.cancelText
                        if (TextUtils.isEmpty(negativeStr)) {
                            negativeStr = context.getString(R.string.mxwa_cancel)
                        }
                        if (!TextUtils.isEmpty(reqBody.cancelColor)) {
                            // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a
                            // colour name and throws on anything else. The exception is swallowed,
                            // so the button keeps the dialog's own colour.
                            try {
                                dialog.setNegativeColor(Color.parseColor(reqBody.cancelColor))
                            } catch (ignored: Exception) {
                                //色值转换出错就给个默认色值
                            }
                        }
                        dialog.setNegativeTextClick(negativeStr) {
                            // The reply is sent only when FastClickJudge.isFastDoubleClick returns
                            // false for the "neg" key; otherwise the tap does nothing.
                            if (!FastClickJudge.isFastDoubleClick("neg")) {
                                respDataMap["cancel"] = true
                                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, respDataMap))
                            }
                        }
                    }
                    // The confirm button is added in every case; an empty confirmText falls back
                    // to mxwa_sure.
                    var positiveStr = reqBody.confirmText
                    if (TextUtils.isEmpty(positiveStr)) {
                        positiveStr = context.getString(R.string.mxwa_sure)
                    }
                    if (!TextUtils.isEmpty(reqBody.confirmColor)) {
                        try {
                            dialog.setPositiveColor(Color.parseColor(reqBody.confirmColor))
                        } catch (ignored: Exception) {
                            //色值转换出错就给个默认色值
                        }
                    }
                    dialog.setPositiveTextClick(positiveStr) {
                        // Uses its own "pos" key, separate from "neg", so the double-click check
                        // is tracked per button.
                        if (!FastClickJudge.isFastDoubleClick("pos")) {
                            respDataMap["confirm"] = true
                            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, respDataMap))
                        }
                    }

                    dialog.show()
                }
                "showActionSheet" -> {
                    //打开底部弹窗
                    val reqBody = reqMsg.getParsedParamsObject(YYWebAppShowActionSheetReqBody::class.java)
                    // Both a null list and an empty list get code 400, so the sheet is never shown
                    // without items.
                    if (reqBody == null || reqBody.itemList.isNullOrEmpty()) {
                        //resp failed
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    val respDataMap = ArrayMap<String, Any>()
                    val dialog = BaseActionSheetDialog.create(context)
                    // Each listener captures its own i, so tapping the third item replies with
                    // tapIndex 2.
                    for (i in reqBody.itemList!!.indices) {
                        val itemColor = try {
                            Color.parseColor(reqBody.itemList!![i].color)
                        } catch (e: Exception) {
                            // A missing or unparsable colour gets the sheet's default, black.
                            Color.BLACK
                        }
                        dialog.addItem(reqBody.itemList!![i].title, itemColor, 0.5f) {
                            if (!FastClickJudge.isFastDoubleClick("item")) {
                                respDataMap["tapIndex"] = i
                                callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId, respDataMap))
                            }
                        }
                    }
                    dialog.addCancelItem()

                    /*通过uiMode和UI_MODE_NIGHT_MASK得到当前日夜模式*/
                    val mode = context.getResources().getConfiguration().uiMode and Configuration.UI_MODE_NIGHT_MASK
                    Log.e("===", "MainActivity onCreate application mode:" + mode)

                    if (mode == Configuration.UI_MODE_NIGHT_YES) {
                        /*夜间模式下使用白色背景*/
                        dialog.rootView.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    }

                    dialog.show()
                }
                "isLogin" -> {
                    try {
                       // The event carries func, reqId and callback so that its subscriber can
                       // reply. This handler never calls the callback on this path, so with no
                       // subscriber the page gets no answer.
                       var  event=YYWebIsLoginEvent()
                        event.funName=func
                        event.reqId=reqId
                        event.callback=callback
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "getLoginInfo" -> {
                    try {
                        // Same hand-off as isLogin, except that the name goes into the event's
                        // func field.
                        var  event= YYWebLoginInfoEvent()
                        event.func=func
                        event.reqId=reqId
                        event.callback=callback
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "showLoading" -> {
                    //显示加载圈
                }
                "showPagePopver" -> {
                    val reqBody = reqMsg.getParsedParamsObject(YYWebAppShowPopupPoverBody::class.java)
                    // The items come from the raw params map. A missing value, or one that is not
                    // an ArrayList, yields null and a 400 reply.
                    val arr=reqMsg.parsedParamsMap["items"] as? ArrayList<String>
                    if (arr == null) {
                        callback.onResult(YYJSBMsg.buildFailedResponseMsg(func, reqId, 400))
                        return@scheduleDirect
                    }
                    // The subscriber receives the item titles as the page sent them and is
                    // responsible for replying through the callback.
                    var  event= ShareMenuClickBean()
                    event.items=arr
                    event.func=func
                    event.reqId=reqId
                    event.callback=callback
                    EventBus.getDefault().post(event)
                }
                "hideLoading" -> {
                    //关闭加载圈
                }
                "getDarkmodeStyle" -> {
                    try {
                        // Dark-mode style is resolved by the EventBus subscriber, not from uiMode
                        // as in showActionSheet.
                        var  event= DarkModeDataEventBean()
                        event.func=func
                        event.reqId=reqId
                        event.callback=callback
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        Log.d("===debug", "h5 GetDarkmodeStyle e:" + e.message)
                        e.printStackTrace()
                    }
                }
                "callUserPay" -> {
                    //打开充值
                    try {
                        var  event= PayVipEventBean()
                        event.func=func
                        event.reqId=reqId
                        event.callback=callback
                        // Both payment calls share PayVipEventBean; type 1 marks callUserPay here
                        // and type 2 marks callUserVip below.
                        event.type=1
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                "callUserVip" -> {
                    //开通会员
                    try {
                        var  event= PayVipEventBean()
                        event.func=func
                        event.reqId=reqId
                        event.callback=callback
                        // Type 2 tells the subscriber this is the membership request rather than
                        // the top-up one.
                        event.type=2
                        EventBus.getDefault().post(event)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                else -> {
                }
            }
        }
    }

    /**
     * Returns the interface's default priority unchanged.
     */
    override fun interceptPriority(): Int? {
        return super.interceptPriority()
    }
}
