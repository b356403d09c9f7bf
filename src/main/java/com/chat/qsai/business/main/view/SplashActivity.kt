/*
 * Runs the app's launch screen. On first use it shows a two-step consent dialog, and acceptance
 * starts the push, app and ad SDKs before continuing; later launches go straight to initOnCreate.
 * initOnCreate uses the live activity count to pick one of three paths: show the splash layout and
 * load a splash ad, hand a deeplink to an already running MainActivity, or wait four seconds and
 * open the next screen. Every ad outcome (missing config, failed load, not ready, closed) ends in
 * jumpToLoginOrMain. The hasJump flag lets that method act only once, and it picks login or main
 * from the stored login_uid. The deeplinkUri field, filled in initOnCreate, is read later by
 * jumpToMain to pass the launch link on.
 */
package com.chat.qsai.business.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.ContextCompat
import club.daltelio.baselibrary.net.retrofit.BaseRetrofit
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.advert.ads.utils.AdUtil
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.ad.AdConfigUtils
import com.chat.qsai.business.main.ad.AdManager
import com.chat.qsai.business.main.ad.AdToolUtils
import com.chat.qsai.business.main.model.AdvertConfigNewBean
import com.chat.qsai.business.main.model.SplashModel
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.push.PushDeviceTokenService
import com.chat.qsai.foundation.push.PushMessageManage
import com.chat.qsai.foundation.urd.Deeplinker
import com.chat.qsai.foundation.util.L
import com.chat.qsai.foundation.util.ClientID
import com.chat.qsai.foundation.util.Pref
import com.chat.qsai.foundation.util.ProtocolDialog
import com.chat.qsai.foundation.util.activityExist
import com.jaeger.library.StatusBarUtil
import com.umeng.message.PushAgent
import com.umeng.message.api.UPushRegisterCallback
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMAdnInitConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WMNetworkConfig
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillError
import com.windmill.sdk.WindMillUserAgeStatus
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import com.yy.android.core.urd.common.UrdUriRequest
import com.yy.android.lib.context.BaseActivity
import com.yy.android.lib.net.request.request
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.util.applifecycle.AppContext
import com.yy.android.yywebview.webview.YYWebView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    private val TAG = "SplashActivity"
    private var adLayout: ViewGroup? = null
    private var adContainer: FrameLayout? = null
    /**
     * Built when the activity is constructed; it is used only in the push registration success
     * callback, to upload the device token.
     */
    private val pushDeviceTokenService = BaseRetrofit.createService(
        PushDeviceTokenService::class.java
    )
    /**
     * Assigned in loadSplashAd before loadAdOnly is called, so the listener callbacks can read it
     * to check readiness and to show the ad.
     */
    private var splashAd: WMSplashAd? = null
    private var hasShowAd = false

    /**
     * Created at the end of initOnCreate on every path that does not return early, and destroyed
     * in onDestroy.
     */
    private var splashCacheWebView: YYWebView? = null

    private val splashModel: SplashModel = SplashModel()
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        // Per-day launch counter: the key joins a fixed prefix with TimeUtils.getDay(), so each
        // new day starts from the default 0. The first launch of a day reads 0 and stores 1; the
        // third stores 3.
        val appOpenNumber = Pref.getNonClear()
            .getIntValue("appOpenCount" + TimeUtils.getDay(), 0)
        Pref.getNonClear()
            .putIntValue("appOpenCount" + TimeUtils.getDay(), appOpenNumber + 1)
        // Reset to false each time this screen is created, before the consent check runs.
        Pref.getNonClear().putBooleanValue("getWebCreateBotEventFlag", false)
        // Night mode is applied after super.onCreate and before initOnCreate inflates any layout.
        setMode()
        //处理shortcuts跳转
        val data1 = intent.data
        val shortcutUrl = intent.getStringExtra("shortcut_url")
        if (!TextUtils.isEmpty(shortcutUrl)) {
            //如果shortcuts被点了,设置shortcuts跳转地址
            Deeplinker.shortcutDeeplink = shortcutUrl
        }
        Log.d(TAG, "SplashActivity.onCreate")
        // The device token cookie is written only by the push registration success callback in
        // initUmengSDK, and that callback runs after the user accepts consent. An absent or empty
        // cookie therefore routes to the dialog. A launch whose earlier registration failed also
        // lands in the dialog again.
        val systemDeviceToken =
            Cookies.getCookieFromWeb("system_device_token")
        if (systemDeviceToken == null || TextUtils.isEmpty(systemDeviceToken)) {
            Log.d(TAG, "SplashActivity.showProtocolDialog")
            showProtocolDialog(savedInstanceState)
        } else {
            Log.d(TAG, "SplashActivity.initOnCreate(savedInstanceState)")
            initOnCreate(savedInstanceState)
        }
        // The full uiMode value is compared with a single number rather than masked. This runs
        // after either branch above, so the status bar style also applies while the consent dialog
        // is open.
        if (resources.configuration.uiMode == 33) { //黑夜
            StatusBarUtil.setDarkMode(this)
        } else { //白天
            StatusBarUtil.setLightMode(this)
        }
    }

    private fun initOnCreate(savedInstanceState: Bundle?) {
        Log.d(TAG, "SplashActivity.initOnCreate")
        L.w("Deeplinker", "onCreate")
        // If this activity sits on top of an existing task and was started by a plain launcher
        // intent, it finishes at once and leaves the task as it was. Returning here also skips
        // deeplink handling and webview creation.
        if (!isTaskRoot) {
            L.w("Deeplinker", "isTaskRoot")
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                    return
                }
            }
        }
        // Kept in the field so that jumpToMain can still pass it on when it runs later, from an ad
        // callback or the delayed jump.
        deeplinkUri = intent?.data
        val pushId: String? = intent?.getStringExtra("push_id")
        val topActivitiesNum = AppContext.lifecycle().activitiesNum
        L.w("Deeplinker", "now activitiesNum = $topActivitiesNum")
        // One or fewer tracked activities means this splash is alone, so the full splash with an
        // ad runs. The deeplink and push id are parked in Deeplinker rather than handled directly.
        if (topActivitiesNum <= 1) {
            L.w("Deeplinker", "normal init")
            this.setContentView(R.layout.main_activity_splash)
            Deeplinker.deeplink = deeplinkUri
            Deeplinker.pushId = pushId

            // onSplashAdSuccessLoad later hides the imageview and force-unwraps adContainer, so
            // this layout and these lookups must happen before loadSplashAd.
            this.adContainer = findViewById<View>(R.id.splash_advert_container_layout) as FrameLayout?
            findViewById<View>(R.id.imageview)
            this.adLayout = findViewById<View>(R.id.advert_layout) as ViewGroup?
            loadSplashAd(1, 1)
        } else {
            //根据MainActivity是否存在进行不同的处理
            if (activityExist(AppContext.lifecycle(), MainActivity::class.java)) {
                L.w("Deeplinker", "MainActivity exist, just finish")
                // The lifecycle tracker is told this activity is gone before finish. The deeplink
                // is then passed straight to Deeplinker with the push id, instead of being parked
                // for a new main screen.
                AppContext.lifecycle().onActivityDestroyed(this)
                finish()
                if (deeplinkUri != null) {
                    Deeplinker.handleDeeplink(deeplinkUri.toString(), pushId)
                }
            } else {
                // Other activities are alive but none is MainActivity: the splash layout is shown
                // without an ad, and the jump happens after the fixed delay.
                L.w("Deeplinker", "MainActivity not exist, re start Main")
                setContentView(R.layout.main_activity_splash)
                delayJumpToMain()
            }
        }

        splashCacheWebView = YYWebView(this)
    }

    /**
     * Guards jumpToLoginOrMain. Several callers can fire for one launch (no ready ad, load
     * failure, ad close, the delayed jump), and only the first may start the next screen.
     */
    private var hasJump = false

    /**
     * Loads one splash ad for the given slot pair and shows it once loaded. With no stored config
     * for the pair, it moves straight to the next screen, so the launch never waits on a missing
     * config.
     */
    fun loadSplashAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "SplashActivity.loadSplashAd")
        val subSlotConfig: AdvertConfigNewBean.SubSlotListBean? =
            AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (subSlotConfig != null) {
            val channelPostId = subSlotConfig.channelPostId
            Log.d(TAG, "SplashActivity.loadSplashAd,已经有广告配置，做拉取动作,postId:$channelPostId")
            // The request carries the config's channel post id and the stats client id; the third
            // argument is left null.
            val splashAdRequest =
                WMSplashAdRequest(channelPostId, StatUtil.getCid(), null)
            splashAd = WMSplashAd(this, splashAdRequest, object : WMSplashAdListener {
                // Runs when the ad is actually displayed. It stamps the show time in AdManager,
                // then reports an impression from two sources: the ad data stored for this slot
                // pair, and the network details in adInfo. That data was added in
                // onSplashAdSuccessLoad, which runs before showAd.
                override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                    AdManager.getInstance()
                        .setLastSplashAdTime(System.currentTimeMillis())
                    Log.d(TAG, "SplashActivity.onSplashAdSuccessPresent")
                    val splashAdData =
                        AdManager.getInstance().getSplashAdData(adSlotId, adSubSlotId)
                    YYTacker.onTobidAdImpression(
                        splashAdData.aId,
                        splashAdData.adType,
                        splashAdData.adPlatformType,
                        splashAdData.adPlatformType,
                        splashAdData.channelPostId,
                        splashAdData.adSlotId,
                        splashAdData.adSubSlotId,
                        "",
                        1,
                        adInfo.networkId,
                        adInfo.networkName,
                        adInfo.loadId,
                        adInfo.groupId,
                        adInfo.ruleId,
                        adInfo.abFlag,
                        "",
                        "",
                        adInfo.geteCPM(),
                        splashAdData.taskId,
                        0
                    )
                }

                // loadAdOnly only fetched the ad. Here its data is recorded in AdManager, and the
                // ad is shown in adContainer if ready; otherwise the launch moves on without an
                // ad.
                override fun onSplashAdSuccessLoad(placementId: String) {
                    Log.d(TAG, "SplashActivity.onSplashAdSuccessLoad")
                    AdManager.getInstance()
                        .addSplashAdData(AdToolUtils.createAiSplashAdvert(subSlotConfig, splashAd))
                    if (splashAd != null && splashAd!!.isReady) {
                        // The placeholder image is hidden so the ad has the container to itself.
                        findViewById<View>(R.id.imageview).visibility = View.GONE
                        splashAd!!.showAd(adContainer!!)
                    } else {
                        jumpToLoginOrMain()
                    }
                }

                // A failed load continues the launch at once, so a missing ad never blocks
                // startup.
                override fun onSplashAdFailToLoad(windMillError: WindMillError, placementId: String) {
                    Log.d(TAG, "SplashActivity.onSplashAdFailToLoad,error:$windMillError")
                    jumpToLoginOrMain()
                }

                override fun onSplashAdClicked(adInfo: AdInfo) {
                    Log.d(TAG, "SplashActivity.onSplashAdClicked")
                }

                // Closing is the normal end of a displayed ad and continues the launch.
                override fun onSplashClosed(adInfo: AdInfo, iwmSplashEyeAd: IWMSplashEyeAd?) {
                    Log.d(TAG, "SplashActivity.onSplashClosed")
                    jumpToLoginOrMain()
                }


            })
            // Starts the fetch only; showing waits for onSplashAdSuccessLoad.
            splashAd!!.loadAdOnly()
        } else {
            Log.d(TAG, "SplashActivity.loadSplashAd,还没有拉到广告配置，不做拉取动作")
            jumpToLoginOrMain()

        }
    }

    /**
     * 延迟4秒后进入登录页或主页
     */
    private fun delayJumpToMain() {
        // Posts the jump to the main thread after 4000 ms. The activity state is not checked here,
        // but jumpToMain checks isAlive and hasJump blocks a second jump.
        AndroidSchedulers.mainThread().scheduleDirect({ jumpToLoginOrMain() }, 4000, TimeUnit.MILLISECONDS)
    }

    private fun jumpToLoginOrMain() {
        if (hasJump) {
            return
        }
        // A stored login_uid above 0 counts as logged in and opens main; 0 or the default opens
        // login.
        if (Pref.getNonClear()
                .getLongValue("login_uid") > 0
        ) {
            jumpToMain()
        } else {
            jumpToLogin()
        }
        // Set after the next screen has been started, so any later caller returns at the guard.
        hasJump = true
    }

    /**
     * Called only from the accept buttons of the two consent dialogs, after the consent flag is
     * set.
     */
    private fun initAppSDK() {
        (application as InfiniteApplication).initSDK()
    }

    /**
     * The consent flag lives on the application object; the accept buttons set it to true before
     * SDK init.
     */
    fun getUserProtocol(): Boolean {
        return (application as InfiniteApplication).userProtocol
    }

    fun setUserProtocol(protocol: Boolean) {
        (application as InfiniteApplication).userProtocol = protocol
    }

    /**
     * 跳转到登录页面
     */
    private fun jumpToLogin() {
        // finish right after start takes the splash out of the back stack, so Back from login does
        // not return here.
        val intentLogin = Intent(this@SplashActivity, OneKeyLoginActivity::class.java)
        intentLogin.putExtra("intent_launch_event", 1)
        startActivity(intentLogin)
        finish()
    }

    private var deeplinkUri: Uri? = null
    private fun jumpToMain() {
        // If isAlive is false, nothing is started; this covers a delayed jump or ad callback that
        // arrives late.
        if (this.isAlive()) {
            // No deeplink gives an empty string. Empty text and the literal text null are both
            // treated as no link, so the extra is added only for a real link.
            val from: String = try {
                (deeplinkUri?.toString() ?: "")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // Opens the main screen through the router path /main, carrying the deeplink and the
            // push id from the launch intent.
            val request = UrdUriRequest(this@SplashActivity, "/main")
            if (!TextUtils.isEmpty(from) && !TextUtils.equals(from, "null")) {
                request.putExtra("deeplink_from_splash", from)
            }
            val intent = this.intent
            val pushId: String? = intent?.getStringExtra("push_id")
            if (!TextUtils.isEmpty(pushId)) {
                request.putExtra("push_id", pushId)
            }
            request.start()

            finish()
        }
    }

    /**
     * 用户协议
     */
    private fun jumpToUserProtocal() {
        // Opens the terms page in an external viewer with ACTION_VIEW; the consent dialog stays
        // open underneath.
        val httpUrl = Uri.parse("https://app.example/policy/terms-of-service")
        val intent = Intent(Intent.ACTION_VIEW, httpUrl)
        startActivity(intent)
    }

    /**
     * 隐私协议
     */
    private fun jumpToPrivacyProtocal() {
        // Opens the privacy page the same way, leaving the dialog in place.
        val httpUrl = Uri.parse("https://app.example/policy/privacy")
        val intent = Intent(Intent.ACTION_VIEW, httpUrl)
        startActivity(intent)
    }

    /**
     * First consent dialog: the two key phrases inside the tip text are coloured and made
     * clickable, opening the terms and privacy pages.
     */
    private fun showProtocolDialog(savedInstanceState: Bundle?) {
        //最开始看到的弹窗
        val message = resources.getString(R.string.main_privacy_tips)
        val key1 = resources.getString(R.string.main_privacy_tips_title1)
        val key2 = resources.getString(R.string.main_privacy_tips_key2)
        // Each span runs from the key's first index in the message to that index plus the key
        // length. For example, a 6-character key found at index 10 covers 10 to 16.
        val indexKey1CharSequence = message.indexOf(key1)
        val indexKey2CharSequence = message.indexOf(key2)
        val info = SpannableString(message)
        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue))
        info.setSpan(
            foregroundColorSpan,
            indexKey1CharSequence,
            indexKey1CharSequence + key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        info.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)),
            indexKey2CharSequence,
            indexKey2CharSequence + key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // 1. 关于用户协议
        val userAgreementClicked: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToUserProtocal()
            }

            override fun updateDrawState(ds: TextPaint) {
                // The underline is removed so the links show only as coloured text.
                ds.isUnderlineText = false
            }
        }

        // 隐私协议
        val privacyAgreementClicked: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToPrivacyProtocal()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        // Click spans reuse the colour spans' ranges. SPAN_EXCLUSIVE_INCLUSIVE extends a span to
        // text inserted at its end.
        info.setSpan(
            userAgreementClicked,
            indexKey1CharSequence,
            indexKey1CharSequence + key1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        info.setSpan(
            privacyAgreementClicked,
            indexKey2CharSequence,
            indexKey2CharSequence + key2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )


        // On accept the order matters: consent flag, then push, app and ad SDK init, and only then
        // initOnCreate. loadSplashAd inside initOnCreate relies on the ad SDK that initTobidSDK
        // starts.
        ProtocolDialog.Builder(this@SplashActivity)
            .setTitle("温馨提示")
            .setMessage(info)
            .setPositiveButton(
                "确定"
            ) { dialog, word ->
                dialog?.dismiss()
                setUserProtocol(true)

                //初始化SDK
                Log.d("===ClientID  ", "androidId completed: " + ClientID.androidId())
                initUmengSDK()
                Log.d("===ClientID  ", "initUmengSDK completed")
                initAppSDK()
                Log.d("===ClientID  ", "initAppSDK completed")
                initTobidSDK()
                initOnCreate(savedInstanceState)
            }
            .setNegativeButton("取消") { dialog, word ->
                dialog?.dismiss()
                // Declining does not exit; it opens a second reminder, and only that dialog's
                // decline button closes the screen.
                showProtocolDialogAgain(savedInstanceState)
            }
            .create().show()

    }

    /**
     * Second reminder with the same span setup. Accept repeats the first dialog's init sequence.
     * Decline finishes without writing the token cookie, so the dialog appears again on the next
     * launch.
     */
    private fun showProtocolDialogAgain(savedInstanceState: Bundle?) {
        //再次提醒的弹窗
        val again = resources.getString(R.string.main_privacy_tips2)
        val againKey1 = resources.getString(R.string.main_privacy_tips_key1)
        val againKey2 = resources.getString(R.string.main_privacy_tips_key2)
        val indexAgainKey1CharSequence = again.indexOf(againKey1)
        val indexAgainKey2CharSequence = again.indexOf(againKey2)
        val info2 = SpannableString(again)

        val foregroundColorSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue))

        info2.setSpan(
            foregroundColorSpan,
            indexAgainKey1CharSequence,
            indexAgainKey1CharSequence + againKey1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        info2.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.blue)),
            indexAgainKey2CharSequence,
            indexAgainKey2CharSequence + againKey2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // 1. 关于用户协议
        val userAgreementClicked2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToUserProtocal()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        // 隐私协议
        val privacyAgreementClicked2: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToPrivacyProtocal()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        info2.setSpan(
            userAgreementClicked2,
            indexAgainKey1CharSequence,
            indexAgainKey1CharSequence + againKey1.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        info2.setSpan(
            privacyAgreementClicked2,
            indexAgainKey2CharSequence,
            indexAgainKey2CharSequence + againKey2.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        ProtocolDialog.Builder(this@SplashActivity)
            .setTitle("温馨提示")
            .setMessage(info2)
            .setPositiveButton(
                "同意并继续"
            ) { dialog, word ->
                dialog?.dismiss()
                setUserProtocol(true)

                //初始化SDK
                Log.d("===ClientID  ", "androidId completed: " + ClientID.androidId())
                initUmengSDK()
                Log.d("===ClientID  ", "initUmengSDK completed")
                initAppSDK()
                Log.d("===ClientID  ", "initAppSDK completed")
                initTobidSDK()
                initOnCreate(savedInstanceState)
            }
            .setNegativeButton("放弃使用") { dialog, word ->
                dialog?.dismiss()
                // Only this activity is finished; no SDK has been started on this path.
                finish()
            }
            .create().show()

    }

    /**
     * Applies user settings to the shared WindMill instance and registers three ad network init
     * entries, with app ids from AdUtil. All of these calls are made before startWithAppId.
     */
    fun initTobidSDK() {
        WindMillAd.sharedAds().setUserAge(18)
        WindMillAd.sharedAds().setAdult(true)
        WindMillAd.sharedAds().setPersonalizedAdvertisingOn(true)
        WindMillAd.sharedAds().setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
        WindMillAd.sharedAds().setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)
        val builder: WMNetworkConfig.Builder = WMNetworkConfig.Builder()
            .addInitConfig(WMAdnInitConfig(16, AdUtil.getAppIDForTobid(3)) as WMNetworkConfig.WMAdnInit)
            .addInitConfig(WMAdnInitConfig(19, AdUtil.getAppIDForTobid(1)) as WMNetworkConfig.WMAdnInit)
            .addInitConfig(WMAdnInitConfig(22, AdUtil.getAppIDForTobid(2)) as WMNetworkConfig.WMAdnInit)
        WindMillAd.sharedAds().setInitNetworkConfig(builder.build())
        // The custom controller answers no to phone state, Android ID and app list access, and
        // returns fixed strings in place of device identifiers.
        WindMillAd.sharedAds().startWithAppId(
            this,
            AdUtil.getAppIDForTobid(4),
            WMAdConfig.Builder()
                .customController(object : WMCustomController() {
                    override fun isCanUsePhoneState(): Boolean {
                        return false
                    }

                    override fun getDevImei(): String {
                        return "000000000"
                    }

                    override fun isCanUseAndroidId(): Boolean {
                        return false
                    }

                    override fun getAndroidId(): String {
                        return "000000000"
                    }

                    override fun isCanUseAppList(): Boolean {
                        return false
                    }
                })
                .build()
        )
    }

    /**
     * Sets up push handling and registers with the push service. The success callback is the only
     * place that writes the system_device_token cookie, which onCreate checks to skip the consent
     * dialog on later launches.
     */
    private fun initUmengSDK() {
        PushMessageManage.init(this)
        YYTacker.registerUmengDeviceToken()
        //注册推送服务 每次调用register方法都会回调该接口
        PushAgent.getInstance(this).register(object : UPushRegisterCallback {
            /**
             * 注册成功
             */
            override fun onSuccess(deviceToken: String?) {
                YYTacker.registerUmengDeviceTokenSuccess()
                // The token is stored as a web cookie and then uploaded through the Retrofit
                // service created with this activity.
                Cookies.putCookieToWeb("system_device_token", deviceToken!!)
                request({ pushDeviceTokenService.uploadDeviceToken() })
            }

            /**
             * 注册失败
             */
            override fun onFailure(code: String?, desc: String?) {
                // On failure only a tracking event is sent and no cookie is written.
                YYTacker.registerUmengDeviceTokenFail()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // The cached webview is null when initOnCreate returned early or never ran, so the call
        // goes through ?.
        splashCacheWebView?.destroy()
    }

    // --------------------------夜间模式相关--------------------------
    private fun setMode() {
        // Both flags come from the non-clearing preference store each time the screen is created,
        // and the chosen mode is applied app-wide through AppCompatDelegate.
        val isNight = Pref.getNonClear().getBooleanValue("app_current_mode")
        val isFollowSystem = Pref.getNonClear().getBooleanValue("app_system_mode")
        when {
            !isFollowSystem -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            isNight -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
