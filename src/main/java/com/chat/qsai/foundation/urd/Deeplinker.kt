/*
 * Turns an incoming link, from a push or elsewhere, into in-app navigation. handleDeeplink first
 * records the link with track, which sets a day-long "source" cookie and logs a "deep_link" event.
 * autoFixUrl and autoFixUrlReplaceHost then move own-app links onto the current environment's
 * scheme and host. The result is started as a UrdUriRequest from the current foreground activity.
 * Exceptions are caught and printed rather than thrown to the caller.
 */
package com.chat.qsai.foundation.urd

import android.net.Uri
import android.text.TextUtils
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.L
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.library.kit.util.applifecycle.AppContext
import com.yy.android.yytracker.YYTracker

object Deeplinker {
    private const val INFINITE_HOST = "apphost.example"
    var deeplink: Uri? = null
    var pushId: String? = null
    var shortcutDeeplink: String? = null

    fun handleDeeplink(deeplink: Uri, pushId: String? = null) {
        L.w("Deeplinker", "prepare to handle deeplink --> $deeplink pushId = $pushId")
        try {
            // A non-empty pushId marks the link as a push; null or "" counts as a plain link.
            val type = if(TextUtils.isEmpty(pushId)) "link" else "push"
            // Links tagged with the home-screen web app source are still opened but are not
            // tracked.
            if(!deeplink.toString().contains("&linkSource=home_screen_web_app")){
                track(deeplink, pushId, type)
            }
            val scheme = deeplink.scheme
            val host = deeplink.host
            val path = deeplink.path
            L.w("Deeplinker", "deeplink ---> scheme = $scheme, host = $host, path = $path")
            val oriUrl = deeplink.toString()
            L.w("Deeplinker", "origin url = $oriUrl")
            val fixedUrl = autoFixUrl(oriUrl, host ?: "", path ?: "")
            L.w("Deeplinker", "fixedUrl url = $fixedUrl")
            // autoFixUrl returns its input unchanged when no rule applies or when it throws, so
            // equal strings mean the original path is used.
            val isNeedFix = !TextUtils.equals(oriUrl, fixedUrl)
            val real = if (isNeedFix) Uri.parse(fixedUrl).path else path
            if (!TextUtils.isEmpty(real) && fixedUrl.startsWith("http")) {
                val tpActivity = AppContext.lifecycle().curActivity
                val topActivity = tpActivity?.javaClass?.simpleName
                L.w("Deeplinker", "deeplink ---> topActivity = $topActivity")
                // Without a current activity the link is silently ignored, and failures inside
                // start() are swallowed by runCatching.
                if (tpActivity != null) {
                    runCatching {
                        val urdRequest = UrdUriRequest(tpActivity, fixedUrl)
                        urdRequest
                            .putExtra("_deeplink_redirected_url", fixedUrl)
                            .start()
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleDeeplink(deeplinkStr: String?, pushId: String? = null) {
        if(!TextUtils.isEmpty(deeplinkStr)){
            try {
                val deeplink = Uri.parse(deeplinkStr)
                handleDeeplink(deeplink, pushId)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
    }

    private fun track(deeplink: Uri, pushId: String?, type: String) {
        // The cookie expires 1000 * 60 * 60 * 24 = 86,400,000 ms (24 hours) after now.
        Cookies.putCookieToWeb("source", deeplink.toString(), expires = System.currentTimeMillis() + 1000L * 60 * 60 * 24)
        YYTracker.getInstance().trace("deep_link", properties = LinkedTreeMap<String, String>().apply {
            put("url", deeplink.toString())
            put("source", deeplink.toString())
            // pushid is sent only for push links, while url and source both carry the full link
            // text.
            if(!pushId.isNullOrEmpty()){
                put("pushid",pushId)
            }
            put("linktype",type)
        })
    }

    // Rewrites the scheme and host of an own link to the current environment's host
    private fun autoFixUrl(outUrl: String, host: String, path: String): String {
        return try {
            val myScheme = if(AppManager.isProdHost) "https://" else "http://"
            when{
                !outUrl.startsWith("appscheme://") && host.contains(INFINITE_HOST) -> {
                    val oriScheme = outUrl.split("://")[0] + "://"
                    val schemeFixedUrl = outUrl.replaceFirst(oriScheme, myScheme)
                    autoFixUrlReplaceHost(schemeFixedUrl, host, path)
                }
                outUrl.startsWith("appscheme://") && !TextUtils.isEmpty(host) -> {
                    val schemeFixedUrl = outUrl.replace("appscheme://", myScheme)
                    autoFixUrlReplaceHost(schemeFixedUrl, host, path)
                }
                else -> outUrl
            }
        }catch (e:Exception){
            outUrl
        }
    }

    private fun autoFixUrlReplaceHost(outUrl: String, host: String, path: String): String{
        // The link's own host is kept when AppManager.host has no authority. String.replace swaps
        // every occurrence of the host text, not only the authority.
        val myHost = Uri.parse(AppManager.host).authority ?: host
        val hostFixedUrl = outUrl.replace(host, myHost)
        return if(TextUtils.isEmpty(path) && hostFixedUrl.endsWith(myHost)) hostFixedUrl + "/" else hostFixedUrl
    }
}
