package com.yy.android.webapp

import android.app.Application
import android.net.Uri
import android.text.TextUtils
import com.google.gson.internal.LinkedTreeMap
import com.yy.android.core.mod.Mod
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.TextHandleUtils
import com.yy.android.webapp.container.DefaultMXHybridActivityLauncher
import com.yy.android.webapp.container.MXHybridActivityLauncher
import com.yy.android.webapp.container.YYHybridActivitiesScheduler
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.IYYJSBBaseFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.IYYJSBFuncInterceptor
import com.yy.android.webapp.jsbridge.funcintercept.YYJSBFuncDistributor
import com.yy.android.webapp.offline.YYOfflineManager
import com.yy.android.webapp.util.YYWALogger
import com.yy.android.yywebview.YYWebViewManager

/**
 * 全局管理器
 */
object YYWebApp {

    /**
     * Stays null until init runs, and stays null after init if the config has no launcher;
     * getGlobalHybridActivityLauncher then creates a DefaultMXHybridActivityLauncher on first use.
     */
    private var mxHybridActivityLauncher: MXHybridActivityLauncher? = null
    private var webAppConfig: YYWebAppConfig? = null
    /**
     * Created eagerly when the object loads, so it exists even if init is never called.
     */
    val globalOfflineManager = YYOfflineManager()

    fun init(
        application: Application,
        webAppConfig: YYWebAppConfig
    ) {
        this.webAppConfig = webAppConfig

        // The logger setting is left unchanged when the config has no webViewConfig or enableLog
        // is null.
        webAppConfig.webViewConfig?.enableLog?.let {
            YYWALogger.setLogEnable(it)
        }

        YYWebViewManager.init(application, webAppConfig.webViewConfig)
        YYHybridActivitiesScheduler.init(application)
        // This may be null, and it overwrites any default the getter created before init ran.
        val mxHybridActivityLauncher = webAppConfig.hybridActivityLauncher
        this.mxHybridActivityLauncher = mxHybridActivityLauncher

        // 注册插件
        val interceptors = Mod.getAllModules(IYYJSBFuncInterceptor::class.java)
        // Both interceptor kinds go to the same distributor, the function interceptors before the
        // base ones.
        YYJSBFuncDistributor.registerInterceptors(interceptors)

        val baseInterceptors = Mod.getAllModules(IYYJSBBaseFuncInterceptor::class.java)
        YYJSBFuncDistributor.registerInterceptors(baseInterceptors)
    }

    /** The launcher and the config read as properties, the same as the getters below. */
    @get:JvmName("globalHybridActivityLauncher")
    val globalHybridActivityLauncher: MXHybridActivityLauncher get() = getGlobalHybridActivityLauncher()
    @get:JvmName("globalWebAppConfig")
    val globalWebAppConfig: YYWebAppConfig get() = getGlobalWebAppConfig()

    /**
     * The default is created once and cached, so later calls return the same instance until init
     * replaces it.
     */
    fun getGlobalHybridActivityLauncher(): MXHybridActivityLauncher {
        if (mxHybridActivityLauncher == null) {
            mxHybridActivityLauncher = DefaultMXHybridActivityLauncher()
        }
        return mxHybridActivityLauncher!!
    }

    fun getGlobalWebAppConfig(): YYWebAppConfig {
        if (webAppConfig == null) {
            webAppConfig = YYWebAppConfig()
        }
        return webAppConfig!!
    }

    fun virtualDomain(id: String): String {
        return "https://%s.miniapp.virtual.example".format(id)
    }

    fun toOfflineVirtualWebOptionsParameter(
        launchParams: YYHybridLaunchParams
    ): String {
        var optionsParam = ""
        try {

            // The params are serialized to JSON and read back as a map, so each property becomes
            // one key/value entry.
            val jsonString = JSON.toJSONString(launchParams)
            var paramString = ""
            val hashMap = JSON.parseObject(jsonString, LinkedTreeMap::class.java)
            hashMap?.entries?.forEach { m ->
                paramString += "${m.key}=${m.value}&"
            }

            // take(length - 1) drops the final '&'. When there are no entries, no parameter is
            // produced.
            if (!TextUtils.isEmpty(paramString)) {
                optionsParam = "webviewOptions=${
                    TextHandleUtils.urlEncode(paramString.take(paramString.length - 1))
                }"
            }
        } catch (e: Exception) {
            // On any failure the method returns "" rather than a partial string.
            e.printStackTrace()
        }
        return optionsParam
    }


    fun isOfflineVirtualUrl(url: String?): Boolean {
        // The url must use https and its parsed host must be under the virtual domain.
        return url != null && url.startsWith("https://") &&
                Uri.parse(url).host?.endsWith(".miniapp.virtual.example") == true
    }

    fun parseMiniAppIdFromUrl(url: String?): String? {
        var miniAppId: String? = null

        if (url != null && isOfflineVirtualUrl(url)) {
            try {
                val firstParts = url.split("://")
                miniAppId = firstParts[1].split(".")[0]

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return miniAppId
    }
}
