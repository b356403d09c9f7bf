/*
 * Decides where a hybrid web-app URL opens: a native screen reached by a routed request, or
 * InfiniteWebAppActivity. launch compares the URL's host with the host from AppManager. Same-host
 * URLs with a path are offered to path interceptors loaded from the module registry; same-host
 * URLs without a path open "/main". Anything not handled there goes to _launch, which checks URL
 * substrings in a fixed order; the first match starts its target and returns. The caller's extras
 * Bundle is changed in place along the way, and only an unmatched URL opens the web activity with
 * requestCode, flags and transitions applied.
 */
package com.chat.qsai.foundation.webapp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import club.daltelio.baselibrary.view.IYYTrackView

import com.chat.qsai.foundation.base.InfiniteWebAppActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.Pref
import com.yy.android.core.mod.Mod
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.webapp.R
import com.yy.android.webapp.container.MXHybridActivityLauncher
import com.yy.android.webapp.container.YYHybridLaunchParams

/**
 * webapp 启动类
 */
object InfiniteWebAppLauncher : MXHybridActivityLauncher() {

    /**
     * Loaded from the module registry on the first same-host launch and then reused. Because the
     * check is isNullOrEmpty, an empty result is fetched again on every later call.
     */
    private var pathInterceptors: MutableList<IWebAppPathInterceptor>? = null

    /**
     * The web-app framework calls this once InfiniteWebAppManager.init registers this object. A
     * null url skips every host and interceptor check and goes straight to _launch.
     */
    override fun launch(
        context: Context,
        url: String?,
        extras: Bundle,
        requestCode: Int?,
        flags: Int?,
        overridePendingTransition: IntArray?
    ) {
        url?.let { url_ ->
            var path: String? = null
            var host: String? = null
            var appAppHost: String? = null
            // An exception here leaves every value not yet assigned as null. TextUtils.equals
            // treats two nulls as equal.
            try {
                val uri = Uri.parse(url_)
                path = uri?.path

                host = uri?.host
                val appHostUri = Uri.parse(AppManager.getHost())
                appAppHost = appHostUri?.host
            } catch (e: Exception) {
            }
            // Only the host parts are compared, so scheme, port, path and query never affect which
            // branch is taken.
            val isSameHost = TextUtils.equals(host, appAppHost)
            Log.d("===debug", "isAppHost: $isSameHost")
            if (isSameHost) {
                if (!TextUtils.isEmpty(path)) {
                    val path_ = path!!
                    var intercepted = false
                    // Each interceptor that is asked gets the same extras Bundle, already holding
                    // _url and _from, so those keys are still there if _launch runs afterwards. An
                    // exception thrown before any interceptor returns true is swallowed and leaves
                    // the launch to _launch.
                    try {
                        if (pathInterceptors.isNullOrEmpty()) {
                            pathInterceptors = Mod.getAllModules(IWebAppPathInterceptor::class.java)
                        }
                        // The first interceptor that handles the path wins; the ones after it are not asked.
                        pathInterceptors?.forEach { pathInterceptor ->
                            if (!intercepted) intercepted = pathInterceptor.intercept(context, url_, path_, putUrlAndFromParamsIntoExtras(context, extras, url_), requestCode, flags, overridePendingTransition)
                        }
                    } catch (e: Exception) {
                    }
                    if (!intercepted) {
                        _launch(context, url_, extras, requestCode, flags, overridePendingTransition)
                    }
                } else {
                    // The url and extras are not passed on here; only the bare "/main" route is
                    // started.
                    UrdUriRequest(context, "/main").start()
                }
            } else {
                _launch(context, url_, extras, requestCode, flags, overridePendingTransition)
            }
        } ?: run {
            _launch(context, url, extras, requestCode, flags, overridePendingTransition)
        }
    }

