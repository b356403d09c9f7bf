/*
 * Handles a fixed set of JS bridge calls that change the native web container's UI or ask other
 * parts of the app to act. isJSFuncIntercept checks the name list to decide whether a call belongs
 * here. handleJSFuncRequest then gets the bridge's container and, only if it is an
 * IYYWebAppContainer, queues a main-thread task. That task changes the pull-to-refresh layout,
 * navigation bar, status bar or chat bar, or posts an EventBus event for subscribers to act on.
 * The success response is sent right away, before the queued task runs and regardless of what it
 * does.
 */
package com.yy.android.webapp.exp.jsapi

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.text.TextUtils
import android.util.Log
import android.view.View
import com.yy.android.webapp.container.IYYWebAppContainer
import com.yy.android.webapp.jsbridge.ChatOverDialogBean
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.DarkModeDataEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAiAssistResponseEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogCloseEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebChatOverDialogEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLastLoginInfoEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenLoginPageEvent
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.math.BigDecimal
import org.greenrobot.eventbus.EventBus

/**
 * js bridge func:
 *
 *  -- fun startPullDownRefresh()：触发下拉刷新
 *  -- fun stopPullDownRefresh()：取消下拉刷新
 *  -- fun enablePullDownRefresh()：可以下拉刷新
 *  -- fun disablePullDownRefresh()：关闭下拉刷新
 *  -- fun hideNavigationBar()：隐藏导航条
 *  -- fun setNavigationBarColor(frontColor:String, backgroundColor:String)：设置导航条颜色
 *  -- fun setNavigationBarTitle(title:String)：设置导航条标题
 *
 */
class YYWebAppBaseFunc_UIHandler: IYYJSBBaseFuncInterceptor {

    override fun interceptPriority(): Int? {
        return super.interceptPriority()
    }

