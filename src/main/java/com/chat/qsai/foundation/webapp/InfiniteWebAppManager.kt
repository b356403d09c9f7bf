/*
 * Sets up the web-app SDK and keeps its remote configuration refreshed. init builds the SDK config
 * from AppManager's environment and develop-build flag, sets a custom user agent, and registers
 * InfiniteWebAppLauncher to open hybrid pages, then calls refreshConfig. refreshConfig sends at
 * most one request per 30 seconds after the last success, signing the current timestamp with
 * hmacSha256 and calling configService.
 */
package com.chat.qsai.foundation.webapp

import android.app.Application

import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.ihsanbal.logging.Level
import com.ihsanbal.logging.LoggingInterceptor
import com.yy.android.lib.net.NetRepository
import com.yy.android.lib.net.request.request
import com.yy.android.lib.net.response.NetRespCallback
import com.yy.android.library.kit.util.AppUtils
import com.yy.android.library.kit.util.applifecycle.AppContext
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.YYWebAppConfig
import com.yy.android.yywebview.YYWebViewConfig

import java.util.Locale

import okhttp3.OkHttpClient
import okhttp3.internal.platform.Platform

/**
 * webapp 管理类
 */
object InfiniteWebAppManager : NetRepository(){

    /**
     * This is set only in onSuccess, so a failed request does not start the 30-second window and
     * the next call tries again. Starting at 0 makes the first call always send.
     */
    private var latestRefreshTimestamp: Long = 0 // 最新一次配置刷新的时间

    /**
     * The service gets its own OkHttp client, and its logging interceptor writes BASIC-level logs
     * only in develop builds.
     */
    val configService = createService(InfiniteWebAppConfigService::class.java, client = OkHttpClient.Builder()
        .addInterceptor(LoggingInterceptor.Builder()
            .loggable(AppManager.isDevelopVersion())
            .setLevel(Level.BASIC)
            .log(Platform.INFO)
            .request("network")
            .response("network")
            .build()
        ).build())

    fun init(application: Application) {
        val languageTag = Locale.getDefault().toString()
        val version = AppUtils.getAppVersion(application)
        YYWebApp.init(application, YYWebAppConfig().apply {
            val webAppEnv = AppManager.getWebAppEnv()
            setEnvironment(webAppEnv)
            setVConsole(AppManager.isDevelopVersion() && !Pref.getNonClear().getBooleanValue("_close_vconsole")) // 开发版本，且没关闭 vconsole
            setWebViewConfig(YYWebViewConfig().apply {
                setLogTag("WEBAPP")
                setEnableLog(AppManager.isDevelopVersion())
                setOverwriteUserAgent(false)
                // For version "1.2.3" and locale en_US this starts "YYApp(qiushi-ai/1.2.3)
                // Language/en_US Env/", followed by the environment and the app channel.
                setCustomUserAgent("YYApp(qiushi-ai/${version}) Language/${languageTag} Env/${webAppEnv} ${AndroidUtils.getAppChannel()}")
                setWebContentsDebuggingEnabled(AppManager.isDevelopVersion())
            })
            setHybridActivityLauncher(InfiniteWebAppLauncher) // 注册 MXHybridActivityLauncher
        })
        refreshConfig()
    }

    fun refreshConfig() {
        // Example: after a success at 100000 ms, a call at 125000 is skipped (25000 is not over
        // 30000) and a call at 131000 sends. Calls made before a pending request succeeds all
        // send.
        if (System.currentTimeMillis() - latestRefreshTimestamp > 30 * 1000) { // 30秒判断一次
            val version = AppUtils.getAppVersion(AppContext.get())
            val timeStamp = System.currentTimeMillis().toString()
            // The same timestamp string is both signed and sent next to the signature.
            val signature: String = hmacSha256(timeStamp)
            request({ configService.refreshConfig(signature, timeStamp, version) }, callback = object : NetRespCallback<Any?> {
                override fun onSuccess(data: Any?) {
                    latestRefreshTimestamp = System.currentTimeMillis()
                }
            })
        }
    }

    /**
     * Returns "SDK-HMAC-SHA256 Signature=" followed by HMACSHA256's output for the given string.
     */
    fun hmacSha256(string: String): String {
        val secretKey = "YOUR_HMAC_SECRET_KEY"
        val signature = HMACSHA256.hmacSha256(secretKey, string)

        return "SDK-HMAC-SHA256 Signature=$signature"
    }



    /**
     * The path is appended as-is with no separator added, so callers pass it with its leading
     * slash.
     */
    fun getServerUrl(path: String) = "https://server.example${path}"

}