    /**
     * Each check below tests url.toString() with contains, so a pattern can match anywhere in the
     * URL, including the query. The order decides which route wins when a URL matches more than
     * one pattern.
     */
    private fun _launch(
        context: Context,
        url: String?,
        extras: Bundle,
        requestCode: Int?,
        flags: Int?,
        overridePendingTransition: IntArray?
    ) {
        Log.d("===debug", "启动页面 url: $url")
        // For a URL such as ".../group/invite?action=joinGroup&sessionId=s1&inviterUid=u2", both
        // values go into extras and "/main" opens. If either value is missing, the keys are still
        // written (possibly null) and the checks below continue.
        if (url.toString().contains("action=joinGroup") && (url.toString().contains("group/invite") || url.toString().contains("group/entry"))) {
            val sessionId = Uri.parse(url.toString()).getQueryParameter("sessionId")
            val inviterUid = Uri.parse(url.toString()).getQueryParameter("inviterUid")
            extras.putString("appLinkSessionId", sessionId)
            extras.putString("appLinkInviterUid", inviterUid)
            if (!TextUtils.isEmpty(sessionId) && !TextUtils.isEmpty(inviterUid)) {
                UrdUriRequest(context, "/main").putExtras(extras).start()
                return
            }
        }

        // A login_uid of zero or less counts as signed out everywhere in this method. Both list
        // pages send a signed-out user to "/login" with the extras.
        if (url.toString().contains("/collect/list") && Pref.getNonClear().getLongValue("login_uid") <= 0) {
            // 未登录时，跳转到登录页
            UrdUriRequest(context, "/login").putExtras(extras).start()
            return
        }

        if (url.toString().contains("/group/list") && Pref.getNonClear().getLongValue("login_uid") <= 0) {
            // 未登录时，跳转到登录页
            UrdUriRequest(context, "/login").putExtras(extras).start()
            return
        }

        if (url.toString().contains("/login/bind_phone")) {
            // 绑定手机页
            UrdUriRequest(context, "/bindPhone").putExtras(extras).start()
            return
        }

        // Signed-in users go to "/avatarChange" and signed-out users to "/login". Either way the
        // URL never reaches the web page.
        if (url.toString().contains("/user/profile")) {
            // 编辑个人资料页
            if (Pref.getNonClear().getLongValue("login_uid") > 0){
                UrdUriRequest(context, "/avatarChange").putExtras(extras).start()
            }else {
                UrdUriRequest(context, "/login").putExtras(extras).start()
            }
            return
        }

        // 以下是整个app的部分页面采用的是原生页面

        if (url.toString().contains("/chat/setting")) {
            // A chat setting URL whose sessionType is neither 1 nor 3 falls through to the later
            // checks and can end up on the web page.
            if (url.toString().contains("sessionType=1")){
                // 如果是单聊聊天页，启动原生页面
                UrdUriRequest(context, "/chatSetting").putExtras(extras).start()
                return
            }else if (url.toString().contains("sessionType=3")){
                // 如果是room聊天页，启动原生页面
                UrdUriRequest(context, "/gameChatSetting").putExtras(extras).start()
                return
            }
        }

        if (url.toString().contains("/user/setting")) {
            // 如果是用户设置页，启动原生页面
            UrdUriRequest(context, "/userSetting").putExtras(extras).start()
            return
        }



        // This path and the next one use a plain startActivity, so requestCode and flags are
        // ignored; from a context that is not an Activity they start a new task. The slide-down
        // transition is used only when the launchParams extra has an open type.
        if (url.toString().contains("/book/memoryList")) {
            // 启动页面的过渡效果
            val intent = Intent(context, InfiniteWebAppActivity::class.java).apply {
                putExtras(putUrlAndFromParamsIntoExtras(context, extras, url ?: ""))
                // A context that is not an Activity has no task to join, so it needs
                // FLAG_ACTIVITY_NEW_TASK to start an activity.
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            if (context is Activity) {
                intent.getExtras()?.let { ext ->
                    (ext.getSerializable("launchParams") as YYHybridLaunchParams?)?.let { launchParam ->
                        if (launchParam.isOpenTypePresent()) {
                            context.overridePendingTransition(R.anim.mxwa_anim_activity_slide_in_down, R.anim.mxwa_anim_activity_slide_out_down)
                        }
                    }
                }
            }
            return
        }

        if (url.toString().contains("/book/introduction")) {
            // 启动页面的过渡效果
            val intent = Intent(context, InfiniteWebAppActivity::class.java).apply {
                putExtras(putUrlAndFromParamsIntoExtras(context, extras, url ?: ""))
                if (context !is Activity) addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
            if (context is Activity) {
                intent.getExtras()?.let { ext ->
                    (ext.getSerializable("launchParams") as YYHybridLaunchParams?)?.let { launchParam ->
                        if (launchParam.isOpenTypePresent()) {
                            context.overridePendingTransition(R.anim.mxwa_anim_activity_slide_in_down, R.anim.mxwa_anim_activity_slide_out_down)
                        }
                    }
                }
            }
            return
        }

        if (url.toString().contains("/group/create")) {
            // These group paths are forwarded to native routes with the same path.
            UrdUriRequest(context, "/group/create").putExtras(extras).start()
            return
        }

        if (url.toString().contains("/group/delete")) {
            UrdUriRequest(context, "/group/delete").putExtras(extras).start()
            return
        }

        val prefs = context.getSharedPreferences("NativeTest", Context.MODE_PRIVATE)

        // When this test flag is true, every URL containing "/book/" that reaches this point opens
        // "/chat", before the login and sessionType checks.
        val isOnline = prefs.getBoolean("isOnLine", false)

        if (url.toString().contains("/book/")){
            // bookID 位于最后一个 "/" 与 "?" 之间，没有查询参数时取到末尾
            val queryIndex = url!!.indexOf("?")
            val pathEnd = if (queryIndex >= 0) queryIndex else url.length
            // Example: ".../book/42?sessionType=1", ".../book/42?from=a/b" and ".../book/42" all give "42".
            val bookID = url.substring(url.lastIndexOf("/", pathEnd) + 1, pathEnd)
            // 优先考虑是否启动原生页面
            val test1 = Pref.getNonClear().getBooleanValue("useNativeChatPage")
            // test1 decides how this list is read below. When true, bookIDs in the list stay on
            // the web page and all others open "/chat". When false, only bookIDs in the list open
            // "/chat". Example: with list ["42"] and bookID "42", false gives "/chat" and true
            // gives the web activity.
            val test2 = Pref.getNonClear().getObjectListValue("allowedNativeChatBots",String::class.java)



            if(isOnline == true){ // 原生在线测试场景
                UrdUriRequest(context, "/chat").putExtras(extras).start()
                return
            }
            // 以下是原生在线拦截场景

            if ((url.toString().contains("sessionType=2") || url.toString().contains("sessionType=3")) && Pref.getNonClear().getLongValue("login_uid") <= 0) {
                // Group chat (sessionType=2) and room chat (sessionType=3) both need a signed-in
                // user.
                UrdUriRequest(context, "/login").putExtras(extras).start() // 跳转到登录页
                return
            }

            // sessionType=3 has no route of its own here, so a signed-in room chat goes on to the
            // list check below like a single chat.
            if (url.toString().contains("sessionType=2")) {
                // 如果是群聊页，启动原生页面
                UrdUriRequest(context, "/groupChat").putExtras(extras).start()
                return
            }

            // 以下是根据点击单聊入口的场景来决定拦截策略的代码

            if (test1) { // 黑名单模式
                if (test2.contains(bookID)){
                // 如果是单聊聊天页，启动N3页面
                }
                else{
                // 如果是单聊聊天页，启动原生页面
                    UrdUriRequest(context, "/chat").putExtras(extras).start()
                    return
                }
            }
            else { // 正常白名单模式展示
                if (test2.contains(bookID)){
                    // 如果是单聊聊天页，启动原生页面
                    UrdUriRequest(context, "/chat").putExtras(extras).start()
                    return
                }
                else{
                    // 如果是单聊聊天页，启动N3页面
                }
            }
        }

        // This is the fallback web launch. Caller flags replace the intent's flags through
        // setFlags, and unlike the book paths above it adds no NEW_TASK flag.
        val intent = Intent(context, InfiniteWebAppActivity::class.java).apply {
            putExtras(putUrlAndFromParamsIntoExtras(context, extras, url ?: ""))
            flags?.let { setFlags(it) }
        }
        var isActivity = context is Activity
        // A result is requested only when the context is an Activity and a requestCode was given.
        // Otherwise requestCode is ignored.
        if (isActivity && requestCode != null) {
            (context as Activity).startActivityForResult(intent, requestCode)
        } else {
            context.startActivity(intent)
        }
        if (isActivity) {
            // A caller-supplied pair of animations wins. An array of any other size is ignored,
            // and the slide-down is then used only when launchParams has an open type.
            if (overridePendingTransition != null && overridePendingTransition.size == 2) {
                (context as Activity).overridePendingTransition(overridePendingTransition[0], overridePendingTransition[1])
            } else {
                intent.getExtras()?.let { ext ->
                    (ext.getSerializable("launchParams") as YYHybridLaunchParams?)?.let { launchParam ->
                        if (launchParam.isOpenTypePresent()) {
                            (context as Activity).overridePendingTransition(R.anim.mxwa_anim_activity_slide_in_down, R.anim.mxwa_anim_activity_slide_out_down)
                        }
                    }
                }
            }
        }
    }

    /**
     * Writes _url and, when the context is an IYYTrackView, its pageUrl as _from. The same Bundle
     * is changed and returned, so the caller's own extras keep these keys.
     */
    private fun putUrlAndFromParamsIntoExtras(context: Context, extras: Bundle, url: String?): Bundle {
        extras.putString("_url", url)
        if (context is IYYTrackView) {
            extras.putString("_from", context.pageUrl)
        }
        return extras
    }

}