    // functions this handler should deal with
    private val funcsShouldIntercept = arrayOf(
        "back",
        "startPullDownRefresh", "stopPullDownRefresh", "enablePullDownRefresh", "disablePullDownRefresh",
        "hideNavigationBar", "setNavigationBarColor", "setNavigationBarTitle",
        "insertChatBar", "removeNativeView","updateNativeView",
        "showPageSheet", "hidePageSheet", "loginTo", "lastLoginInfo", "setDarkmodeStyle")

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcsShouldIntercept.contains(func)
    }

    override fun handleJSFuncRequest(context: Context, webView: IYYWebView, mxJSBridge: YYJSBridge, func: String, reqId: String?, reqMsg: YYJSBMsg, callback: YYJSRequestHandleCallback) {

        // The container is looked up through the bridge; if it is null or of another type, no work
        // is queued, but the caller still gets the success response at the end.
        val mxWebView = mxJSBridge.findContainer()
        if (mxWebView is IYYWebAppContainer) {
            // View changes have to run on the main thread, so the whole when is posted there; it
            // runs after this method has returned, so nothing inside it can change the response
            // sent at the end.
            AndroidSchedulers.mainThread().scheduleDirect {
                when (func) {

                    "startPullDownRefresh" -> {
                        try {
                            val srl = mxWebView.containerSRL()
                            // autoRefresh only runs while the refresh layout is enabled, so after
                            // disablePullDownRefresh this starts no refresh.
                            if (srl != null && srl.isEnabled) {
                                srl.autoRefresh()
                            }
                            // The pullDownRefresh request goes to the page even when the layout is
                            // missing or disabled, so the page's own handler still fires.
                            mxJSBridge.nativeCallJS(YYJSBMsg.buildRequestMsg(webView, "pullDownRefresh"))
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "stopPullDownRefresh" -> {
                        try {
                            val srl = mxWebView.containerSRL()
                            // Skipped when the layout is missing or disabled, the same guard as in
                            // startPullDownRefresh.
                            if (srl != null && srl.isEnabled) {
                                srl.finishRefresh()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "enablePullDownRefresh" -> {
                        try {
                            val srl = mxWebView.containerSRL()
                            // Both the view's isEnabled flag and the layout's refresh switch are
                            // set; the start and stop branches test isEnabled, so it has to be
                            // changed here along with setEnableRefresh.
                            srl?.isEnabled = true
                            srl?.setEnableRefresh(true)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "disablePullDownRefresh" -> {
                        try {
                            val srl = mxWebView.containerSRL()
                            srl?.isEnabled = false
                            srl?.setEnableRefresh(false)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "hideNavigationBar" -> {
                        try {
                            // Only hides the safe back view; no branch in this handler shows it
                            // again.
                            mxWebView.containerSafeBackView()?.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "setNavigationBarColor" -> {
                        try {
                            val frontColorString = reqMsg.parsedParamsMap["frontColor"] as String?
                            mxWebView.containerNavBar()?.navBarBackView()
                            mxWebView.containerNavBar()?.navBarTitleView()

                            // Exact string match, so only lowercase "#000000" and "#ffffff" change
                            // the status bar, and any other value, including "#FFFFFF" or null,
                            // leaves it alone. Each branch assigns systemUiVisibility outright,
                            // which replaces every other flag on the decor view, and the context
                            // must be an Activity.
                            if (TextUtils.equals(frontColorString, "#000000")) {
                                //所有字体设置成 dark模式
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    (context as Activity).window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                                }
                            } else if (TextUtils.equals(frontColorString, "#ffffff")) {
                                //所有字体设置成 白色
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    (context as Activity).window.decorView.systemUiVisibility = 0
                                }
                            }

                            // Color.parseColor accepts forms like "#RRGGBB" or "#AARRGGBB"; a
                            // missing or unparseable value becomes null, so the bar keeps its
                            // current background and the branch carries on.
                            val backgroundColor = reqMsg.parsedParamsMap["backgroundColor"] as String?
                            val backgroundColorInt = try { (Color.parseColor(backgroundColor)) } catch (e:Exception) { null }

                            val navBar = mxWebView.containerNavBar()
                            if (backgroundColorInt != null && navBar != null) {
                                navBar.navBarSetBgColor(backgroundColorInt)
                            }

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "setNavigationBarTitle" -> {
                        try {
                            // A missing title is passed on to the title view as null; a value that
                            // is not a String throws on the cast and is caught.
                            val titleString = reqMsg.parsedParamsMap["title"] as String?
                            val titleView = mxWebView.containerNavBar()?.navBarTitleView()
                            titleView?.text = titleString


                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "insertChatBar" -> {
                        try {
                            // Both calls look up the chat bar again, and if the container has
                            // none, the branch does nothing.
                            mxWebView.containerChatBar()?.chatBarShow()
                            mxWebView.containerChatBar()?.setJSBridge(mxJSBridge)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    "removeNativeView" -> {

                    }

                    "updateNativeView" -> {
                        try {
                            // pageSheet可以输入框控制
                            val enable: Boolean? = reqMsg.parsedParamsMap["enable"] as Boolean?
                            if (enable != null) {
                                // One enable flag switches setCharBtnEnable, setTextSentEnable and
                                // setPhoneCallEnable together; without the flag all three stay as
                                // they are.
                                mxWebView.containerChatBar()?.setCharBtnEnable(enable)
                                mxWebView.containerChatBar()?.setTextSentEnable(enable)
                                mxWebView.containerChatBar()?.setPhoneCallEnable(enable)
                            }

                            // pageSheet可以候选词更新：
                            val suggestionText: String? = reqMsg.parsedParamsMap["suggestionText"] as String?
                            if (suggestionText != null) {
                                // 发送消息添加到webPageSheet中
                                val aiRsp = YYWebAiAssistResponseEvent()
                                aiRsp.content = suggestionText
                                aiRsp.showType = "aiAnswer"
                                // postSticky keeps this event as the latest of its type in
                                // EventBus, so a subscriber that registers later still receives
                                // the last suggestion.
                                EventBus.getDefault().postSticky(aiRsp)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "showPageSheet" -> {
                        try {
                            // pageSheet可显示输入框
                            val chatO = reqMsg.getParsedParamsObject(ChatOverDialogBean::class.java)
                            if (chatO != null) {

                                // 发送消息添加到webPageSheet中 样式
                                EventBus.getDefault().post(chatO)

                                val event = YYWebChatOverDialogEvent()
                                event.funName = func
                                // The event carries reqId and callback so a subscriber can answer
                                // this particular request. A null reqId throws here after the bean
                                // has already been posted; the event is then not posted, and only
                                // the error is logged.
                                event.reqId = reqId!!
                                event.callback = callback
                                event.chatOverDialogBean = chatO
                                EventBus.getDefault().post(event)
                            }
                        } catch (e: Exception) {
                            Log.e("==test","ShowPageSheet e:${e.message}")
                            e.printStackTrace()
                        }
                    }
                    "hidePageSheet" -> {
                        try {
                            val event = YYWebChatOverDialogCloseEvent()
                            // Carries no data; closing is left to whatever subscriber handles this
                            // event type.
                            EventBus.getDefault().post(event)

                        } catch (e: Exception) {
                            Log.e("==test","HidePageSheet e:${e.message}")
                            e.printStackTrace()
                        }
                    }

                    "setDarkmodeStyle" -> {
                        try {
                            // A missing or non-Double style throws on this cast and is caught, so
                            // no event is posted.
                            val styleValue = reqMsg.parsedParamsMap["style"] as Double
                            val safeDarkModeDataEventBean = DarkModeDataEventBean()
                            safeDarkModeDataEventBean.func = func
                            // Trims the number to its shortest plain text: 1.0 becomes "1", 2.5
                            // stays "2.5", and 10.0 becomes "10" instead of "1E+1" because of
                            // toPlainString.
                            val msgStyle = BigDecimal(styleValue.toString()).stripTrailingZeros().toPlainString()
                            safeDarkModeDataEventBean.style = msgStyle
                            EventBus.getDefault().post(safeDarkModeDataEventBean)

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    "loginTo" -> {
                        try {
                            val event = YYWebOpenLoginPageEvent()
                            // Posts an empty event; the outcome of any login is not returned
                            // through this call.
                            EventBus.getDefault().post(event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }

                    }

                    "lastLoginInfo" -> {
                        try {
                            // Only posts a request event; the success reply below carries no login
                            // data.
                            val event = YYWebLastLoginInfoEvent()
                            EventBus.getDefault().post(event)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
        // Sent for every call that reaches this method, whether or not the container matched and
        // whether or not the queued branch fails later; reqId may be null here.
        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
    }

}
