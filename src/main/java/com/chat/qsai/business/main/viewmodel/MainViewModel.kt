/*
 * Decides at startup and on restart whether to show a soft or forced update dialog, asks for
 * notification permission, refreshes several managers, and fetches a remote client config whose
 * values it caches in non-clearing preferences. A version check goes through MainModel, and its
 * result is mapped in handleVersionUpdate to one of three dialog states, which the UI reads from
 * versionUpdateInfo. getClientConfig builds its own OkHttp GET request with cookie and client
 * headers; the response is parsed with Gson and compared field by field with stored preference
 * values. A preference is written only when its value has changed.
 */
package com.chat.qsai.business.main.viewmodel

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import club.daltelio.baselibrary.statistic.utils.StatUtil
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.model.ClientConfigBean
import com.chat.qsai.business.main.model.MainModel
import com.chat.qsai.business.main.model.ShareLinkBean
import com.chat.qsai.business.main.model.VersionConfigEntity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.cookie.SyncCookiesTask
import com.chat.qsai.foundation.push.FCMManager
import com.chat.qsai.foundation.urd.InfiniteUrdManager
import com.chat.qsai.foundation.util.Pref
import com.chat.qsai.foundation.webapp.InfiniteWebAppManager
import com.google.gson.Gson
import com.yy.android.lib.net.exception.NetException
import com.yy.android.lib.net.response.NetRespCallback
import com.yy.android.library.kit.util.applifecycle.AppContext
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.library.kit.util.rxjava.FixedSchedulers
import com.yy.android.library.kit.util.vercompare.VersionCompare
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.Objects
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class MainViewModel : ViewModel() {
    companion object {
        /**
         * Values posted to versionUpdateInfo: 0 hides the dialog, 1 asks for an optional update,
         * and 2 asks for a required one.
         */
        const val UPDATE_DIALOG_DISMISS = 0
        const val UPDATE_DIALOG_SHOW_SOFT = 1
        const val UPDATE_DIALOG_SHOW_FORCE = 2
    }

    private val fcmManager = FCMManager()

    private var model = MainModel()
    /**
     * Time in milliseconds of the last completed version check. It starts at 0, so the first call
     * to appVersionCheck always goes ahead.
     */
    private var latestCheckingUpdate = 0L

    /**
     * Starts at UPDATE_DIALOG_DISMISS, so observers see no dialog until a check result says
     * otherwise.
     */
    val versionUpdateInfo = MutableLiveData<Int>(0)

    fun appVersionCheck() {
        // Skips the request when the last completed check was less than 60000 ms ago. For example,
        // with a check finishing at t=0, a call at t=30000 returns here and a call at t=61000
        // proceeds. The timestamp is set only when a response arrives, so calls made while a
        // request is still pending are not held back.
        if (System.currentTimeMillis() - latestCheckingUpdate < 1000 * 60) {
            return
        }
        model.versionUpdate(viewModelScope, object : NetRespCallback<VersionConfigEntity> {
            override fun onResult(
                success: Boolean,
                result: VersionConfigEntity?,
                errorCode: String,
                errorMsg: String
            ) {
                // A null result leaves the dialog state unchanged, but still restarts the 60
                // second window.
                if (result != null) {
                    handleVersionUpdate(result)
                }
                latestCheckingUpdate = System.currentTimeMillis()
            }
        })
    }

    // 处理版本更新检查的结果
    private fun handleVersionUpdate(versionConfigEntity: VersionConfigEntity) {
        val softVersion = versionConfigEntity.versionUpdate?.android?.softUpdate
        val forceVersion = versionConfigEntity.versionUpdate?.android?.forceUpdate
        // With neither threshold set, the dialog is hidden and no version comparison is made.
        if (TextUtils.isEmpty(softVersion) && TextUtils.isEmpty(forceVersion)) {
            versionUpdateInfo.value = UPDATE_DIALOG_DISMISS
            return
        }

        // 获取当前应用版本
        val currentVersion = AppUtils.getAppVersionName()
        var isSoftUpdate = false
        var isForceUpdate: Boolean

        // 检查软更新
        try {
            if (!TextUtils.isEmpty(softVersion)) {
                // Soft update applies when the installed version is below the soft threshold. For
                // example, installed 1.2.0 with softUpdate 1.3.0 gives true. A comparison that
                // throws counts as no update.
                isSoftUpdate = VersionCompare.isV1LessThanV2(currentVersion, softVersion)
            }
        } catch (e: Exception) {
            isSoftUpdate = false
        }

        // 检查强制更新
        try {
            if (!TextUtils.isEmpty(forceVersion)) {
                isForceUpdate = VersionCompare.isV1LessThanV2(currentVersion, forceVersion)
            } else {
                isForceUpdate = false
            }
            // A required update also marks the soft flag. If this comparison throws, isForceUpdate
            // becomes false and the soft flag keeps whatever the earlier block set.
            isSoftUpdate = isSoftUpdate || isForceUpdate
        } catch (e: Exception) {
            isForceUpdate = false
        }

        // 根据更新检查结果，设置相应的更新状态
        if (isForceUpdate) {
            versionUpdateInfo.value = UPDATE_DIALOG_SHOW_FORCE
        } else {
            if (isSoftUpdate) {
                versionUpdateInfo.value = UPDATE_DIALOG_SHOW_SOFT
            } else {
                versionUpdateInfo.value = UPDATE_DIALOG_DISMISS
            }
        }
    }

    /**
     * Run when the main screen is created. It asks for notification permission on the current
     * activity, then clears the first-install flag off the main thread.
     */
    fun executeInCreate() {
        val curActivity = AppContext.lifecycle().curActivity
        curActivity.let {
            // The type check also skips the request when there is no current activity, or when it
            // is not a ComponentActivity.
            if (curActivity is ComponentActivity) {
                check33Noti(curActivity)
            }
        }

        FixedSchedulers.io().scheduleDirect {
            Pref.getNonClear().putBooleanValue("_first_install", false)
        }
    }

    /**
     * On API level 33 and above, posting notifications needs a runtime grant, so the system dialog
     * is shown only when it is not yet granted. The answer arrives in the activity's permission
     * callback with request code 3301.
     */
    private fun check33Noti(activity: ComponentActivity) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextCompat.checkSelfPermission(activity, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                activity.requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS), 3301
                )
            }
        }
    }


    /**
     * The version check starts on the calling thread. The three config refreshes run one after
     * another on a single IO task, while cookie syncing is a separate IO task, so the two tasks
     * may overlap.
     */
    fun executeMainRestartTask() {
        appVersionCheck()
        FixedSchedulers.io().scheduleDirect {
            InfiniteWebAppManager.refreshConfig()
            InfiniteUrdManager.refreshConfig()
            fcmManager.refreshFCM()
        }

        FixedSchedulers.io().scheduleDirect(SyncCookiesTask())
    }

    fun getClientConfig() {
        val host = AppManager.getHost()
        // The host is expected to end with a slash, because the path is joined to it with no
        // separator.
        val url = host + "gw/common-center/v1/clientConfig"

        //请求头cookie参数获取、确认
        val topDomain = AppManager.getTopDomain()
        // Cookies for the top domain feed both the country_code field of the client-basic header
        // and the whole cookie header below.
        val cookies = Cookies.parseCookiesFromWeb(topDomain)

        val appVersionName = AppUtils.getAppVersionName()
        val country_code = cookies["country_code"]
        val version = "android_$appVersionName"
        val clientBasicMap = HashMap<String, String?>()
        // The country code is sent only when the cookie holds a non-empty value.
        if (country_code != null && !TextUtils.isEmpty(country_code)) {
            clientBasicMap["country_code"] = country_code
        }
        clientBasicMap["from_site"] = "qiushi-ai"
        if (!TextUtils.isEmpty(version)) {
            clientBasicMap["v"] = version
        }
        clientBasicMap["cid"] = StatUtil.getCid()
        // The map is sent as a JSON object in the client-basic header.
        val client_basic_str = clientBasicMap.toJsonString()


        val headerMap: MutableMap<String?, String?> = HashMap<String?, String?>()
        headerMap["client-basic"] = client_basic_str
        headerMap["authorization"] = ""
        headerMap["user-agent"] = "AIWoZai/${AppUtils.getAppVersionName()} (Android)"


        val sb = StringBuilder()
        // Joins every cookie as key=value followed by a semicolon. For example, {a=1, b=2} gives
        // "a=1;b=2;".
        for ((key, value) in cookies) {
            sb.append(key).append("=").append(value).append(";")
        }
        val cookie = sb.toString()
        headerMap["cookie"] = cookie


        val mapParams = HashMap<String, String>()
        // A single comma-separated list of config section names, sent as one query parameter.
        mapParams["configNames"] = "languageGuideSwitch,wholeeAppLanguagev2,RNPackageUpdateStyle,ExperimentConfig,allCountriesInfo,countryConfig,versionUpdate,cloudAccount"


        val builder = Headers.Builder()
        for (key in headerMap.keys) {

            // Objects.requireNonNull throws if a header value is null. This runs before the try
            // block in the callback, so such an exception reaches the caller.
            builder.add(key, Objects.requireNonNull(headerMap[key]))
        }
        val headers = builder.build()

        // 拼接GET请求的参数到链接
        val parsed = HttpUrl.parse(url)
        // HttpUrl.parse returns null for a malformed URL, so a bad host makes this line throw
        // before any request is sent.
        val urlBuilder = parsed!!.newBuilder()
        for (key in mapParams.keys) {
            urlBuilder.addQueryParameter(key, mapParams[key])
        }
        val httpUrl = urlBuilder.build()


        // A new client is built on each call, with connect, read and write limits of 5 seconds
        // each.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(httpUrl).headers(headers).build()

        val call = okHttpClient.newCall(request)
        // The request runs asynchronously. Both callbacks run on an OkHttp worker thread, so the
        // preference writes below happen off the main thread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // On a network failure nothing is stored, and the cached values from earlier runs
                // stay in place.
                Log.e("==test", "getClientConfig fail")
            }

            @Throws(IOException::class)
            override fun onResponse(call: Call, response: Response) {
                // Everything below shares this one try block. A missing nested section, a bad
                // number or bad Base64 stops processing at that point, so the settings after it
                // keep their old stored values.
                try {
                    val responseBody = response.body()
                    val result = responseBody?.string()
                    // 返回内容包含云账号密钥，不输出到日志
                    Log.d("==test", "clientConfig received")

                    val clientConfigBean = Gson().fromJson(result, ClientConfigBean::class.java)
                    if (clientConfigBean != null) {
                        val region = clientConfigBean.getBody().getCloudAccount().getSpx().getRegion()
                        val secretkey = clientConfigBean.getBody().getCloudAccount().getSpx().getSecretkey()
                        // Region and key are stored only when both are present. Each one is
                        // written only if it differs from the stored copy.
                        if (!TextUtils.isEmpty(region) && !TextUtils.isEmpty(secretkey)) {
                            val region_local = Pref.getNonClear().getStringValue("spx_region")
                            val secretkey_local = Pref.getNonClear().getStringValue("spx_secretkey")
                            if (region != region_local) {
                                Pref.getNonClear().putStringValue("spx_region", region)
                            }
                            if (secretkey != secretkey_local) {
                                Pref.getNonClear().putStringValue("spx_secretkey", secretkey)
                            }
                        }

                        val appid = clientConfigBean.getBody().getCloudAccount().getQcloud().getAppid()
                        val projectid = clientConfigBean.getBody().getCloudAccount().getQcloud().getProjectid()
                        val secretid = clientConfigBean.getBody().getCloudAccount().getQcloud().getSecretid()
                        val qcloud_secretkey = clientConfigBean.getBody().getCloudAccount().getQcloud().getSecretkey()
                        // All four values must be present, with projectid zero or more, before any
                        // of them is stored. appid arrives as a string and is stored as an int, so
                        // a non-numeric appid throws here and ends processing.
                        if (!TextUtils.isEmpty(appid) && projectid >= 0 && !TextUtils.isEmpty(secretid) && !TextUtils.isEmpty(qcloud_secretkey)) {
                            val appid_local = Pref.getNonClear().getIntValue("qc_appid")
                            val projectid_local = Pref.getNonClear().getIntValue("qc_projectid")
                            val secretid_local = Pref.getNonClear().getStringValue("qc_secretid")
                            val secretkey_local = Pref.getNonClear().getStringValue("qc_secretkey")
                            if (appid.toInt() != appid_local) {
                                Pref.getNonClear().putIntValue("qc_appid", appid.toInt())
                            }
                            if (projectid != projectid_local) {
                                Pref.getNonClear().putIntValue("qc_projectid", projectid)
                            }
                            if (secretid != secretid_local) {
                                Pref.getNonClear().putStringValue("qc_secretid", secretid)
                            }
                            if (qcloud_secretkey != secretkey_local) {
                                Pref.getNonClear().putStringValue("qc_secretkey", qcloud_secretkey)
                            }
                        }

                        val useNativeChatPage_new = clientConfigBean.getBody().getExperimentConfig().useNativeChatPage
                        val useNativeChatPage_local = Pref.getNonClear().getBooleanValue("useNativeChatPage")
                        if (useNativeChatPage_local != useNativeChatPage_new) {
                            Pref.getNonClear().putBooleanValue("useNativeChatPage", useNativeChatPage_new)
                        }

                        val allowedNativeChatBots_new = clientConfigBean.getBody().getExperimentConfig().allowedNativeChatBots
                        val allowedNativeChatBots_local = Pref.getNonClear().getObjectListValue<String>("allowedNativeChatBots", String::class.java)
                        // Writes only when the list differs. For example, stored [a, b] and new
                        // [b, a] have the same size and contain each other, so nothing is written,
                        // while stored [a] and new [a, b] differ in size and are written.
                        if (allowedNativeChatBots_local.size == allowedNativeChatBots_new.size) {
                            if (!allowedNativeChatBots_local.containsAll(allowedNativeChatBots_new)) {
                                Pref.getNonClear().putObjectListValue("allowedNativeChatBots", allowedNativeChatBots_new)
                            }
                        } else {
                            Pref.getNonClear().putObjectListValue("allowedNativeChatBots", allowedNativeChatBots_new)
                        }

                        // The cloud domain field holds Base64 text. Once decoded as UTF-8, it is
                        // parsed as JSON into the share link settings.
                        val base64String = clientConfigBean.getBody().getCloudDomain()
                        val decode = android.util.Base64.decode(base64String, android.util.Base64.DEFAULT)
                        val shareLinkString = String(decode, StandardCharsets.UTF_8)
                        val shareLinkBean = Gson().fromJson(shareLinkString, ShareLinkBean::class.java)
                        if (shareLinkBean != null) {
                            // Each share field is stored only when it is non-empty, so an empty
                            // field from the server keeps the value saved earlier.
                            if (!TextUtils.isEmpty(shareLinkBean.android_wechat.appLink)) {
                                Pref.getNonClear().putStringValue("share_wechat_applink", shareLinkBean.android_wechat.appLink)
                            }
                            if (!TextUtils.isEmpty(shareLinkBean.android_wechat.key)) {
                                Pref.getNonClear().putStringValue("share_wechat_key", shareLinkBean.android_wechat.key)
                            }
                            if (!TextUtils.isEmpty(shareLinkBean.android_qq.appLink)) {
                                Pref.getNonClear().putStringValue("share_qq_applink", shareLinkBean.android_qq.appLink)
                            }
                            if (!TextUtils.isEmpty(shareLinkBean.android_qq.key)) {
                                Pref.getNonClear().putStringValue("share_qq_key", shareLinkBean.android_qq.key)
                            }
                        }

                        // A changed agreement version also resets agreementState to 0, so the user
                        // has to accept again. Stored version 3 with a new value of 4 triggers the
                        // reset.
                        val paymentAgreementVersion = clientConfigBean.getBody().getExperimentConfig().extra.paymentAgreementVersion
                        val paymentAgreementVersionLocal = Pref.getNonClear().getIntValue("paymentAgreementVersion", 0)
                        if (paymentAgreementVersionLocal != paymentAgreementVersion) {
                            Pref.getNonClear().putIntValue("paymentAgreementVersion", paymentAgreementVersion)
                            Pref.getNonClear().putIntValue("agreementState", 0)
                        }

                        val shopStatusBarBackgroundColor = clientConfigBean.getBody().getExperimentConfig().extra.shopStatusBarBackgroundColor
                        // When nothing is stored yet, "#FFBEBE" is used as the local value for the
                        // comparison.
                        val shopStatusBarBackgroundColorLocal = Pref.getNonClear().getStringValue("shopStatusBarBackgroundColor", "#FFBEBE")
                        if (shopStatusBarBackgroundColorLocal != shopStatusBarBackgroundColor) {
                            Pref.getNonClear().putStringValue("shopStatusBarBackgroundColor", shopStatusBarBackgroundColor)
                        }

                        // These switches follow the same pattern: read the stored boolean and
                        // write the new one only when they differ.
                        val forbiddenScreenshotSwitch = clientConfigBean.getBody().getExperimentConfig().extra.useScreenSecureEnable
                        val forbiddenScreenshotSwitchLocal = Pref.getNonClear().getBooleanValue("useScreenSecureEnable")
                        if (forbiddenScreenshotSwitchLocal != forbiddenScreenshotSwitch) {
                            Pref.getNonClear().putBooleanValue("useScreenSecureEnable", forbiddenScreenshotSwitch)
                        }

                        val useChatGroupEnable = clientConfigBean.getBody().getExperimentConfig().extra.useChatGroupEnable
                        val useChatGroupEnable_local = Pref.getNonClear().getBooleanValue("useChatGroupEnable")
                        if (useChatGroupEnable_local != useChatGroupEnable) {
                            Pref.getNonClear().putBooleanValue("useChatGroupEnable", useChatGroupEnable)
                        }
                        val useFaceAuthorizationEnable = clientConfigBean.getBody().getExperimentConfig().extra.useFaceAuthorizationEnable
                        val useFaceAuthorizationEnable_local = Pref.getNonClear().getBooleanValue("useFaceAuthorizationEnable")
                        if (useFaceAuthorizationEnable_local != useFaceAuthorizationEnable) {
                            Pref.getNonClear().putBooleanValue("useFaceAuthorizationEnable", useFaceAuthorizationEnable)
                        }
                        val useRealNameForceAuthorizationEnable = clientConfigBean.getBody().getExperimentConfig().extra.useRealNameForceAuthorizationEnable
                        val useRealNameForceAuthorizationEnable_local = Pref.getNonClear().getBooleanValue("useRealNameForceAuthorizationEnable")
                        if (useRealNameForceAuthorizationEnable_local != useRealNameForceAuthorizationEnable) {
                            Pref.getNonClear().putBooleanValue("useRealNameForceAuthorizationEnable", useRealNameForceAuthorizationEnable)
                        }

                        val groupBotChooseWaitoutInterval = clientConfigBean.getBody().getExperimentConfig().extra.groupBotChooseWaitoutInterval
                        val groupBotChooseWaitoutInterval_local = Pref.getNonClear().getLongValue("groupBotChooseWaitoutInterval", 10)
                        // A null interval from the server is ignored. Otherwise it is compared
                        // with the stored value, which is 10 when nothing is stored yet.
                        if (groupBotChooseWaitoutInterval != null && groupBotChooseWaitoutInterval_local != groupBotChooseWaitoutInterval) {
                            Pref.getNonClear().putLongValue("groupBotChooseWaitoutInterval", groupBotChooseWaitoutInterval)
                        }
                    }

                } catch (e: java.lang.Exception) {
                    // Only the exception message is logged. Whatever was stored before the failure
                    // stays stored.
                    Log.e("==test", "getClientConfig e:" + e.message)
                }

            }
        })
    }


}
