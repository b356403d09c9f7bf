/*
 * Handles four JS bridge functions (pushWindow, popTo, openBrowserWebview and setPageItems) by
 * running each request on the Android main thread and dispatching on the function name. pushWindow
 * parses launch params, rewrites relative urls against the container's virtual domain, and may
 * turn the request into an EventBus post instead of opening a page; otherwise it asks the global
 * hybrid launcher to push a window. openBrowserWebview pushes a window marked as an outside url,
 * popTo unwinds the stack through YYHybridActivitiesScheduler, and setPageItems reposts its parsed
 * params on EventBus. Replies go through the callback: success, 400 for unusable input, 500 for
 * exceptions or a refused pop; the EventBus paths return without replying.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.IYYWebAppContainer
import com.yy.android.webapp.container.YYHybridActivitiesScheduler
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.YYHybridVoiceCallParams
import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.jsbridge.basefunchandler.entity.PopToParams
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.yywebview.webview.IYYWebView

import io.reactivex.android.schedulers.AndroidSchedulers

import org.greenrobot.eventbus.EventBus

class YYWebAppBaseFunc_PushPopHandler : IYYJSBBaseFuncInterceptor {
    /**
     * Returns the interface's default priority unchanged.
     */
    override fun interceptPriority(): Int? {
        return super.interceptPriority()
    }

    /**
     * Exact, case-sensitive names checked by isJSFuncIntercept; a name outside this list never
     * reaches handleJSFuncRequest's branches.
     */
    private val funcsShouldIntercept =
        arrayOf("pushWindow", "popTo", "openBrowserWebview", "setPageItems")

    override fun isJSFuncIntercept(func: String): Boolean {
        return funcsShouldIntercept.contains(func)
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
        // The work is posted rather than run inline, so handleJSFuncRequest returns at once and
        // the callback fires later on the main thread, where window launches and finish() are
        // carried out.
        AndroidSchedulers.mainThread().scheduleDirect {
            // Looked up once per request and shared by the pushWindow and openBrowserWebview
            // branches.
            val globalHybridActivityLauncher = YYWebApp.getGlobalHybridActivityLauncher()
            when (func) {
                "pushWindow" -> {
                    try {
                        // A null result or an empty url falls through to the 400 reply below; a
                        // parse exception goes to the 500 catch.
                        val yyHybridLaunchParams = reqMsg.getParsedParamsObject(
                            YYHybridLaunchParams::class.java
                        )
                        if (yyHybridLaunchParams != null && !TextUtils.isEmpty(yyHybridLaunchParams.url)) {
                            // Relative urls and "https:///" urls are resolved against the container's virtual domain
                            if ((!yyHybridLaunchParams.url!!.startsWith("https://") || yyHybridLaunchParams.url!!.startsWith(
                                    "https:///"
                                ))
                                && context is IYYWebAppContainer && !TextUtils.isEmpty(
                                    context.jsBridge().virtualDomain
                                )
                            ) {
                                if (yyHybridLaunchParams.url!!.startsWith("https:///")) {
                                    yyHybridLaunchParams.url = yyHybridLaunchParams.url!!.replace(
                                        "https://",
                                        ""
                                    )
                                } else {
                                    if (!yyHybridLaunchParams.url!!.startsWith("/")) {
                                        yyHybridLaunchParams.url = "/" + yyHybridLaunchParams.url
                                    }
                                }
                                yyHybridLaunchParams.url =
                                    context.jsBridge().virtualDomain + yyHybridLaunchParams.url
                            }

                            // Runs after the rewrite, so the check sees the final url; only then
                            // does a request with no _miniAppId inherit the container's launch
                            // _miniAppId.
                            if (!YYWebApp.isOfflineVirtualUrl(yyHybridLaunchParams.url!!)) {
                                if (TextUtils.isEmpty(yyHybridLaunchParams._miniAppId) && context is IYYWebAppContainer) {
                                    if (!TextUtils.isEmpty(context.webAppLauncherParams()?._miniAppId)) {
                                        yyHybridLaunchParams._miniAppId =
                                            context.webAppLauncherParams()?._miniAppId
                                    }
                                }
                            }
                            // Diverted to a BotAvatarPageBean event with no window pushed and no
                            // callback reply. A missing or non-Double "index", or a missing
                            // "images", makes the cast throw and ends in the 500 reply.
                            if (yyHybridLaunchParams.url!!.contains("/view_photos")) {
                                Log.d("===debug", "显示bot头像")
                                val avatarPageBean = BotAvatarPageBean()
                                avatarPageBean.funcName = "botAvatarFunc"
                                avatarPageBean.index =
                                    (reqMsg.getParsedParamsMap()["index"] as Double).toInt()
                                avatarPageBean.imageList =
                                    reqMsg.getParsedParamsMap()["images"] as ArrayList<String>
                                EventBus.getDefault().post(avatarPageBean)
                                return@scheduleDirect
                            }

                            // Screenshot-share urls are handed over whole inside a
                            // ShareInterceptBean; this path also returns without replying.
                            if (yyHybridLaunchParams.url!!.contains("share/screenshot")) {
                                Log.e("==test22", "在最开始的pushwindow中拦截分享:" + yyHybridLaunchParams.url)
                                val shareInterceptBean = ShareInterceptBean();
                                shareInterceptBean.funcName = "shareIntercept"
                                shareInterceptBean.yyHybridLaunchParams = yyHybridLaunchParams
                                EventBus.getDefault().post(shareInterceptBean)
                                return@scheduleDirect
                            }

                            //针对创建频道链接，URL地址替换，跳转问题
                            if(yyHybridLaunchParams.url!!.contains("invite/groupchat")){
                                // Example: ".../invite/groupchat?x=1" becomes
                                // ".../group/channel?x=1"; the title and navigation style sent by
                                // the page are overwritten by these fixed values.
                                yyHybridLaunchParams.url = yyHybridLaunchParams.url!!.replace("invite/groupchat","group/channel");
                                yyHybridLaunchParams.title = "邀请好友";
                                yyHybridLaunchParams.navigationStyle = "default";
                            }

                            // finishAllKeepOne leaves one activity, which becomes the launch
                            // context; if it returns null nothing is pushed, yet the success reply
                            // below is still sent.
                            if (yyHybridLaunchParams!!.closeAllWindow) {
                                val restoredActivity = YYHybridActivitiesScheduler.finishAllKeepOne()
                                if (restoredActivity != null) {
                                    globalHybridActivityLauncher.pushWindow(
                                        restoredActivity as Context,
                                        yyHybridLaunchParams
                                    )
                                }
                            } else {
                                // The new window is pushed before the current one finishes, so the
                                // launch still uses a live context; closeCurrentWindow has an
                                // effect only when the context is an Activity.
                                globalHybridActivityLauncher.pushWindow(
                                    context,
                                    yyHybridLaunchParams
                                )
                                if (yyHybridLaunchParams!!.closeCurrentWindow) {
                                    if (context is Activity) {
                                        context.finish()
                                    }
                                }
                            }
                            // Reached only on the push paths; success means the push was
                            // requested, not that the page loaded.
                            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                        } else callback.onResult(
                            YYJSBMsg.buildFailedResponseMsg(
                                func,
                                reqId,
                                400
                            )
                        )
                    } catch (e: Exception) {
                        // Covers parsing, url handling, casts and launcher failures alike, all
                        // reported as 500.
                        e.printStackTrace()
                        callback.onResult(
                            YYJSBMsg.buildFailedResponseMsg(
                                func,
                                reqId,
                                500
                            )
                        )
                    }
                }
                "openBrowserWebview" -> {
                    try {
                        // An empty string gives 400, but a missing key makes the cast of null
                        // throw, which gives 500 instead.
                        val url = reqMsg.getParsedParamsMap()["url"] as String
                        if (TextUtils.isEmpty(url)) {
                            callback.onResult(
                                YYJSBMsg.buildFailedResponseMsg(
                                    func,
                                    reqId,
                                    400
                                )
                            )
                            return@scheduleDirect
                        }
                        val yyHybridLaunchParams =
                            YYHybridLaunchParams()
                        // This path skips the virtual-domain rewriting and _miniAppId inheritance
                        // done for pushWindow.
                        yyHybridLaunchParams!!.url = url
                        yyHybridLaunchParams._outUrl = true
                        globalHybridActivityLauncher.pushWindow(context, yyHybridLaunchParams)
                        callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onResult(
                            YYJSBMsg.buildFailedResponseMsg(
                                func,
                                reqId,
                                500
                            )
                        )
                    }
                }
                "popTo" -> {
                    try {
                        val popToParams =
                            reqMsg.getParsedParamsObject(
                                PopToParams::class.java
                            )
                        // The request is usable only with a delta of -1 or lower or with a
                        // non-empty urlPattern. Example: delta 0 and no pattern gives 400; when
                        // both are present the pattern wins.
                        if (popToParams != null && (popToParams.delta <= -1 || !TextUtils.isEmpty(
                                popToParams.urlPattern
                            ))
                        ) {
                            if (!TextUtils.isEmpty(popToParams.urlPattern)) {
                                // A false return from the scheduler is reported as 500 and stops
                                // before the success reply.
                                if (!YYHybridActivitiesScheduler.popTo(
                                        popToParams.urlPattern!!,
                                        popToParams.data
                                    )
                                ) {
                                    callback.onResult(
                                        YYJSBMsg.buildFailedResponseMsg(
                                            func,
                                            reqId,
                                            500
                                        )
                                    )
                                    return@scheduleDirect
                                }
                            } else if (!YYHybridActivitiesScheduler.popTo(
                                    popToParams.delta!!,
                                    popToParams.data
                                )
                            ) {
                                callback.onResult(
                                    YYJSBMsg.buildFailedResponseMsg(
                                        func,
                                        reqId,
                                        500
                                    )
                                )
                                return@scheduleDirect
                            }
                            // Sent only after whichever popTo call was made returned true.
                            callback.onResult(YYJSBMsg.buildSuccessResponseMsg(func, reqId))
                        } else callback.onResult(
                            YYJSBMsg.buildFailedResponseMsg(
                                func,
                                reqId,
                                400
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback.onResult(
                            YYJSBMsg.buildFailedResponseMsg(
                                func,
                                reqId,
                                500
                            )
                        )
                    }
                }
                "setPageItems" -> {
                    // Unlike the other branches this one has no try block, and it sends no
                    // callback reply on any path.
                    val params =
                        reqMsg.getParsedParamsObject(YYHybridVoiceCallParams::class.java)
                    // A null parse result just ends the task; otherwise the params object itself
                    // is the EventBus event.
                    val yyHybridVoiceCallParams = params as? YYHybridVoiceCallParams ?: return@scheduleDirect
                    EventBus.getDefault()
                        .post(yyHybridVoiceCallParams)
                }
            }
        }
    }
}
