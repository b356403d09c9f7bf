/*
 * Hosts the main tab screen and routes the app's cross-cutting flows: push, deeplink and app-link
 * intents, permission and privacy prompts, real-name and teen-mode overlays, and the rating, merge
 * and debug dialogs. Most web-page requests arrive as EventBus events handled on the main thread,
 * and many are answered through a JS callback carried on the event. Startup work is split across
 * onCreate (cookie repair, privacy dialog, pending deeplink), initViews (view model, tab delegate,
 * experiment marking that chains into client and ad config requests) and onPostCreate (view-model
 * tasks). onResume re-evaluates the rating prompt, the login tip and whether queryAuth must run.
 * Shared state lives mostly in Pref non-clear keys such as login_uid and in web cookies, plus
 * fields like payVipEvent, authFromType and queryHandler that one event sets and a later event or
 * resume consumes.
 */
package com.chat.qsai.business.main.view

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.util.ArrayMap
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableField
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import club.daltelio.baselibrary.net.retrofit.BaseRetrofit
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.view.IYYTrackView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.ad.AdConfigUtils
import com.chat.qsai.business.main.ad.AdManager
import com.chat.qsai.business.main.ad.AdPreloadController
import com.chat.qsai.business.main.ad.AdTypeConstant
import com.chat.qsai.business.main.chat.model.AiAdvertPreloadEventBean
import com.chat.qsai.business.main.chat.model.BotCountResultBean
import com.chat.qsai.business.main.chat.model.GroupChatInviteShareToLongBean
import com.chat.qsai.business.main.chat.model.MarkExpBotBean
import com.chat.qsai.business.main.chat.utils.IconFontUtil
import com.chat.qsai.business.main.databinding.MainActivityMainBinding
import com.chat.qsai.business.main.model.AdvertConfigNewBean
import com.chat.qsai.business.main.model.BotChatCountSpBean
import com.chat.qsai.business.main.model.MergeDataBean
import com.chat.qsai.business.main.model.PushMessageBean
import com.chat.qsai.business.main.model.PushMessageCustomBean
import com.chat.qsai.business.main.model.SearchMergeDataStatusBean
import com.chat.qsai.business.main.model.VerifyStatusDataBean
import com.chat.qsai.business.main.model.WeChatLoginToServerBean
import com.chat.qsai.business.main.utils.DisplayUtils
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.business.main.utils.MultiFiveClickListener
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.business.main.viewmodel.MainViewModel
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.pay.PayCancelRenewEventBean
import com.chat.qsai.foundation.pay.PaySuccessEventBean
import com.chat.qsai.foundation.pay.WeChatPayCallbackEventBean
import com.chat.qsai.foundation.push.PushDeviceTokenService
import com.chat.qsai.foundation.urd.Deeplinker
import com.chat.qsai.foundation.urd.Routes
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.L
import com.chat.qsai.foundation.util.Pref
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickBeanDepressed
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickWithJSBridgeBean
import com.chat.qsai.foundation.webapp.jsapi.YYWebRedDotMessageEvent
import com.github.penfeizhou.animation.apng.APNGDrawable
import com.github.penfeizhou.animation.loader.AssetStreamLoader
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tbruyelle.rxpermissions2.Permission
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.imsdk.v2.V2TIMMessage
import com.umeng.message.UmengNotifyClick
import com.umeng.message.entity.UMessage
import com.yy.android.lib.context.registerDelegate
import com.yy.android.library.kit.util.JSON
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.library.kit.widget.StatusBarFillView
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeModeEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ChatBackToMainEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.CommonPayEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.DarkModeDataEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.ExitEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.InviteGroupChatForShortUrl
import com.yy.android.webapp.jsbridge.basefunchandler.JumpToUserEvent
import com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.PayVipEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.RealAuthEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebComplainEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebIsLoginEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginExitToH5Event
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginInfoEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebNewMessageToH5Event
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenAboutUsEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCeoEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCollectEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotChatEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEditEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenCreateBotListEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenLoginPageEvent
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage
import io.reactivex.functions.Consumer
import java.io.IOException
import java.lang.ref.WeakReference
import java.net.URLEncoder
import java.util.HashMap
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class MainActivity : InfiniteActivity<MainActivityMainBinding>() {
    val TAG = "MainActivity"
    /**
     * Request code checked in onActivityResult; a result carrying it retries the deferred deeplink
     * with the push_id of the current intent.
     */
    private val REQ_MAIN_GUIDE = 378
    /**
     * Replaced in initViews by the tab delegate's own observable, so after setup this field and
     * the delegate share one object; the empty initial field only exists until then.
     */
    var tabNameNow: ObservableField<String> = ObservableField("")
    private var tabDelegate: MainTabDelegate? = null
    private val pushDeviceTokenService =
        BaseRetrofit.createService<PushDeviceTokenService?>(PushDeviceTokenService::class.java)
    /**
     * Phone-state explanation dialog; onResume returns early while it is showing, because its own
     * buttons lead to queryAuth.
     */
    private var dialog: AlertDialog? = null
    /**
     * Loading dialog for the data-merge wait; showMergeDataDialog replaces rather than stacks it,
     * and the merge-status callbacks dismiss it.
     */
    var mergeDataDialog: AlertDialog? = null
    /**
     * Rating prompt. It is assigned only in showEvaluateDialog and never set back to null here, so
     * the null checks in onResume and getCreateBotCount let it appear at most once per activity
     * instance.
     */
    private var evaluateDialog: AlertDialog? = null
    private var viewModel: MainViewModel? = null
    /**
     * Deeplink handed over from the splash screen through the deeplink_from_splash extra;
     * obtainDeeplinkHandle consumes it and clears it.
     */
    private var deferDeeplink: String? = null
    /**
     * Created lazily on the first version-update emission from the view model and reused for every
     * later one.
     */
    private var updateDialog: VersionUpdateDialog? = null
    private var mIntentProgressMerge = 0
    /**
     * Set from the intent_show_merge extra in onCreate and onNewIntent; while true every onResume
     * shows the merge dialog and starts the countdown, and the merge-status callbacks clear it.
     */
    private var intentNeedMergeDialog = false
    private var needJumpToUser = false
    private var newIntentDoing = false
    /**
     * Debounce handler for two delayed jobs: what=1 refreshes unread counts, what=2 clears invalid
     * ads. Created at the end of onCreate and nulled in onDestroy; callers skip their work while
     * it is null.
     */
    private var queryHandler: QueryHandler? = null
    /**
     * Created when the activity object is constructed, before onCreate; used only by
     * getPhoneStatePermission.
     */
    val rxPermissions: RxPermissions = RxPermissions(this)
    val permission: Array<String> = arrayOf(Manifest.permission.READ_PHONE_STATE)

    /**
     * One-shot timer of 3000 ms with 1000 ms ticks; only its onFinish does work, issuing the
     * merge-status query.
     */
    private var timeCountDown: TimeCountDown = TimeCountDown(3000, 1000)

    /**
     * Push click helper fed the launch intent in onCreate and each new intent in onNewIntent;
     * onMessage opens the push's custom url in a hybrid web window on the UI thread.
     */
    val mNotificationClick: UmengNotifyClick = object : UmengNotifyClick() {
        /**
         * 自定义消息的点击统计
         *
         * @param msg 自定义消息
         */
        override fun onMessage(msg: UMessage?) {
            val s = msg?.raw.toString()
            runOnUiThread(Runnable {
                // The raw push JSON carries a second JSON document as the string body.custom,
                // which holds the target url; an empty custom ends the handling here.
                val custom = Gson().fromJson(s, PushMessageBean::class.java).body.custom
                if (!TextUtils.isEmpty(custom)) {
                    // Escape backslashes are stripped so the nested document parses as a
                    // PushMessageCustomBean; for example {\"url\":\"x\"} becomes {"url":"x"}.
                    val strMsg = custom.replace("\\", "").replace("\\n", "")
                    val pushMessageCustomBean = Gson().fromJson<PushMessageCustomBean>(
                        strMsg,
                        PushMessageCustomBean::class.java
                    )
                    val url = pushMessageCustomBean.url
                    // title and pushId are read from the target url's own query string; when they
                    // are absent the window opens with a null title and neither tracking call is
                    // made.
                    val uri = Uri.parse(url)
                    val titleStr = uri.getQueryParameter("title")
                    val pushId = uri.getQueryParameter("pushId")
                    // A click is recorded only when there is both a url and a pushId, while the
                    // receipt event on the next statement needs only the pushId.
                    if (!TextUtils.isEmpty(url) && pushId != null) {
                        YYTacker.clickPushMessage(pushId)
                    }
                    if (pushId != null) YYTacker.getPushMessage(pushId)
                    val hybridLaunchParams = YYHybridLaunchParams()
                    hybridLaunchParams.setUrl(url)
                    hybridLaunchParams.setTitle(titleStr)
                    hybridLaunchParams.setNavigationStyle("default")
                    YYWebApp.getGlobalHybridActivityLauncher()
                        .pushWindow(this@MainActivity, hybridLaunchParams)
                }
            })
        }
    }

    /**
     * Each preLoad method is a logging pass-through to the shared AdPreloadController;
     * onEvent(AiAdvertPreloadEventBean) picks one of them from the sub-slot's configured ad type.
     */
    fun preLoadInterstitialAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "MainActivity.loadInterstitialAd")
        AdPreloadController.instance.preLoadInterstitialAd(adSlotId, adSubSlotId)
    }

    /**
     * Chosen for sub-slots whose configured type is REWARD.
     */
    fun preLoadRewardVideoAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "MainActivity.loadRewardVideoAd")
        AdPreloadController.instance.preLoadRewardVideoAd(adSlotId, adSubSlotId)
    }

    /**
     * Chosen for sub-slots whose configured type is BANNER.
     */
    fun preLoadBannerAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "MainActivity.loadBannerAd")
        AdPreloadController.instance.preLoadBannerAd(adSlotId, adSubSlotId)
    }

    /**
     * Chosen for sub-slots whose configured type is NATIVE.
     */
    fun preLoadNativeBannerAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "MainActivity.loadNativeBannerAd")
        AdPreloadController.instance.preLoadNativeBannerAd(adSlotId, adSubSlotId)
    }

    /**
     * Status-bar overlay mode is applied before super.onCreate, ahead of any content the base
     * class sets up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)

        Log.d("===debug", "MainActivity onCreate")

        // Registers this activity with AdManager; QueryHandler later passes it back to
        // AdManager.clearInvalidAd through a weak reference.
        AdManager.getInstance().setMainActivity(this)
        // isActivityBackground gates the pay callback for pay_source_type 0: false from here and
        // from onRestart, true again from onStop.
        isActivityBackground = false
        // The click helper must see the launch intent so a notification tap that started this
        // activity reaches onMessage.
        mNotificationClick.onCreate(this, intent) //umeng push
        val extras = intent.extras
        parseAppLink()

        // Read again from every new intent in onNewIntent; onResume is where the flag is acted on.
        intentNeedMergeDialog = intent.getBooleanExtra("intent_show_merge", false)
        val isToUser = intent.getBooleanExtra("intent_to_user", false)
        Log.d("===debug", "Main onCreate isToUser:$isToUser")
        // Jumps to the user tab and hides the not-logged-in tip; when tabDelegate is still null
        // the switch is skipped but the tip is hidden anyway.
        if (isToUser) {
            if (tabDelegate != null) {
                tabDelegate!!.switchTab("user")
            }
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.GONE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.GONE)
        }
        Cookies
            .getCookieFromWeb("system_device_token")
        // Repairs web cookies from the persisted login: when a uid above 0 and a non-empty
        // authorization are saved, a missing Authorization or uid cookie is rewritten on the top
        // domain. Cookies that are already present are left as they are, so only absent values are
        // restored.
        val loginUid = Pref.getNonClear()
            .getLongValue("login_uid")
        val loginAuthorization =
            Pref.getNonClear().getStringValue("login_authorization")
        val cookiesMap = Cookies.parseCookiesFromWeb()
        val uid = cookiesMap.get("uid")
        val authorization = cookiesMap.get("Authorization")
        if (loginUid > 0 && !TextUtils.isEmpty(loginAuthorization)) {
            if (TextUtils.isEmpty(authorization)) {  //如果Authorization不可用
                Cookies.putCookieToWeb(
                    "Authorization",
                    loginAuthorization,
                    AppManager.getTopDomain(),
                    null,
                    true
                )
            }
            if (TextUtils.isEmpty(uid)) { //如果用户id不可用
                Cookies.putCookieToWeb(
                    "uid",
                    loginUid.toString() + "",
                    AppManager.getTopDomain(),
                    null,
                    true
                )
            }
        }
        // The privacy dialog's continue callback is the only caller of showGetPermissionDialog in
        // this class, so the phone-state prompt always waits for the agreement step.
        val privacyAgreementDialog: PrivacyAgreementDialog =
            PrivacyAgreementDialog.newInstance()
        privacyAgreementDialog.setCallback(object : PrivacyAgreementDialog.PrivacyAgreementUpdateCallback {
            override fun goContinue() {
                showGetPermissionDialog()
            }
        })
        privacyAgreementDialog.start(this.getSupportFragmentManager())
        // Reports whether the system currently allows notifications for this app, as read through
        // NotificationManagerCompat.
        val phoneNotificationStatus = this.phoneNotificationStatus
        YYTacker.getPhoneNotificationStatus(phoneNotificationStatus) //通知
        // A deeplink stored globally before this activity existed is handled once, then both it
        // and its pushId are cleared so a later onCreate cannot replay it.
        if (Deeplinker.deeplink != null) {
            val deepLink = Deeplinker.deeplink!!.toString()
            Deeplinker.handleDeeplink(deepLink, Deeplinker.pushId)
            Deeplinker.pushId = null
            Deeplinker.deeplink = null
        }
        // Created last; until this point updateGroupChatMsgNumber and the ChatBackToMainEventBean
        // handler find a null handler and do nothing.
        queryHandler = QueryHandler(this)
    }

    /**
     * Reads the activity's getIntent(), not the parameter of onNewIntent. Two sources are checked
     * in order: the appLinkSessionId and appLinkInviterUid extras go straight to the invite-dialog
     * request and stop here; otherwise the intent's data URI is sent to the short-to-long resolver
     * unless it contains the marker substring.
     */
    private fun parseAppLink() {
        val sessionIdFromH5 = intent.extras?.getString("appLinkSessionId")
        val inviterUidFromH5 = intent.extras?.getString("appLinkInviterUid")
        Log.d("===debug", "1212 parseAppLink sessionIdFromH5:$sessionIdFromH5")
        Log.d("===debug", "1212 parseAppLink inviterUidFromH5:$inviterUidFromH5")
        Log.d(
            "===debug",
            "1212 tempSessionId:" + intent.getStringExtra("appLinkSessionId")
        )
        Log.d("===debug", "1212 tempUrl:" + intent.getStringExtra("_url"))
        // Both extras must be non-empty; an intent with only one of them falls through to the
        // data-URI path.
        if (!TextUtils.isEmpty(sessionIdFromH5) && !TextUtils.isEmpty(inviterUidFromH5)) {
            getGroupChatInviteDialogData(sessionIdFromH5, inviterUidFromH5)
            return
        }
        val action: String? = intent.getAction()
        val data: Uri? = intent.getData()
        // A missing URI makes data?.toString() null, which TextUtils.isEmpty treats as empty, so
        // only intents that carry data can reach the resolver.
        if (!TextUtils.isEmpty(data?.toString())) {
            Log.d("===debug", "APP Link跳转过来:$data")
            if (!data.toString().contains("shortlink.example")) {
                //如果app link的URL是本app自己的短链格式 就不处理了
                getLongUrlFromAppLink(data?.toString()!!)
            }
        }
    }

    /**
     * Shows an explanation dialog before requesting READ_PHONE_STATE. On the two channel names
     * checked, a recorded cancel or denial suppresses it permanently; otherwise it appears
     * whenever the permission is missing or hasCheckPhoneStatePer was never set. The positive
     * button starts the system request, the neutral one records the cancel and calls queryAuth
     * directly, so both buttons end in queryAuth.
     */
    private fun showGetPermissionDialog() {
        if (Pref.getNonClear().getBooleanValue("hasCheckPhoneStateCancelPer") && (TextUtils.equals(
                AndroidUtils.getAppChannel(),
                "HuaWei"
            ) || TextUtils.equals(AndroidUtils.getAppChannel(), "Honor"))
        ) {
            Log.e("TAGGG", "hasCheckPhoneStateCancelPer为true,且是华为渠道不再弹窗了")
            return
        }
        val checkSelfPermission = ContextCompat.checkSelfPermission(
            this, Manifest.permission.READ_PHONE_STATE
        )
        val hasCheckPhoneStatePer = Pref.getNonClear()
            .getBooleanValue("hasCheckPhoneStatePer")
        // Example: permission granted but hasCheckPhoneStatePer still false shows the dialog once
        // more; granted with the flag true skips it, and then nothing here calls queryAuth.
        if (checkSelfPermission != PackageManager.PERMISSION_GRANTED || !hasCheckPhoneStatePer) {
            //如果没有权限 或者之前没有弹过对话框 才弹授权对话框
            val dialogBuilder: AlertDialog.Builder =
                AlertDialog.Builder(this)
                    .setMessage("为保证您正常、安全地使用，需要获取设备识别码（部分手机提示为获取手机号码）使用权限，请允许。")
                    .setPositiveButton(
                        "确定"
                    ) { dialog, which -> getPhoneStatePermission() }
                    .setNeutralButton(
                        "取消"
                    ) { dialog, which ->
                        Log.e("TAGGG", "showGetPermissionDialog取消引起--queryAuth()")
                        // The cancel flag is what the channel check at the top of this method
                        // reads on later launches.
                        Pref.getNonClear()
                            .putBooleanValue("hasCheckPhoneStateCancelPer", true)
                        queryAuth()
                    }
            // Kept in the field so onResume can see the dialog is showing and hold back its own
            // queryAuth call.
            this.dialog = dialogBuilder.create()
            this.dialog?.setCanceledOnTouchOutside(false)
            this.dialog?.show()
        }
    }

    /**
     * Shows a tips popup pinned to the top of the container while the system permission request is
     * pending. On the result it stores the device id when granted (only below API 29 and only if
     * none is saved yet) or the cancel flag when denied, then calls queryAuth and dismisses the
     * popup. requestEach emits one Permission per requested name, so with a single name accept
     * runs once per request.
     */
    private fun getPhoneStatePermission() {
        @SuppressLint("InflateParams") val tipsView: View?
        tipsView = LayoutInflater.from(this)
            .inflate(R.layout.main_permission_tips_dialog, null)
        // Full-width, content-high popup; outside touches may dismiss it early, independent of the
        // permission result.
        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        val tipsTv =
            tipsView.findViewById<TextView>(R.id.permission_tips_tv)
        tipsTv.setText("为保证您正常、安全地使用，需要获取设备识别码（部分手机提示为获取手机号码）使用权限，请允许。")
        popupWindow.setContentView(tipsView)
        popupWindow.setOutsideTouchable(true)
        popupWindow.update()
        tipsView.measure(0, 0)
        popupWindow.showAtLocation(
            this@MainActivity.findViewById<FrameLayout>(R.id.container),
            Gravity.TOP,
            0,
            0
        )
        rxPermissions.requestEach(Manifest.permission.READ_PHONE_STATE)
            .subscribe(object : Consumer<Permission> {
                @SuppressLint("MissingPermission")
                @Throws(Exception::class)
                override fun accept(permission: Permission) {
                    if (permission.granted) {
                        if (TextUtils.isEmpty(
                                Pref.getNonClear()
                                    .getStringValue("qsaiimei")
                            )
                        ) {
                            // Below API 29 the device id is read from TelephonyManager and saved
                            // under qsaiimei; from 29 upward nothing is stored, so the key stays
                            // empty and this branch is taken again on a later grant.
                            if (Build.VERSION.SDK_INT < 29) {
                                val tm = getSystemService(Context.TELEPHONY_SERVICE)
                                val imei: String? = (tm as TelephonyManager).getDeviceId()
                                Pref.getNonClear().putStringValue("qsaiimei", imei)
                            } else {
                                //android10限制了imei访问权限
                                Log.i("==test", "Android10及以上版本禁止获取IMEI")
                            }
                        }
                        // Recorded only on a grant, so a later showGetPermissionDialog skips the
                        // prompt when the permission is still held.
                        Pref.getNonClear()
                            .putBooleanValue("hasCheckPhoneStatePer", true)
                    } else {
                        Log.e("==test", "read phone state not allowd")
                        // A denial sets the same cancel flag as the neutral button, which on the
                        // two checked channels stops showGetPermissionDialog from showing again.
                        Pref.getNonClear()
                            .putBooleanValue("hasCheckPhoneStateCancelPer", true)
                    }
                    Log.e("TAGGG", "getPhoneStatePermission引起--queryAuth()")
                    queryAuth()
                    popupWindow.dismiss()
                }
            })
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_main
    }

    /**
     * Fallback when experiment marking fails: seeds exps with an empty string and experiment_list
     * with an empty JSON array, each only when that cookie is not already set, so values from an
     * earlier successful run survive.
     */
    fun dealCookiesAfterMarkExpFail() {
        val pathCookie = Cookies.getCookieFromWeb("exps")
        val pathCookie2 = Cookies.getCookieFromWeb(
            "experiment_list"
        )
        if (TextUtils.isEmpty(pathCookie)) {
            Cookies.putCookieToWeb("exps", "")
        }
        if (TextUtils.isEmpty(pathCookie2)) {
            Cookies.putCookieToWeb("experiment_list", "[]")
        }
    }

    /**
     * Writes the server's experiment assignment into web cookies, URL-encoded. exps is always
     * overwritten, empty when the server sends none; experiment_list is serialized to JSON and
     * written only when non-empty, otherwise the previous cookie remains. Example: a list
     * serializing to [1] is stored as %5B1%5D.
     */
    fun dealCookiesAfterMarkExpSuccess(markExpBotBean: MarkExpBotBean) {
        val exps = markExpBotBean.body.exps
        if (!TextUtils.isEmpty(exps)) {
            val expsEncode: String = URLEncoder.encode(exps)
            Cookies.putCookieToWeb("exps", expsEncode)
        } else {
            Cookies.putCookieToWeb("exps", "")
        }
        val experimentList =
            markExpBotBean.body.experimentList.toJsonString()
        if (!TextUtils.isEmpty(experimentList)) {
            val experimentListEncode: String = URLEncoder.encode(experimentList)
            Cookies.putCookieToWeb(
                "experiment_list", experimentListEncode
            )
        }
    }

    /**
     * Marks experiments for a single page entry (markExpPage 1, expPageId -999) and orders startup
     * configuration: on every outcome the cookies are settled first and only then
     * viewModel.getClientConfig runs. When any response arrives, even an empty one, the
     * adSlotConfigNew ad configuration is requested next; a network failure skips that request.
     */
    private fun markExpToGetConfig() {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String?, Any?>()
        val markExpPageList: MutableList<JsonObject> = mutableListOf()
        val json1 = JsonObject()
        json1.addProperty("markExpPage", 1)
        json1.addProperty("expPageId", -999)
        markExpPageList.add(json1)
        map.put("markExpPageList", markExpPageList)
        httpWrapper.requestWithArray(
            HttpWrapper.URL_CHAT_MARK_EXP_BOT,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    dealCookiesAfterMarkExpFail()
                    viewModel?.getClientConfig()
                }

                // Three outcomes share the same tail: parsed bean writes the server values, an
                // empty body or a null parse writes the defaults, and all three then call
                // getClientConfig.
                override fun onResponse(call: Call?, response: String?) {
                    if (!TextUtils.isEmpty(response)) {
                        val markExpBotBean: MarkExpBotBean? = Gson().fromJson<MarkExpBotBean?>(
                            response,
                            MarkExpBotBean::class.java
                        )
                        if (markExpBotBean != null) {
                            dealCookiesAfterMarkExpSuccess(markExpBotBean)
                            viewModel?.getClientConfig()
                        } else {
                            dealCookiesAfterMarkExpFail()
                            viewModel?.getClientConfig()
                        }
                    } else {
                        dealCookiesAfterMarkExpFail()
                        viewModel?.getClientConfig()
                    }
                    // Nested inside onResponse so the ad config is requested only after the
                    // experiment response has arrived.
                    val httpWrapper =
                        HttpWrapper()
                    val requestMap = HashMap<String?, Any?>()
                    requestMap.put("configNames", "adSlotConfigNew")
                    httpWrapper.requestWithArray(
                        HttpWrapper.URL_GET_ADVERT_CLIENT_CONFIG,
                        requestMap,
                        0,
                        false,
                        AdvertConfigResponseCallback(this@MainActivity)
                    )
                }
            })
    }


    /**
     * Builds the view model and its version-update observer, starts experiment marking, binds the
     * activity to the layout, registers MainTabDelegate and opens the tab named by the _tab extra
     * (book when absent). It then plays the book icon animation, hands any splash deeplink to
     * obtainDeeplinkHandle, pulls the container under the status bar and wires the bottom-bar book
     * entry.
     */
    public override fun initViews() {
        viewModel = ViewModelProvider(this).get<MainViewModel?>(
            MainViewModel::class.java
        )
        // The observer receives the version code and shows the single shared dialog; each new
        // emission re-shows that same dialog.
        viewModel?.versionUpdateInfo?.observe(this, Observer { versionCode ->
            if (updateDialog == null) {
                updateDialog = VersionUpdateDialog(this)
            }
            updateDialog?.show(versionCode)
        })
        markExpToGetConfig()
        binding?.setActivity(this)
        tabDelegate = registerDelegate<MainTabDelegate>(
            MainTabDelegate::class.java
        )
        // From here tabNameNow is the delegate's own field, so the layout binding and onResume
        // read one observable.
        tabNameNow = tabDelegate!!.tabNameNow
        if (tabDelegate != null) {
            tabDelegate!!.switchTab(intent.extras?.getString("_tab", "book") ?: "book")
        }

        // APNG
        val imageView = findViewById<ImageView>(R.id.book_iv)
        // APNG played once (loop limit 1) for the selected book tab; the other tab icons stay as
        // their static drawables until clicked.
        var imageLoader =
            AssetStreamLoader(this, "main_ic_book_s.png")
        val target = APNGDrawable(imageLoader)
        target.setLoopLimit(1)
        imageView.setImageDrawable(target)

        // Read before obtainDeeplinkHandle, which consumes and clears it.
        deferDeeplink = intent?.extras?.getString("deeplink_from_splash")
        obtainDeeplinkHandle(intent?.getStringExtra("push_id"))

        val container = findViewById<FrameLayout>(R.id.container)
        val layoutParams =
            container.layoutParams as ConstraintLayout.LayoutParams
        // A negative top margin equal to the status bar height pulls the fragment container up
        // under the overlaid status bar set in onCreate.
        layoutParams.setMargins(
            0,
            -StatusBarFillView.getStatusBarHeight(this@MainActivity),
            0,
            0
        )
        container.setLayoutParams(layoutParams)
        val viewContainer = findViewById<View>(R.id.bottomBook)
        // A normal tap takes onSingleClick and selects the book tab; the repeated-tap path takes
        // onClickValid and opens the password dialog.
        viewContainer.setOnClickListener(object : MultiFiveClickListener() {
            override fun onSingleClick(v: View) {
                YYTacker.onMainActivityTabClick(0)
                if (tabDelegate != null) {
                    tabDelegate!!.switchTab("book")
                }
                //选中的tab展示不同的样式
                this@MainActivity.findViewById<TextView>(R.id.book_tv).setTypeface(null, Typeface.BOLD)
                this@MainActivity.findViewById<TextView>(R.id.home_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.user_tv).setTypeface(null, Typeface.NORMAL)
                // On the book tab the login tip is shown only when no uid above 0 is stored; the
                // other tabs hide it unconditionally.
                if (Pref.getNonClear().getLongValue("login_uid") > 0) {
                    this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                        .setVisibility(View.GONE)
                    this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                        .setVisibility(View.GONE)
                } else {
                    this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                        .setVisibility(View.VISIBLE)
                    this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                        .setVisibility(View.VISIBLE)
                }

                // A fresh APNG drawable is built on every tap so the one-shot animation plays
                // again.
                val mImageLoader = AssetStreamLoader(this@MainActivity, "main_ic_book_s.png")
                val apngDrawable = APNGDrawable(mImageLoader)
                apngDrawable.setLoopLimit(1)
                val mImg =
                    this@MainActivity.findViewById<ImageView>(R.id.book_iv)
                mImg.setImageDrawable(apngDrawable)

                //没有选中的tab就设置为静态的png
                this@MainActivity.findViewById<ImageView>(R.id.home_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_home))
                this@MainActivity.findViewById<ImageView>(R.id.user_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_user))
            }

            override fun onClickValid(v: View) {
                //默认的按钮都是 需要连续点击5次才执行这个回调
                //就弹出密码输入框
                showPasswordDialog()
            }
        })

        // The three child-mode icons are icon-font glyphs, so their TextViews need the iconfont
        // typeface from assets; each call loads its own Typeface instance.
        findViewById<TextView>(R.id.child_knowledge_iv).setTypeface(
            Typeface.createFromAsset(
                this.getAssets(),
                "fonts/iconfont.ttf"
            )
        )
        findViewById<TextView>(R.id.child_protection_iv).setTypeface(
            Typeface.createFromAsset(
                this.getAssets(),
                "fonts/iconfont.ttf"
            )
        )
        findViewById<TextView>(R.id.child_age_specific_iv).setTypeface(
            Typeface.createFromAsset(
                this.getAssets(),
                "fonts/iconfont.ttf"
            )
        )

    }

    /**
     * False when the forever flag is set, or when a temporary flag exists for any of the seven day
     * keys from getPastDayByNum(0) to getPastDayByNum(6); the close button writes that temporary
     * flag for the current day, so a close keeps the prompt away while its day is among those
     * seven keys.
     */
    private val canShowEvaluateDialogTimeControlFlag: Boolean
        /**
         * 获取是否能展示评估弹框的时间控制标识
         *
         * @return true:青睐，false：不青睐
         */
        private get() {
            if (Pref.getNonClear()
                    .getBooleanValue("noShowEvaluateDialogForeverFlag", false)
            ) { //永久不显示的标记存在 就不用判断了 直接不显示
                return false
            }
            for (i in 0..6) {
                if (Pref.getNonClear().getBooleanValue(
                        "noShowEvaluateDialogForTempFlag" + TimeUtils.getPastDayByNum(i),
                        false
                    )
                ) { //临时不显示的标记存在 就不用往下判断了 直接不显示
                    return false
                }
            }
            return true //当不显示的标识都不存在 就能显示
        }

    /**
     * Reads today's per-bot chat counts, stored as JSON under chatCountInfo plus the current day
     * key, and returns the largest count; a missing or empty entry, or a null list, gives 0.
     * Example: counts 5, 22 and 7 give 22.
     */
    private val todayMaxChatCount: Int
        /**
         * 获取今天聊天条数最多的机器人的聊天条数
         *
         * @return 聊天条数
         */
        get() {
            val chatCountInfoJson =
                Pref.getNonClear().getStringValue("chatCountInfo" + TimeUtils.getDay())
            Log.d("===debug", "chatCountInfoJson处理前:$chatCountInfoJson")
            val botChatCountSpBean =
                JSON.parseObject<BotChatCountSpBean?>(
                    chatCountInfoJson,
                    BotChatCountSpBean::class.java
                )
            var maxCount = 0
            if (!TextUtils.isEmpty(chatCountInfoJson)) {
                if (botChatCountSpBean != null && botChatCountSpBean.chatCountData != null) {
                    for (chatCountData in botChatCountSpBean.chatCountData) {
                        if (chatCountData.count >= maxCount) {
                            maxCount = chatCountData.count
                        }
                    }
                }
            }
            Log.d("===debug", "todayMaxChatCount:$maxCount")
            return maxCount
        }

    /**
     * True when the app-open counts stored under the seven day keys sum to at least 2 and some bot
     * reached 20 messages today. Example: one open today and one three days ago with a best bot at
     * 20 gives true; the same opens with a best of 19 give false.
     */
    private val canShowEvaluateDialogTacticsOneFlag: Boolean
        /**
         * 获取是否能展示评估弹框的产品策略标识方案一
         *
         * @return true:青睐，false：不青睐
         */
        private get() {
            var weekOpenAppCount = 0
            for (i in 0..6) {
                val nowDayCount = Pref.getNonClear().getIntValue(
                    "appOpenCount" + TimeUtils.getPastDayByNum(i),
                    0
                )
                weekOpenAppCount += nowDayCount //最近一周开APP的次数
            }
            Log.d("===debug", "weekOpenAppCount:$weekOpenAppCount")
            return if (weekOpenAppCount >= 2 && todayMaxChatCount >= 20) { //近7日打开APP至少2次且今日对单个AI至少聊20次
                true
            } else false
        }

    /**
     * Needs no open history: true once any single bot reaches 40 messages today.
     */
    private val canShowEvaluateDialogTacticsTwoFlag: Boolean
        /**
         * 获取是否能展示评估弹框的产品策略标识方案二
         *
         * @return true:青睐，false：不青睐
         */
        private get() {
            return if (todayMaxChatCount >= 40) {
                true
            } else false //当日对单个AI聊天≥40条
        }

    /**
     * Builds the rating prompt, not cancelable by back or outside taps, so only its three buttons
     * close it. Close writes today's temporary flag read by the seven-day check; good and bad both
     * write the forever flag, then good opens the store page and bad posts the complaint event.
     * The 250 dp width is applied to the window attributes after show.
     */
    private fun showEvaluateDialog() {
        val context = this
        val dialogLayout =
            LayoutInflater.from(context).inflate(R.layout.main_evaluate_dialog, null, false)
        evaluateDialog = AlertDialog.Builder(context, R.style.main_theme_dialog).setView(
            dialogLayout
        ).create()
        evaluateDialog!!.setCanceledOnTouchOutside(false)
        evaluateDialog!!.setCancelable(false)
        val evaluateDialogCloseTv = dialogLayout.findViewById<TextView>(R.id.close_tv)
        val evaluateDialogGoodReputationTv =
            dialogLayout.findViewById<TextView>(R.id.good_reputation_tv)
        val evaluateDialogBadReputationTv =
            dialogLayout.findViewById<TextView>(R.id.bad_reputation_tv)
        evaluateDialogCloseTv.setOnClickListener(View.OnClickListener {
            //临时不展示标识
            Pref.getNonClear().putBooleanValue(
                "noShowEvaluateDialogForTempFlag" + TimeUtils.getDay(),
                true
            )
            //点关闭时的埋点上报
            YYTacker.onEvaluateDialogCloseBtnClick()
            evaluateDialog!!.dismiss()
        })
        evaluateDialogGoodReputationTv.setOnClickListener(View.OnClickListener {
            //永久不展示标识
            Pref.getNonClear().putBooleanValue("noShowEvaluateDialogForeverFlag", true)
            //点好评时的埋点上报
            YYTacker.onEvaluateDialogGoodBtnClick()
            evaluateDialog!!.dismiss()
            //跳转至应用市场
            openAppInPlayStore(this)
        })
        evaluateDialogBadReputationTv.setOnClickListener(View.OnClickListener {
            //永久不展示标识
            Pref.getNonClear().putBooleanValue("noShowEvaluateDialogForeverFlag", true)
            //点差评时的埋点上报
            YYTacker.onEvaluateDialogBadBtnClick()
            evaluateDialog!!.dismiss()
            this.jumpToComplain()
        })
        evaluateDialog!!.show()
        val layoutParams = this.evaluateDialog!!.getWindow()?.getAttributes()
        if (layoutParams != null) {
            layoutParams.width = IconFontUtil.dip2px(context, 250f)
        }
        this.evaluateDialog!!.getWindow()?.setAttributes(layoutParams)
    }

    /**
     * 跳转至应用市场的目标url
     * @param context 跳转执行的主体
     */
    private fun openAppInPlayStore(context: Context) {
        // A market: URI needs a store app; with none installed startActivity throws
        // ActivityNotFoundException, caught here so the tap only logs.
        val url = "market://details?id=" + context.getPackageName()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Log.d("===debug", "没有在手机上找到任何应用市场")
        }
    }

    /**
     * 跳转到投诉建议页面
     */
    private fun jumpToComplain() {
        // Routed through EventBus instead of opening directly; the YYWebComplainEvent handler in
        // this class turns it into the host's feedback page.
        val host = AppManager.getHost()
        val yyWebComplainEvent = YYWebComplainEvent()
        yyWebComplainEvent.funName = "openComplain"
        yyWebComplainEvent.host = host
        EventBus.getDefault().post(yyWebComplainEvent)
    }

    /**
     * Runs after onCreate has completed; when viewModel is still null both calls are skipped.
     */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        viewModel?.executeMainRestartTask()
        viewModel?.executeInCreate() //去更新数据
    }


    private fun handlePushMessageData() {
        val botUrl = intent.getStringExtra("bot_url")
        Log.e("===", "MainActivity handlePushMessageData bot_url:$botUrl")
        val intent_push_message = intent.getStringExtra("intent_push_message")
        if (!TextUtils.isEmpty(botUrl)) {
            val uri: Uri = Uri.parse(botUrl)
            val titleStr = uri.getQueryParameter("title")
            val pushId = uri.getQueryParameter("pushId")
            if (intent_push_message.equals("push_message") && !TextUtils.isEmpty(
                    botUrl
                ) && pushId != null
            ) {
                YYTacker.clickPushMessage(pushId)
            }
            val launchParams: YYHybridLaunchParams = YYHybridLaunchParams()
            launchParams.setUrl(botUrl)
            launchParams.setTitle(titleStr)
            launchParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, launchParams)
            finish()
        }
    }

    /**
     * Only on API 33 and above with POST_NOTIFICATIONS denied. When no rationale is due it opens
     * the app's notification settings instead of requesting; when a rationale is due it requests
     * with code 100. shouldShowRequestPermissionRationale is also false before the first request,
     * so a user never asked is sent to settings as well.
     */
    fun requestNotificationPermission(activity: Activity) {
        if (Build.VERSION.SDK_INT >= 33) {
            if (ActivityCompat.checkSelfPermission(
                    activity,
                    Manifest.permission.POST_NOTIFICATIONS
                )
                == PackageManager.PERMISSION_DENIED
            ) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    // 直接跳转到应用通知设置的代码：
                    enableNotification(activity)

                } else {
                    ActivityCompat.requestPermissions(
                        activity,
                        arrayOf<String>(Manifest.permission.POST_NOTIFICATIONS),
                        100
                    )
                }
            }
        }
    }

    /**
     * Tries the app notification settings screen with both the platform package extra and the
     * app_package and app_uid extras; any exception falls back to the app details screen. No
     * FLAG_ACTIVITY_NEW_TASK is set, so context must be able to start activities on its own, such
     * as an Activity.
     */
    fun enableNotification(context: Context) {
        try {
            val intent: Intent = Intent()
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName())
            intent.putExtra("app_package", context.getPackageName())
            intent.putExtra("app_uid", context.getApplicationInfo().uid)
            context.startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent()
            intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS")
            // The fallback URI uses this activity's package name rather than the context's.
            val uri = Uri.fromParts("package", getPackageName(), null)
            intent.setData(uri)
            context.startActivity(intent)
        }
    }


    /**
     * Same two-step approach as enableNotification, but started from this activity with
     * FLAG_ACTIVITY_NEW_TASK and using the platform constant for the fallback action.
     */
    fun jumpNotificationSetting() {
        val applicationInfo = applicationInfo

        try {
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
            intent.putExtra("app_package", applicationInfo.packageName)
            intent.putExtra("android.provider.extra.APP_PACKAGE", applicationInfo.packageName)
            intent.putExtra("app_uid", applicationInfo.uid)
            startActivity(intent)
        } catch (e: Exception) {
            val intent = Intent()
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.setData(
                Uri.fromParts(
                    "package", applicationInfo.packageName, null
                )
            )
            startActivity(intent)
        }
    }

    /**
     * Handles a relaunch while this instance is alive. Invite extras on the new intent
     * short-circuit everything else; otherwise the merge flag, the target tab with an optional
     * redirect url and the splash deeplink are taken from the new intent, and parseAppLink runs
     * last.
     */
    override fun onNewIntent(intent: Intent?) {
        L.d("ActivityLifeCycle", "MainActivity onNewIntent")
        super.onNewIntent(intent)
        // The click helper gets the new intent as well, so a notification tap on a running app
        // still reaches onMessage.
        mNotificationClick.onNewIntent(intent)
        val extras = intent?.extras
        val sessionIdNewIntent = extras?.getString("appLinkSessionId")
        val inviterUidNewIntent = extras?.getString("appLinkInviterUid")
        Log.d("===debug", "1212 sId:$sessionIdNewIntent")
        Log.d("===debug", "1212 uId:$inviterUidNewIntent")
        if (!TextUtils.isEmpty(sessionIdNewIntent) && !TextUtils.isEmpty(inviterUidNewIntent)) {
            getGroupChatInviteDialogData(sessionIdNewIntent, inviterUidNewIntent)
            return
        }
        if (intent != null) {
            intentNeedMergeDialog = intent.getBooleanExtra("intent_show_merge", false)
        }
        val tab: String? = intent?.extras?.getString("_tab")
        L.d("===debug", "intent?.extras?.getString(Extras.TAB):" + tab)
        if (!TextUtils.isEmpty(tab)) {
            if (tabDelegate != null) {
                // The redirect url is passed only along with a non-empty _tab; an intent with a
                // redirect url but no tab leaves the current tab untouched.
                tabDelegate!!.switchTab(tab!!, intent?.getStringExtra("_deeplink_redirected_url")) //跳转到目标tab
            }
        }

        // Overwritten even when the extra is absent, so a value left from an earlier intent is
        // dropped; only a non-empty value triggers handling.
        deferDeeplink = intent?.extras?.getString("deeplink_from_splash")
        if (!TextUtils.isEmpty(deferDeeplink)) {
            obtainDeeplinkHandle(intent?.getStringExtra("push_id"))
        }
        parseAppLink()
    }

    /**
     * resultCode and data are ignored: any return for REQ_MAIN_GUIDE retries the deferred deeplink
     * with the push_id of the activity's current intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQ_MAIN_GUIDE) {
            obtainDeeplinkHandle(getIntent()?.getStringExtra("push_id"))
        }
    }

    /**
     * Asks the server how many bots the user has under review or online. With code 0, a count of
     * at least 3 and no rating prompt yet, it logs an impression and shows the prompt. Example: 3
     * shows it, 2 does nothing. onResume calls this only when both regular tactics fail, making it
     * a third route to the prompt.
     */
    private fun getCreateBotCount() {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String?, Any?>()
        val countKeys: MutableList<String?> = mutableListOf()
        countKeys.add("countReviewOrOnline")
        map.put("countKeys", countKeys)
        httpWrapper.requestWithArray(
            HttpWrapper.URL_QUERY_BOT_COUNT,
            map,
            1,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.d("===debug", "获取用户创建的机器人数量失败")
                }

                override fun onResponse(call: Call?, response: String?) {
                    val botCountResultBean: BotCountResultBean? = Gson().fromJson<BotCountResultBean?>(
                        response,
                        BotCountResultBean::class.java
                    )
                    if (botCountResultBean == null) {
                        Log.d("===debug", "获取用户创建的机器人数量失败:$response")
                        return
                    }
                    if (botCountResultBean.code == 0) {
                        Log.d("===debug", "获取用户创建的机器人数量成功:$response")
                        Log.d(
                            "===debug",
                            "获取用户创建的机器人数量:" + botCountResultBean.body.countReviewOrOnline
                        )
                        if (botCountResultBean.body.countReviewOrOnline >= 3 && evaluateDialog == null) { //创建则有3个及以上
                            //评估弹框曝光的埋点上报
                            YYTacker.onEvaluateDialogImpression()

                            showEvaluateDialog()
                        }
                    } else {
                        Log.d("===debug", "获取用户创建的机器人数量失败:$response")
                    }
                }
            })
    }

    /**
     * Re-runs every resume-time decision. The rating prompt needs the time flag plus either
     * tactic, and is built at most once. A pending shortcut deeplink is handled once and cleared,
     * and the screen stays on until onPause.
     */
    override fun onResume() {
        super<InfiniteActivity>.onResume()
        Log.d("===debug", "MainActivity onResume")
        val timeControlFlag: Boolean = this.canShowEvaluateDialogTimeControlFlag
        Log.d("===debug", "canShowEvaluateDialogTimeControlFlag:$timeControlFlag")
        //判断产品策略标识两个方案是否有一个成立(可以弹窗)
        val tacticsOneFlag: Boolean = this.canShowEvaluateDialogTacticsOneFlag
        val tacticsTwoFlag: Boolean = this.canShowEvaluateDialogTacticsTwoFlag
        Log.d("===debug", "canShowEvaluateDialogTacticsOneFlag:$tacticsOneFlag")
        Log.d("===debug", "canShowEvaluateDialogTacticsTwoFlag:$tacticsTwoFlag")
        //获取web调起创建机器人接口调用标识
        val getWebCreateBotEventFlag = Pref.getNonClear().getBooleanValue(
            "getWebCreateBotEventFlag",
            false
        )
        Log.d("===debug", "getWebCreateBotEventFlag:$getWebCreateBotEventFlag")
        if (timeControlFlag && (tacticsOneFlag || tacticsTwoFlag)) {
            if (evaluateDialog == null) {
                //评估弹框曝光的埋点上报
                YYTacker.onEvaluateDialogImpression()
                showEvaluateDialog()
            }
        }
        // The shortcut link is cleared after handling so a later resume does not open it again.
        val isShortCutDeeplinkEmpty = TextUtils.isEmpty(Deeplinker.shortcutDeeplink)
        if (!isShortCutDeeplinkEmpty) {
            Deeplinker.handleDeeplink(Deeplinker.shortcutDeeplink)
            Deeplinker.shortcutDeeplink = null
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Shown on every resume while the flag stays true; showMergeDataDialog replaces the
        // previous dialog instead of stacking another.
        if (intentNeedMergeDialog) {
            showMergeDataDialog()
            this@MainActivity.startTimeCountDown()
        }
        if (Pref.getNonClear().getLongValue("login_uid") > 0) {
            // The server bot-count route runs only when the time flag allows a prompt, both local
            // tactics fail and a web page has emitted web.createBot at some point.
            if (timeControlFlag && !tacticsOneFlag && !tacticsTwoFlag && getWebCreateBotEventFlag) {
                this@MainActivity.getCreateBotCount()
            }
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.GONE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.GONE)
            // The permission dialog's buttons call queryAuth themselves, so returning here avoids
            // a second call while it is showing.
            if (dialog != null) {
                if (dialog?.isShowing == true) {
                    return
                }
            }
            val useRealNameForceAuthorizationEnable =
                Pref.getNonClear().getBooleanValue("useRealNameForceAuthorizationEnable")
            val hasCheckVerify =
                Pref.getNonClear().getBooleanValue("childModeQuery" + TimeUtils.getDay())
            // Example: forced mode off, today's childModeQuery already true and authFromType empty
            // means no request; a non-empty authFromType alone forces one, and queryAuth clears it
            // only when it shows the real-name popup.
            if ((useRealNameForceAuthorizationEnable && !InfiniteApplication.hasCheckVerify) || !hasCheckVerify || !TextUtils.isEmpty(
                    authFromType
                )
            ) {
                Log.e("TAGGG", "onResume引起--queryAuth()")
                queryAuth()
            }
        } else {
            // Logged-out users see the login tip only while the book tab is current.
            val tabName = tabDelegate?.tabNameNow?.get()
            if (tabName == "book") {
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.VISIBLE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.VISIBLE)
            } else {
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.GONE)
            }
        }
    }

    override fun onPause() {
        super<InfiniteActivity>.onPause()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    /**
     * From here pay callbacks with pay_source_type 0 are not passed to wechatPayCallback until
     * onRestart.
     */
    override fun onStop() {
        super<InfiniteActivity>.onStop()
        isActivityBackground = true
    }

    /**
     * A mode change flagged by ChangeModeEventBean while the activity was stopped is applied here,
     * once, through setMode.
     */
    override fun onRestart() {
        super<InfiniteActivity>.onRestart()
        if (needChangeMode) {
            needChangeMode = false
            this.setMode()
        }
        isActivityBackground = false
    }

    /**
     * The tab delegate gets the first chance to consume back; only a press it does not handle
     * reaches the default behavior.
     */
    override fun onBackPressed() {
        val backHandled = if (tabDelegate != null) tabDelegate!!.onBackPressed() else false
        if (!backHandled) {
            super.onBackPressed()
        }
    }

    //// tab for three index ////
    fun onViewClick(v: View) {
        when (v.getId()) {
            R.id.bottomUser -> {
                // Tab indices reported for tracking: 0 book, 1 home, 2 create, 3 user.
                YYTacker.onMainActivityTabClick(3)
                if (tabDelegate != null) {
                    tabDelegate!!.switchTab("user")
                }
                //选中的tab展示不同的样式
                this@MainActivity.findViewById<TextView>(R.id.book_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.home_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.user_tv).setTypeface(null, Typeface.BOLD)
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.GONE)
                val imageUserIv = AssetStreamLoader(this, "main_ic_user_s.png")
                val apngDrawable = APNGDrawable(imageUserIv)
                apngDrawable.setLoopLimit(1)
                val animISLIv =
                    this@MainActivity.findViewById<ImageView>(R.id.user_iv)
                animISLIv.setImageDrawable(apngDrawable)

                //没有选中的tab就设置为静态的png
                this@MainActivity.findViewById<ImageView>(R.id.book_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_book))
                this@MainActivity.findViewById<ImageView>(R.id.home_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_home))
            }

            R.id.bottomHome -> {
                YYTacker.onMainActivityTabClick(1)
                if (tabDelegate != null) {
                    tabDelegate!!.switchTab("home")
                }
                //选中的tab展示不同的样式
                this@MainActivity.findViewById<TextView>(R.id.book_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.home_tv).setTypeface(null, Typeface.BOLD)
                this@MainActivity.findViewById<TextView>(R.id.user_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.GONE)
                val imageHomeISL = AssetStreamLoader(this, "main_ic_home_s.png")
                val apngDrawable = APNGDrawable(imageHomeISL)
                apngDrawable.setLoopLimit(1)
                val animHomeISLIv =
                    this@MainActivity.findViewById<ImageView>(R.id.home_iv)
                animHomeISLIv.setImageDrawable(apngDrawable)

                //没有选中的tab就设置为静态的png
                this@MainActivity.findViewById<ImageView>(R.id.book_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_book))
                this@MainActivity.findViewById<ImageView>(R.id.user_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_user))
            }

            R.id.bottomCreate -> {
                YYTacker.onMainActivityTabClick(2)
                YYTacker.clickCreateBotTab()
                if (Pref.getNonClear().getLongValue("login_uid") > 0) {
                    // With useChatGroupEnable the user chooses between bot and group in a popup;
                    // otherwise the bot-creation page opens directly with back interception.
                    if (Pref.getNonClear().getBooleanValue("useChatGroupEnable")) {
                        this@MainActivity.showCreateGroupDialog()
                        YYTacker.onCreateGroupImpression();
                    } else {
                        val hybridLaunchParams = YYHybridLaunchParams()
                        hybridLaunchParams.setInterceptBack(true)
                        hybridLaunchParams.setUrl(AppManager.getHost() + "bot")
                        hybridLaunchParams.setTitle("创建智能体")
                        hybridLaunchParams.setNavigationStyle("default")
                        YYWebApp.getGlobalHybridActivityLauncher()
                            .pushWindow(this@MainActivity, hybridLaunchParams)
                    }
                } else {
                    // Logged-out users are sent to the login screen instead of any create flow.
                    startActivity(Intent(this, OneKeyLoginActivity::class.java))
                }
            }

            R.id.main_activity_not_login_tip_dialog_btn -> {
                val yyWebOpenLoginPageEvent = YYWebOpenLoginPageEvent()
                // Posted rather than handled inline; onEvent(YYWebOpenLoginPageEvent) opens the
                // login screen only when no uid is stored.
                EventBus.getDefault().post(yyWebOpenLoginPageEvent)
            }

            R.id.child_i_know_tv -> {
                findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(View.GONE)
                YYTacker.onMainChildModeDialogClose()
            }

            R.id.child_close_iv -> {
                findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(View.GONE)
                YYTacker.onMainChildModeDialogClose()
            }

            R.id.go_child_tv -> {
                ChildModeSettingActivity.jumpToChildModeSettingActivity(this)
                findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(View.GONE)
                YYTacker.onMainChildModeDialogGoOpen()
            }
        }
    }

    /**
     * Fragments are cleared before super.onDestroy, the debug-kit flag is reset so it starts off
     * next time, and pending what=1 refreshes are removed. Delayed what=2 messages are not
     * removed, but the handler holds this activity only weakly.
     */
    override fun onDestroy() {
        tabDelegate?.clearFragments()
        super.onDestroy()
        Pref.getNonClear().putBooleanValue("open_dokit_status", false)
        if (queryHandler != null) {
            queryHandler?.removeMessages(1)
            queryHandler = null
        }
    }

    /**
     * Replaces any existing merge dialog with a fresh transparent one of 110 by 110 dp that
     * outside taps cannot dismiss; the merge-status callbacks close it.
     */
    private fun showMergeDataDialog() {
        val context = this
        val dialogLayout =
            LayoutInflater.from(context).inflate(R.layout.main_merge_data_dialog, null, false)
        if (mergeDataDialog != null) {
            mergeDataDialog?.dismiss()
            mergeDataDialog = null
        }
        mergeDataDialog = AlertDialog.Builder(context, R.style.main_theme_dialog)
            .setView(dialogLayout)
            .create()
        mergeDataDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        mergeDataDialog?.setCanceledOnTouchOutside(false)
        mergeDataDialog?.show()
        val layoutParams = mergeDataDialog?.getWindow()?.getAttributes()
        if (layoutParams != null) {
            // Example: at density 3.0, 110 dp gives (110 × 3 + 0.5).toInt() = 330 px.
            layoutParams.width = dip2px(context, 110f)
        }
        if (layoutParams != null) {
            layoutParams.height = dip2px(context, 110f)
        }
        mergeDataDialog?.getWindow()?.setAttributes(layoutParams)
    }

    /**
     * Entry reached by the repeated-tap path on the book tab. Cancel leaves open_dokit_status
     * false; input matching the fixed literal after trimming sets it true and calls initSDK on the
     * application; any other input only shows a toast and keeps the dialog open.
     */
    private fun showPasswordDialog() {
        val context = this
        val dialogLayout =
            LayoutInflater.from(context).inflate(R.layout.main_password_dialog, null, false)
        val passwordDialog = AlertDialog.Builder(context, R.style.main_theme_dialog)
            .setView(dialogLayout)
            .create()
        passwordDialog.getWindow()?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        passwordDialog.setCanceledOnTouchOutside(false)
        val passwordDialogEt =
            dialogLayout.findViewById<EditText>(R.id.password_dialog_et)
        val passwordDialogCancelBtn =
            dialogLayout.findViewById<Button>(R.id.password_dialog_cancel_btn)
        val passwordDialogSureBtn =
            dialogLayout.findViewById<Button>(R.id.password_dialog_sure_btn)
        passwordDialogCancelBtn.setOnClickListener(View.OnClickListener {
            passwordDialog.dismiss()
            Pref.getNonClear().putBooleanValue("open_dokit_status", false)
        })
        passwordDialogSureBtn.setOnClickListener(View.OnClickListener {
            if (passwordDialogEt.getText().toString().trim() == "331215") {
                passwordDialog.dismiss()
                Pref.getNonClear().putBooleanValue("open_dokit_status", true)
                (application as InfiniteApplication).initSDK()
            } else {
                Toast.makeText(this@MainActivity, "请输入正确密码", Toast.LENGTH_LONG).show()
            }
        })
        passwordDialog.show()
        val layoutParams = passwordDialog.getWindow()?.getAttributes()
        if (layoutParams != null) {
            layoutParams.width = dip2px(context, 300f)
        }
        passwordDialog.getWindow()?.setAttributes(layoutParams)
    }

    /**
     * 获取埋点页面 pageUrl
     */
    public override fun getPageUrl(): String? {
        val fragment = tabDelegate?.nowFragment()
        return if (fragment is IYYTrackView) {
            fragment.pageUrl
        } else {
            null
        }
    }

    /**
     * 获取埋点页面 pageId
     */
    public override fun getPageId(): String? {
        // Same rule as getPageUrl, returning the fragment's page id.
        val fragment: Fragment? = tabDelegate?.nowFragment()
        return if (fragment is IYYTrackView) {
            (fragment as IYYTrackView).getPageId()
        } else {
            null
        }
    }

    /**
     * One-shot delay: ticks are ignored and onFinish issues the merge-status request. Started from
     * onResume when a merge dialog is needed and cancelled by both merge-status callbacks.
     */
    inner class TimeCountDown constructor(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        public override fun onTick(millisUntilFinished: Long) {
        }

        public override fun onFinish() {
            searchMergeDataStatus()
        }
    }

    private fun mergeData() {
        val url = AppManager.getHost() + "gw/chatbot-center/qiushi/home/start/merge"
        val cookiesMap = Cookies.parseCookiesFromWeb()
        val appV = cookiesMap.get("v")
        val countryCode: String? = cookiesMap.get("country_code")
        val basic = HashMap<String, String?>()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            basic.put("country_code", countryCode)
        }
        basic.put("from_site", "qiushi-ai")
        if (appV != null && !TextUtils.isEmpty(appV)) {
            basic.put("v", appV)
        }
        if (StatUtil.cid != null) {
            basic.put("cid", StatUtil.cid)
        }
        val uid = Pref.getNonClear().getLongValue("login_uid")
        basic.put("uid", uid.toString())
        val basicJson = basic.toJsonString()
        val head = HashMap<String, String?>()
        head.put("Client-Basic", basicJson)
        val authorization = Pref.getNonClear().getStringValue("login_authorization")
        //添加Authorization字段
        head.put("authorization", authorization)
        //添加userAgent
        head.put("user-agent", "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)")
        val builder: Headers.Builder = Headers.Builder()
        for (key in head.keys) {
            builder.add(key, head.get(key)!!)
        }
        val headers: Headers = builder.build()
        val okHttpClient: OkHttpClient =
            OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS).build()
        val request: Request =
            Request.Builder().url(url).headers(headers).build()
        okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            public override fun onFailure(call: Call, e: IOException) {
                runOnUiThread(Runnable { })
            }

            public override fun onResponse(call: Call, response: Response) {
                try {
                    val body: ResponseBody? = response.body()
                    val json: String? = body?.string()
                    val mergeDataBean: MergeDataBean? =
                        Gson().fromJson<MergeDataBean?>(json, MergeDataBean::class.java)
                    if (mergeDataBean != null) {
                        if (mergeDataBean.body.isNeedWait) { //需要获取状态
                            runOnUiThread(Runnable { })
                        } else { //不需要获取merge状态
                            runOnUiThread(Runnable {
                                Pref.getNonClear()
                                    .putIntValue("login_merge_data", 1)
                            })
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread(Runnable { })
                }
            }
        })
    }

    /**
     * Uses its own OkHttpClient with 5 s connect, read and write timeouts instead of HttpWrapper
     * and builds the headers by hand. Client-Basic is a JSON object with country_code and v copied
     * from web cookies when non-empty, a fixed from_site, cid when set and the stored uid;
     * authorization and a user agent carrying the app version follow. OkHttp delivers callbacks on
     * its own thread, so these use runOnUiThread for dialog and field changes.
     */
    private fun searchMergeDataStatus() {
        val url = AppManager.getHost() + "gw/chatbot-center/qiushi/home/merge/status"
        val cookiesMap = Cookies.parseCookiesFromWeb()
        val appV = cookiesMap.get("v")
        val countryCode: String? = cookiesMap.get("country_code")
        val basic = HashMap<String, String?>()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            basic.put("country_code", countryCode)
        }
        basic.put("from_site", "qiushi-ai")
        if (appV != null && !TextUtils.isEmpty(appV)) {
            basic.put("v", appV)
        }
        if (StatUtil.cid != null) {
            basic.put("cid", StatUtil.cid)
        }
        val uid = Pref.getNonClear().getLongValue("login_uid")
        basic.put("uid", uid.toString())
        val basicJson = basic.toJsonString()
        val head = HashMap<String, String?>()
        head.put("Client-Basic", basicJson)
        val authorization = Pref.getNonClear().getStringValue("login_authorization")
        //添加Authorization字段
        head.put("authorization", authorization)
        //添加userAgent
        head.put("user-agent", "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)")
        // Every header value must be non-null here: the !! throws on null, and OkHttp's add also
        // rejects null values.
        val builder: Headers.Builder = Headers.Builder()
        for (key in head.keys) {
            builder.add(key, head.get(key)!!)
        }
        val headers: Headers = builder.build()
        val okHttpClient: OkHttpClient =
            OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .writeTimeout(5000, TimeUnit.MILLISECONDS).build()
        val request: Request =
            Request.Builder().url(url).headers(headers).build()
        okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            public override fun onFailure(call: Call, e: IOException) {
                this@MainActivity.stopTimeCountDown()
                runOnUiThread(Runnable {
                    mergeDataDialog?.dismiss() //无论成功与否 都取消merge状态查询
                    intentNeedMergeDialog = false
                })
            }

            public override fun onResponse(call: Call, response: Response) {
                this@MainActivity.stopTimeCountDown()
                try {
                    val body: ResponseBody? = response.body()
                    val json: String? = body?.string()
                    val searchMergeDataStatusBean: SearchMergeDataStatusBean? =
                        Gson().fromJson<SearchMergeDataStatusBean?>(
                            json,
                            SearchMergeDataStatusBean::class.java
                        )
                    if (searchMergeDataStatusBean != null) {
                        // Success dismisses the dialog, records the merged state under
                        // login_merge_data and clears the flag so the next resume does not show
                        // the dialog again.
                        if (searchMergeDataStatusBean.body.isSuccess) { //如果merge成功了 取消合并对话框 且改为已合并状态
                            runOnUiThread(Runnable {
                                mergeDataDialog?.dismiss()
                                Pref.getNonClear()
                                    .putIntValue("login_merge_data", 1)
                                intentNeedMergeDialog = false
                            })
                        } else {
                            mergeDataDialog?.dismiss() //无论成功与否 都取消merge状态查询
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread(Runnable {
                        mergeDataDialog?.dismiss() //无论成功与否 都取消merge状态查询
                        intentNeedMergeDialog = false
                    })
                }
            }
        })
    }

    private fun startTimeCountDown() {
        timeCountDown.start()
    }

    private fun stopTimeCountDown() {
        timeCountDown.cancel()
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncation; example: 300 dp at density 2.75
     * gives 825.5, truncated to 825.
     */
    open fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }

    //获取手机是否开启通知的状态
    private val phoneNotificationStatus: Boolean
        /**
         * Read once in onCreate for tracking.
         */
        private get() {
            val notificationManagerCompat: NotificationManagerCompat =
                NotificationManagerCompat.from(this)
            return notificationManagerCompat.areNotificationsEnabled()
        }

    /**
     * Focusable popup anchored at the window bottom, shifted right by half the create tab's width
     * and raised by the tab height minus 10 dp plus the current navigation bar height. Example:
     * tab height 150 px, 10 dp = 30 px, no navigation bar gives a y offset of 120. The bot option
     * opens the bot page, the group option opens CreateGroupChatActivity, and both dismiss the
     * popup.
     */
    private fun showCreateGroupDialog() {
        val context = this
        val view = LayoutInflater.from(context).inflate(R.layout.main_create_group_bot_dialog, null)
        val popupWindow = PopupWindow(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        popupWindow.setContentView(view)
        popupWindow.setOutsideTouchable(true)
        popupWindow.setFocusable(true)
        popupWindow.update()
        view.measure(0, 0)
        val tvCreateBot = view.findViewById<TextView>(R.id.tv_create_bot)
        val iconCreateBot = view.findViewById<TextView>(R.id.iv_create_bot)
        val tvCreateGroup = view.findViewById<TextView>(R.id.tv_create_group)
        val iconCreateGroup = view.findViewById<TextView>(R.id.iv_create_group)
        tvCreateBot.setOnClickListener(View.OnClickListener {
            val hybridLaunchParams = YYHybridLaunchParams()
            hybridLaunchParams.setInterceptBack(true)
            hybridLaunchParams.setUrl(AppManager.getHost() + "bot")
            hybridLaunchParams.setTitle("创建智能体")
            hybridLaunchParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher()
                .pushWindow(this@MainActivity, hybridLaunchParams)
            popupWindow.dismiss()
        })

        tvCreateGroup.setOnClickListener(View.OnClickListener {
            YYTacker.onCreateGroup();
            startActivity(Intent(this@MainActivity, CreateGroupChatActivity::class.java))
            popupWindow.dismiss()
        })
        val font = Typeface.createFromAsset(
            getAssets(),
            "fonts/iconfont.ttf"
        )
        iconCreateBot.setTypeface(font)
        iconCreateGroup.setTypeface(font)
        popupWindow.showAtLocation(
            this@MainActivity.findViewById<LinearLayout>(R.id.bottomCreate),
            Gravity.BOTTOM,
            this@MainActivity.findViewById<LinearLayout>(R.id.bottomCreate).width / 2,
            this@MainActivity.findViewById<LinearLayout>(R.id.bottomCreate).height
                    - ScreenUtil.dp2Px(context, 10) + DisplayUtils.getNavigationBarCurrentHeight(
                context
            )
        )
    }

    /**
     * Set by ChangeModeEventBean and consumed once in onRestart.
     */
    private var needChangeMode = false
    /**
     * Starts true and turns false in onCreate; only onStop sets it back.
     */
    private var isActivityBackground = true

    /**
     * Fetches verification and teen status and draws the auth overlays; it does nothing while
     * logged out. For a logged-in response the teen and identity flags are stored, then the forced
     * or the normal real-name path decides which overlay to show.
     */
    private fun queryAuth() {
        if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
            return
        }
        val httpWrapper =
            HttpWrapper()
        val requestMap = HashMap<String?, Any?>()
        httpWrapper.requestWithArray(
            HttpWrapper.URL_USER_VERIFY,
            requestMap,
            0,
            false,
            object : HttpWrapper.Callback {
                // A network failure changes no overlay and only shows a toast.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("Main", "queryAuth fail:" + e.message)
                    Toast.makeText(this@MainActivity, "网络异常，请重试", Toast.LENGTH_SHORT).show()
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d("Main", "queryAuth response:$response")
                    val dataBean: VerifyStatusDataBean? =
                        Gson().fromJson<VerifyStatusDataBean?>(
                            response,
                            VerifyStatusDataBean::class.java
                        )
                    // Both overlays are hidden before any decision, so each response redraws the
                    // overlay state from scratch; a non-zero code or a logged-out body leaves both
                    // hidden.
                    findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(View.GONE)
                    findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(View.GONE)
                    if (dataBean != null && dataBean.code == 0) {
                        val bodyBean: VerifyStatusDataBean.BodyBean = dataBean.body
                        if (bodyBean.isLogin) {
                            Pref.getNonClear().putBooleanValue(
                                "child_mode_is_teenager",
                                bodyBean.isTeenager
                            )
                            Pref.getNonClear().putBooleanValue(
                                "hasVerifyIdentity",
                                bodyBean.hasVerifyIdentity
                            )
                            val useRealNameForceAuthorizationEnable =
                                Pref.getNonClear()
                                    .getBooleanValue("useRealNameForceAuthorizationEnable")
                            Log.e(
                                "TAGGG",
                                "queryAuth()的useRealNameForceAuthorizationEnable：$useRealNameForceAuthorizationEnable"
                            )
                            Log.e(
                                "TAGGG",
                                "queryAuth()的bodyBean.showVerifyRealNamePopup：" + bodyBean.showVerifyRealNamePopup
                            )
                            Log.e("TAGGG", "queryAuth()的authFromType：$authFromType")
                            // In forced mode an unverified user gets an overlay whose only exits
                            // are verifying or logging out; a verified user sets the process-wide
                            // hasCheckVerify.
                            if (useRealNameForceAuthorizationEnable) { //强制实名认证
                                if (!bodyBean.hasVerifyIdentity) { //如果不包含实名认证信息
                                    // Close icon hidden and cancel relabelled as logout, so the
                                    // overlay cannot be dismissed without verification.
                                    findViewById<ImageView>(R.id.auth_close_iv).setVisibility(View.GONE)
                                    findViewById<TextView>(R.id.auth_tips_tv).setText(
                                        bodyBean.identityTips
                                    )
                                    findViewById<TextView>(R.id.go_auth_tv).setText("去实名认证")
                                    findViewById<TextView>(R.id.auth_cancel_tv).setText("退出登录")
                                    findViewById<TextView>(R.id.auth_cancel_tv)
                                        .setBackgroundResource(R.drawable.auth_dialog_logout_bg)
                                    findViewById<TextView>(R.id.auth_cancel_tv)
                                        .setTextColor(getColor(R.color.color_9999a3))
                                    val goAuthTimeView =
                                        findViewById<TextView>(R.id.go_auth_tv)
                                    goAuthTimeView.setOnClickListener(View.OnClickListener {
                                        AuthNameActivity.jumpToAuthNameActivity(
                                            this@MainActivity
                                        )
                                        YYTacker.onMainRealAuthDialogGoAuth()
                                    })
                                    val authCancelTvView =
                                        findViewById<TextView>(R.id.auth_cancel_tv)
                                    authCancelTvView.setOnClickListener(View.OnClickListener {
                                        clearLoginAccountData() //清空用户账号信息
                                    })
                                    findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(
                                        View.VISIBLE
                                    )
                                    YYTacker.onMainRealAuthDialogShow()
                                } else {
                                    // Process-wide; once set, forced mode alone no longer makes
                                    // onResume call queryAuth, though the other conditions still
                                    // can.
                                    InfiniteApplication.hasCheckVerify = true
                                }
                            } else { //普通实名认证
                                if (!bodyBean.hasVerifyIdentity) { //没有实名信息
                                    Log.e("TAGGG", "verify-------$authFromType")
                                    if (bodyBean.showVerifyRealNamePopup) { //如果包含show参数 说明是包含实名认证弹窗展示信息
                                        if (!TextUtils.isEmpty(bodyBean.identityTips)) {
                                            findViewById<TextView>(R.id.auth_tips_tv).setText(
                                                bodyBean.identityTips
                                            )
                                        }
                                        val goAuthTvView =
                                            findViewById<TextView>(R.id.go_auth_tv)
                                        goAuthTvView.setOnClickListener(View.OnClickListener {
                                            findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(
                                                View.GONE
                                            )
                                            AuthNameActivity.jumpToAuthNameActivity(
                                                this@MainActivity
                                            )
                                            YYTacker.onMainRealAuthDialogGoAuth()
                                        })
                                        val authCloseIvView =
                                            findViewById<ImageView>(R.id.auth_close_iv)
                                        // Closing or cancelling the real-name popup leads straight
                                        // to the child-mode overlay.
                                        authCloseIvView.setOnClickListener(View.OnClickListener {
                                            findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(
                                                View.GONE
                                            )
                                            findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(
                                                View.VISIBLE
                                            )
                                            YYTacker.onMainRealAuthDialogClose()
                                            YYTacker.onMainChildModeDialogShow()
                                        })
                                        val cancelTvView =
                                            findViewById<TextView>(R.id.auth_cancel_tv)
                                        cancelTvView.setOnClickListener(View.OnClickListener {
                                            findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(
                                                View.GONE
                                            )
                                            findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(
                                                View.VISIBLE
                                            )
                                            YYTacker.onMainRealAuthDialogClose()
                                            YYTacker.onMainChildModeDialogShow()
                                        })
                                        findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(
                                            View.VISIBLE
                                        )
                                        YYTacker.onMainRealAuthDialogShow()
                                        // authFromType is cleared only on this path, so a
                                        // web-requested check keeps triggering queryAuth on each
                                        // resume until this popup has been shown.
                                        authFromType = ""
                                    } else { //如果未包含show参数：展示child-mode
                                        // Server teen mode off shows the child-mode overlay;
                                        // server on with the local flag off syncs the local flag
                                        // to true with a toast. A server value of off never clears
                                        // the local flag here.
                                        if (!bodyBean.openTeenagerMode) { //如果没开启青少年模式
                                            findViewById<FrameLayout>(R.id.main_activity_child_layout).setVisibility(
                                                View.VISIBLE
                                            )
                                            YYTacker.onMainChildModeDialogShow()
                                        } else if (bodyBean.openTeenagerMode &&
                                            !Pref.getNonClear()
                                                .getBooleanValue("child_mode")
                                        ) { //如果开启了青少年模式 但本地未开启青少年模式标识
                                            Toast.makeText(
                                                this@MainActivity,
                                                "青少年模式已开启",
                                                Toast.LENGTH_SHORT
                                            ).show()
                                            Pref.getNonClear().putBooleanValue(
                                                "child_mode",
                                                bodyBean.openTeenagerMode
                                            )
                                        }
                                    }
                                } else { //已实名 就只考虑青少年模式状态
                                    if (bodyBean.openTeenagerMode &&
                                        !Pref.getNonClear().getBooleanValue("child_mode")
                                    ) {
                                        Toast.makeText(
                                            this@MainActivity,
                                            "青少年模式已开启",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        Pref.getNonClear().putBooleanValue(
                                            "child_mode",
                                            bodyBean.openTeenagerMode
                                        )
                                    }
                                }
                                // Marks today's child-mode query as done; onResume queries again
                                // whenever the key for the current day is absent, so the check
                                // repeats daily. Only the normal path sets it.
                                Pref.getNonClear().putBooleanValue(
                                    "childModeQuery" + TimeUtils.getDay(),
                                    true
                                )
                            }
                        }
                    }
                }
            })
    }

    //退出登录：清除登陆相关信息等
    private fun clearLoginAccountData() {
        findViewById<FrameLayout>(R.id.main_activity_go_auth_layout).setVisibility(View.GONE)
        val logEvent = YYWebLoginExitToH5Event()
        logEvent.funName = "web.message.logout"
        // Posting this also reaches onEvent(YYWebLoginExitToH5Event) in this class, which reads
        // login_uid before it is cleared below and so hides the tip; the explicit tip handling
        // further down sets the final state.
        EventBus.getDefault().post(logEvent)
        Pref.getNonClear().putStringValue("login_phone", "")
        Pref.getNonClear().putStringValue("login_nickname", "")
        Pref.getNonClear().putStringValue("login_display_nickname", "")
        Pref.getNonClear().putStringValue("login_head_icon", "")
        // A login_uid of 0 is what every check in this class treats as logged out, since they test
        // > 0 or <= 0.
        Pref.getNonClear().putLongValue("login_uid", 0)
        Pref.getNonClear().putBooleanValue("login_is_guest", false)
        Pref.getNonClear().putIntValue("login_register_source", 0)
        Pref.getNonClear().putIntValue("login_can_exit", 2)
        Pref.getNonClear().putLongValue("login_bind_time", 0)
        Pref.getNonClear().putStringValue("login_authorization", "")
        Pref.getNonClear().putIntValue("login_merge_data", 0)
        Pref.getNonClear().putStringValue("login_info_data", "")
        Cookies.deleteCookie("uid", AppManager.getTopDomain(), true)
        Cookies.deleteCookie(
            "Authorization",
            AppManager.getTopDomain(),
            true
        )
        Pref.getNonClear().putStringValue("auth_name", "")
        Pref.getNonClear().putStringValue("auth_id_number", "")
        Pref.getNonClear().putBooleanValue("auth_status", false)
        InfiniteApplication.hasCheckVerify = false
        val tabName = tabDelegate?.tabNameNow?.get()
        if (tabName == "book") {
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.VISIBLE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.VISIBLE)
        } else {
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.GONE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.GONE)
        }
        Pref.getNonClear().putBooleanValue("child_mode", false)
        Pref.getNonClear().putBooleanValue("childModeQuery" + TimeUtils.getDay(), false)
        Pref.getNonClear().putBooleanValue("child_mode_is_teenager", false)
        if (TextUtils.equals(AndroidUtils.getAppChannel(), "HuaWei") || TextUtils.equals(
                AndroidUtils.getAppChannel(),
                "Honor"
            )
        ) {
            startActivity(Intent(this@MainActivity, OneKeyLoginActivity::class.java))
        }
    }



    /**
     * Handler bound to the looper of the thread that constructs it (onCreate, the main thread),
     * holding the activity weakly so queued messages do not keep it alive. what=1 asks web pages
     * for new unread data; what=2 passes the activity, possibly null once collected, to
     * AdManager.clearInvalidAd.
     */
    private class QueryHandler(activity: MainActivity) : Handler() {
        private val mWeakReference: WeakReference<MainActivity>
        public override fun handleMessage(msg: Message) {
            if (msg.what == 1) {
                val activity: MainActivity? = mWeakReference.get()
                activity?.getUnReadData()
            } else if (msg.what == 2) {
                val quitAppTime: Long = System.currentTimeMillis()
                Log.e("TAGG", "开始时间：$quitAppTime")
                AdManager.getInstance().clearInvalidAd(mWeakReference.get())
            }
        }

        init {
            mWeakReference = WeakReference<MainActivity>(activity)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(redDotMessageEvent: YYWebRedDotMessageEvent) {
        val count = redDotMessageEvent.getCount()
        if (redDotMessageEvent.getIndex() == 0) {
            if (count > 0) {
                this@MainActivity.findViewById<TextView>(R.id.book_message_tv).setVisibility(View.VISIBLE)
            } else {
                this@MainActivity.findViewById<TextView>(R.id.book_message_tv).setVisibility(View.GONE)
            }
            this@MainActivity.findViewById<TextView>(R.id.book_message_tv).setText("" + count)
        } else {
            if (count > 0) {
                this@MainActivity.findViewById<TextView>(R.id.home_message_tv)
                    .setVisibility(View.VISIBLE)
                this@MainActivity.findViewById<TextView>(R.id.home_message_tv).setText("" + count)
                if (count > 99) {
                    this@MainActivity.findViewById<TextView>(R.id.home_message_tv).setText("99+")
                }
            } else {
                this@MainActivity.findViewById<TextView>(R.id.home_message_tv).setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.home_message_tv).setText("" + count)
            }
        }
    }

    /**
     * Broadcasts web.newMessage so listening web pages can refresh their unread data.
     */
    private fun getUnReadData() {
        val event = YYWebNewMessageToH5Event()
        event.funName = "web.newMessage"
        EventBus.getDefault().post(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(chatBackToMainEventBean: ChatBackToMainEventBean) {
        if (queryHandler != null) {
            if (queryHandler!!.hasMessages(2)) {
                queryHandler!!.removeMessages(2)
            }
            queryHandler!!.sendEmptyMessageDelayed(2, 3000)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(voiceCallIconClickBeanDepressed: VoiceCallIconClickBeanDepressed) {
        val botName = voiceCallIconClickBeanDepressed.getBotName()
        VoiceCallActivity.jumpToVoiceCallActivity(this, voiceCallIconClickBeanDepressed)
    }

    /**
     * Stores the recognizer source and locale in the voice-call and speech managers' static
     * fields, hands over the JS bridge, then reposts the inner bean so its handler opens
     * VoiceCallActivity with these settings already in place. Null or empty values leave the
     * previous globals unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(voiceCallIconClickWithJSBridgeBean: VoiceCallIconClickWithJSBridgeBean) {
        val voiceCallIconClickBeanDepressed =
            voiceCallIconClickWithJSBridgeBean.voiceCallIconClickBeanDepressed
        val jsBridge = voiceCallIconClickWithJSBridgeBean.jsBridge
        val recognizerSourceKeyType: String? =
            voiceCallIconClickBeanDepressed?.getRecognizerSourceKey()
        if (recognizerSourceKeyType != null && !TextUtils.isEmpty(
                recognizerSourceKeyType
            )
        ) {
            VoiceCallActivity.recognizerSourceKeyType = recognizerSourceKeyType
        }
        val locale = voiceCallIconClickBeanDepressed?.getLocale()
        if (locale != null && !TextUtils.isEmpty(locale)) {
            TcSpeechManage.voiceCallSpeechLocale = locale
            MicroSpeechManage.voiceCallSpeechLocale = locale
        }
        jsBridge?.let { VoiceCallActivity.setJSBridge(it) }
        voiceCallIconClickBeanDepressed?.let { EventBus.getDefault().post(it) }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebComplainEvent: YYWebComplainEvent) { //跳转到投诉页面(差评)
        val funName = yyWebComplainEvent.funName
        if (funName.equals("openComplain")) {
            val host = yyWebComplainEvent.host
            val hybridLaunchParams = YYHybridLaunchParams()
            hybridLaunchParams.setUrl(host + "feedback")
            hybridLaunchParams.setTitle("投诉")
            hybridLaunchParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher()
                .pushWindow(this@MainActivity, hybridLaunchParams)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenAboutUsEvent: YYWebOpenAboutUsEvent) { //关于我们
        val funName = yyWebOpenAboutUsEvent.funName
        if (funName.equals("openAboutUs")) {
            val host = yyWebOpenAboutUsEvent.host
            val hybridLaunchParams = YYHybridLaunchParams()
            hybridLaunchParams.setUrl(host + "policy/about-us")
            YYWebApp.getGlobalHybridActivityLauncher()
                .pushWindow(this@MainActivity, hybridLaunchParams)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(aiAdvertPreloadEventBean: AiAdvertPreloadEventBean) {
        if (aiAdvertPreloadEventBean.funcName.equals("advertPreload")) { //广告预加载
            val subSlotConfigNewBean: AdvertConfigNewBean.SubSlotListBean? =
                AdConfigUtils.getInstance().getSubSlotConfig(
                    aiAdvertPreloadEventBean.adSlotId,
                    aiAdvertPreloadEventBean.adSubSlotId
                )
            if (subSlotConfigNewBean != null && subSlotConfigNewBean.adType == AdTypeConstant.INTER) { //插屏广告
                preLoadInterstitialAd(
                    aiAdvertPreloadEventBean.adSlotId,
                    aiAdvertPreloadEventBean.adSubSlotId
                )
            }
            if (subSlotConfigNewBean != null && subSlotConfigNewBean.adType == AdTypeConstant.BANNER) { //普通banner广告
                preLoadBannerAd(
                    aiAdvertPreloadEventBean.adSlotId,
                    aiAdvertPreloadEventBean.adSubSlotId
                )
            }
            if (subSlotConfigNewBean != null && subSlotConfigNewBean.adType == AdTypeConstant.NATIVE) { //原生banner广告
                preLoadNativeBannerAd(
                    aiAdvertPreloadEventBean.adSlotId,
                    aiAdvertPreloadEventBean.adSubSlotId
                )
            }
            if (subSlotConfigNewBean != null && subSlotConfigNewBean.adType == AdTypeConstant.REWARD) { //激励视频广告
                preLoadRewardVideoAd(
                    aiAdvertPreloadEventBean.adSlotId,
                    aiAdvertPreloadEventBean.adSubSlotId
                )
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenCollectEvent: YYWebOpenCollectEvent) { //yyWebOpenCollectEvent:我的收藏事件
        val funName = yyWebOpenCollectEvent.funName
        if (funName.equals("openCollect")) {
            val host = yyWebOpenCollectEvent.host
            val hybridLaunchParams = YYHybridLaunchParams()
            hybridLaunchParams.setUrl(host + "collect/list")
            hybridLaunchParams.setTitle("收藏的智能体")
            hybridLaunchParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher()
                .pushWindow(this@MainActivity, hybridLaunchParams)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenCeoEvent: YYWebOpenCeoEvent) {
        val funName = yyWebOpenCeoEvent.funName
        if (funName.equals("openCeo")) {
            val host = yyWebOpenCeoEvent.host
            val hybridLaunchParams = YYHybridLaunchParams()
            hybridLaunchParams.setUrl(
                host
                        + "book/746?botName=%22%E6%88%91%E5%9C%A8AI%22%20CEO&sttRecLang=zh-CN&voiceName=zh-CN-YunfengNeural&inputType=&supportDialog=0"
            )
            hybridLaunchParams.setTitle("\"我在AI\"CEO")
            hybridLaunchParams.setNavigationStyle("default")
            YYWebApp.getGlobalHybridActivityLauncher()
                .pushWindow(this@MainActivity, hybridLaunchParams)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenLoginPageEvent: YYWebOpenLoginPageEvent) {
        if (Pref.getNonClear().getLongValue("login_uid") <= 0) {
            startActivity(Intent(this, OneKeyLoginActivity::class.java))
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//判断是否登录
    open fun onEvent(yyWebIsLoginEvent: YYWebIsLoginEvent) {
        val isLogin = Pref.getNonClear().getLongValue("login_uid") > 0
        val result = ArrayMap<String?, Any?>()
        result.put("isLogin", isLogin)
        if (yyWebIsLoginEvent.callback != null) {
            yyWebIsLoginEvent.callback!!
                .onResult(
                    YYJSBMsg.buildSuccessResponseMsg(
                        yyWebIsLoginEvent.funName,
                        yyWebIsLoginEvent.reqId,
                        result
                    )
                )
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)//退出登录
    open fun onEvent(yyWebLoginExitToH5Event: YYWebLoginExitToH5Event) {
        if (Pref.getNonClear().getLongValue("login_uid") > 0) {
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.GONE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.GONE)
        } else {
            this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                .setVisibility(View.VISIBLE)
            this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                .setVisibility(View.VISIBLE)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //openCreateBot：创机器人
    open fun onEvent(yyWebOpenCreateBotEvent: YYWebOpenCreateBotEvent) {
        var openUrl = yyWebOpenCreateBotEvent.openUrl
        val hybridLaunchParams = YYHybridLaunchParams()
        hybridLaunchParams.setInterceptBack(true)
        hybridLaunchParams.setUrl(openUrl)
        hybridLaunchParams.setTitle("创建智能体")
        hybridLaunchParams.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher()
            .pushWindow(this@MainActivity, hybridLaunchParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN) //我的智能体
    open fun onEvent(yyWebOpenCreateBotListEvent: YYWebOpenCreateBotListEvent) {
        var openUrl = yyWebOpenCreateBotListEvent.openUrl
        val hybridLaunchParams = YYHybridLaunchParams()
        hybridLaunchParams.setUrl(openUrl)
        hybridLaunchParams.setTitle("我的智能体")
        hybridLaunchParams.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher()
            .pushWindow(this@MainActivity, hybridLaunchParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenCreateBotEditEvent: YYWebOpenCreateBotEditEvent) {
        val openUrl = yyWebOpenCreateBotEditEvent.openUrl
        val hybridLaunchParams = YYHybridLaunchParams()
        hybridLaunchParams.setInterceptBack(true)
        hybridLaunchParams.setUrl(openUrl)
        hybridLaunchParams.setTitle(yyWebOpenCreateBotEditEvent.botName)
        hybridLaunchParams.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher()
            .pushWindow(this@MainActivity, hybridLaunchParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebOpenCreateBotChatEvent: YYWebOpenCreateBotChatEvent) {
        val openUrl = yyWebOpenCreateBotChatEvent.openUrl
        val hybridLaunchParams = YYHybridLaunchParams()
        hybridLaunchParams.setUrl(openUrl)
        hybridLaunchParams.setTitle(yyWebOpenCreateBotChatEvent.botName)
        hybridLaunchParams.setNavigationStyle("default")
        YYWebApp.getGlobalHybridActivityLauncher()
            .pushWindow(this@MainActivity, hybridLaunchParams)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(jumpToUserEvent: JumpToUserEvent) {
        if (this@MainActivity.tabDelegate != null) {
            this@MainActivity.tabDelegate!!.switchTab("user")
        }
        this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
            .setVisibility(View.GONE)
        this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
            .setVisibility(View.GONE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(yyWebLoginInfoEvent: YYWebLoginInfoEvent) {
        if (yyWebLoginInfoEvent.func.equals("getLoginInfo")) {
            val jsonData: String? = Pref.getNonClear().getStringValue("login_info_data")

            if (!TextUtils.isEmpty(jsonData)) {
                val userProfileDTOBean: WeChatLoginToServerBean.BodyBean.UserProfileDTOBean =
                    Gson().fromJson<WeChatLoginToServerBean.BodyBean.UserProfileDTOBean>(
                        jsonData,
                        WeChatLoginToServerBean.BodyBean.UserProfileDTOBean::class.java
                    )
                val bindTime = Pref.getNonClear().getLongValue("login_bind_time")
                if (bindTime > 0) {
                    userProfileDTOBean.hasBindPhone = true
                } else {
                    userProfileDTOBean.hasBindPhone = false
                }
                val jsonString: String = JSON.toJSONString(userProfileDTOBean)
                Pref.getNonClear().putStringValue("login_info_data", jsonString)
                val result = ArrayMap<String?, Any?>()
                result.put("user", JSON.parse(jsonString))
                if (yyWebLoginInfoEvent.callback != null) {
                    yyWebLoginInfoEvent.callback!!
                        .onResult(
                            YYJSBMsg.buildSuccessResponseMsg(
                                yyWebLoginInfoEvent.func,
                                yyWebLoginInfoEvent.reqId,
                                result
                            )
                        )
                }
            } else {
                if (yyWebLoginInfoEvent.callback != null) {
                    yyWebLoginInfoEvent.callback!!
                        .onResult(
                            YYJSBMsg.buildSuccessResponseMsg(
                                yyWebLoginInfoEvent.func,
                                yyWebLoginInfoEvent.reqId
                            )
                        )
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(darkModeDataEventBean: DarkModeDataEventBean) {
        if (darkModeDataEventBean.func.equals("getDarkmodeStyle")) { //获取当前页面应该展示的UI模式
            val mode = this@MainActivity.currentModeStyle
            var currentModeStyle = ""
            when (mode) {
                16 -> {
                    currentModeStyle = "1"
                }

                32 -> {
                    currentModeStyle = "2"
                }

                else -> {
                    currentModeStyle = "0"
                }
            }
            var result: ArrayMap<String?, Any?> = ArrayMap()
            // The when always assigns a digit, so this yields an Int; example: "2".toInt() gives
            // 2.
            result.put("style", if (currentModeStyle == "") "0" else currentModeStyle.toInt())
            if (darkModeDataEventBean.callback != null) {
                darkModeDataEventBean.callback!!
                    .onResult(
                        YYJSBMsg.buildSuccessResponseMsg(
                            darkModeDataEventBean.func,
                            darkModeDataEventBean.reqId, result
                        )
                    )
            }
        } else if (darkModeDataEventBean.func.equals("setDarkmodeStyle")
            && !TextUtils.isEmpty(darkModeDataEventBean.style)
        ) { //设置当前页面应该展示的UI模式
            val mode = this@MainActivity.currentModeStyle
            var currentMode = ""
            when (mode) {
                16 -> {
                    currentMode = "1"
                }

                32 -> {
                    currentMode = "2"
                }

                else -> {
                    currentMode = "0"
                }
            }
            val currentSetMode = Pref.getNonClear().getBooleanValue("app_current_mode")
            val systemSetMode = Pref.getNonClear().getBooleanValue("app_system_mode")
            // app_system_mode changes here only while it is false: a request differing from the
            // current mode sets it true, a matching one keeps it false, and once true it is not
            // reset here.
            if (!systemSetMode) {
                if (!darkModeDataEventBean.style.equals(currentMode)) {
                    Pref.getNonClear().putBooleanValue("app_system_mode", true)
                } else {
                    Pref.getNonClear().putBooleanValue("app_system_mode", false)
                }
            }
            if (darkModeDataEventBean.style == "1") {
                Pref.getNonClear().putBooleanValue("app_current_mode", false)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                // recreate rebuilds this activity so the new night mode is applied to it.
                recreate()
            } else if (darkModeDataEventBean.style == "2") {
                Pref.getNonClear().putBooleanValue("app_current_mode", true)
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                recreate()
            }
        }
    }

    /**
     * Returns only the night bits of uiMode: 16, 32 or 0 when undefined.
     */
    private val currentModeStyle: Int
        private get() {
            val currentNightMode = this.resources.configuration.uiMode and
                    Configuration.UI_MODE_NIGHT_MASK
            return currentNightMode
        }


    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(changeModeEventBean: ChangeModeEventBean) {
        if (changeModeEventBean.funcName == "changeModeEvent") {
            needChangeMode = true
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(weChatPayCallbackEventBean: WeChatPayCallbackEventBean) {
        Log.d("===debug", "MainActivity 收到 微信支付 回调")
        val paySourceType = Pref.getNonClear().getIntValue("pay_source_type", 0)
        if (!isActivityBackground && weChatPayCallbackEventBean.funcName.equals("wechatPayEvent") && paySourceType == 0) {
            wechatPayCallback(weChatPayCallbackEventBean.type)
        }
        if (weChatPayCallbackEventBean.funcName.equals("wechatPayEvent") && paySourceType == 2) {
            shopH5WechatPayCallback(weChatPayCallbackEventBean.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(paySuccessEventBean: PaySuccessEventBean) {
        Log.d("===debug", "MainActivity 支付成功 回调:" + paySuccessEventBean.type)
        if (paySuccessEventBean.funcName.equals("paySuccessEvent")) {
            if (paySuccessEventBean.type == 1) {
                Log.d("===debug", "支付成功后 回调")
                if (payVipEvent != null && payVipEvent!!.getType() == 1) {
                    if (payVipEvent?.getCallback() != null) {
                        payVipEvent!!.getCallback()
                            .onResult(
                                YYJSBMsg.buildSuccessResponseMsg(
                                    payVipEvent?.getFunc()!!,
                                    payVipEvent?.getReqId()
                                )
                            )
                    }
                }
            } else {
                Log.d("===debug", "支付没有成功 回调")
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(payCancelRenewEventBean: PayCancelRenewEventBean) {
        if (payCancelRenewEventBean.funcName.equals("payCancelRenewEvent")) {
            if (payVipEvent != null
                && payVipEvent!!.getType() == 2
            ) {
                if (payVipEvent?.getCallback() != null) {
                    payVipEvent!!.getCallback()
                        .onResult(
                            YYJSBMsg.buildSuccessResponseMsg(
                                payVipEvent?.getFunc()!!,
                                payVipEvent?.getReqId()
                            )
                        )
                }
            }
        }
    }

    private var commonPayEvent: CommonPayEventBean? = null
    /**
     * Last VIP request from a web page; the pay-success and cancel-renew events reply through its
     * callback, so a newer request replaces the one that will be answered.
     */
    private var payVipEvent: PayVipEventBean? = null
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(commonPayEventBean: CommonPayEventBean) {
        commonPayEvent = commonPayEventBean
        val payChannel: Int = commonPayEventBean.payChannel
        Pref.getNonClear().putIntValue("pay_source_type", 2)
        if (payChannel == 1) {
            requestShopH5AliPay(commonPayEventBean)
        } else if (payChannel == 2) {
            requestShopH5WeChatPay(commonPayEventBean)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(payVipEventBean: PayVipEventBean) {
        payVipEvent = payVipEventBean
        val payType: Int = payVipEventBean.getType()
        if (payType == 1) { //如果是获取商品列表
            getVipProductListData()
        } else if (payType == 2) { //如果是获取用户信息
            getVipUserInfoData(2)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(needJumpToMainUserEventBean: NeedJumpToMainUserEventBean) {
        if (needJumpToMainUserEventBean.funcName == "needJumpToUserEvent") {
            if (needJumpToMainUserEventBean.needJump) {
                if (tabDelegate != null) {
                    tabDelegate!!.switchTab("user")
                }
                //选中的tab展示不同的样式
                this@MainActivity.findViewById<TextView>(R.id.book_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.home_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.user_tv).setTypeface(null, Typeface.BOLD)
                val userISL = AssetStreamLoader(this, "main_ic_user_s.png")
                val apngDrawable = APNGDrawable(userISL)
                apngDrawable.setLoopLimit(1)
                val animUserI =
                    this@MainActivity.findViewById<ImageView>(R.id.user_iv)
                animUserI.setImageDrawable(apngDrawable)

                //没有选中的tab就设置为静态的png
                this@MainActivity.findViewById<ImageView>(R.id.book_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_book))
                this@MainActivity.findViewById<ImageView>(R.id.home_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_home))
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.GONE)
            } else {
                if (needJumpToMainUserEventBean.needReload) {
                    if (tabDelegate != null) {
                        val rPath = Routes.BlockBox.book()
                        tabDelegate!!.switchTab("book", rPath)
                    }
                } else {
                    if (tabDelegate != null) {
                        tabDelegate!!.switchTab("book")
                    }
                }
                //选中的tab展示不同的样式
                this@MainActivity.findViewById<TextView>(R.id.book_tv).setTypeface(null, Typeface.BOLD)
                this@MainActivity.findViewById<TextView>(R.id.home_tv).setTypeface(null, Typeface.NORMAL)
                this@MainActivity.findViewById<TextView>(R.id.user_tv).setTypeface(null, Typeface.NORMAL)
                val bookAni = AssetStreamLoader(this, "main_ic_book_s.png")
                val apngDrawable = APNGDrawable(bookAni)
                apngDrawable.setLoopLimit(1)
                val animBookI =
                    this@MainActivity.findViewById<ImageView>(R.id.book_iv)
                animBookI.setImageDrawable(apngDrawable)

                //没有选中的tab就设置为静态的png
                this@MainActivity.findViewById<ImageView>(R.id.user_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_user))
                this@MainActivity.findViewById<ImageView>(R.id.home_iv)
                    .setImageDrawable(getResources().getDrawable(R.drawable.main_ic_home))
                this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
                    .setVisibility(View.GONE)
                this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
                    .setVisibility(View.GONE)
            }
        }
    }

    /**
     * Shows the tip unconditionally; callers decide whether the user is logged out.
     */
    open fun showLoginStatusDialog() {
        this@MainActivity.findViewById<Button>(R.id.main_activity_not_login_tip_dialog_btn)
            .setVisibility(View.VISIBLE)
        this@MainActivity.findViewById<TextView>(R.id.main_activity_not_login_tip_dialog_tv)
            .setVisibility(View.VISIBLE)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(exitEventBean: ExitEventBean) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(realAuthEventBean: RealAuthEventBean) {
        authFromType = realAuthEventBean.func
    }

    /**
     * Set by RealAuthEventBean and cleared by queryAuth once the normal real-name popup is shown.
     */
    var authFromType: String = ""

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(inviteGroupChatForShortUrl: InviteGroupChatForShortUrl) {
        if (inviteGroupChatForShortUrl.funcName.equals("inviteGroupChatForShortUrl")) {
            makeInviteUrlShort(inviteGroupChatForShortUrl.type, inviteGroupChatForShortUrl.url)
        }
    }

    /**
     * Posts originalLink to the long-to-short endpoint; type is only handed on to
     * MakeInviteUrlShortCallback.
     */
    private fun makeInviteUrlShort(type: Int, longUrl: String?) {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String?, String?>()
        map.put("originalLink", longUrl)
        httpWrapper.request(
            HttpWrapper.URL_INVITE_LONG_TO_SHORT,
            map,
            1,
            false,
            MakeInviteUrlShortCallback(type)
        )
    }

    /**
     * Resolves a short app link, reads sessionId and inviterUid from the query of the returned
     * originalLink and reuses the invite-dialog path. A non-zero code shows the server message as
     * a toast; a null parse does nothing.
     */
    private fun getLongUrlFromAppLink(url: String) {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String?, String?>()
        map.put("shortLink", url)
        httpWrapper.request(
            HttpWrapper.URL_INVITE_SHORT_TO_LONG,
            map,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onFailure(call: Call?, e: IOException?) {
                    Log.e("===debug", "将app link转化为长链 失败:" + e?.message)
                }

                override fun onResponse(call: Call?, response: String?) {
                    Log.d("===debug", "将app link转换为长链 成功:$response")
                    val groupChatInviteShareToLongBean: GroupChatInviteShareToLongBean? =
                        Gson().fromJson<GroupChatInviteShareToLongBean?>(
                            response,
                            GroupChatInviteShareToLongBean::class.java
                        )
                    if (groupChatInviteShareToLongBean != null) {
                        if (groupChatInviteShareToLongBean.code == 0) {
                            //解析app link的URL拿到sessionId和inviterUid
                            val originalLink = groupChatInviteShareToLongBean.body.originalLink
                            val sessionId =
                                Uri.parse(originalLink).getQueryParameter("sessionId")
                            val inviterUid =
                                Uri.parse(originalLink).getQueryParameter("inviterUid")
                            Log.d("===debug", "app link sessionId:" + sessionId)
                            Log.d("===debug", "app link inviterUid:" + inviterUid)
                            getGroupChatInviteDialogData(sessionId, inviterUid)
                        } else {
                            Toast.makeText(
                                this@MainActivity,
                                groupChatInviteShareToLongBean.message,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            })
    }

    /**
     * Puts sessionId and inviterUid into the url's query string as given, with an empty body map;
     * a null argument is concatenated as the text null.
     */
    private fun getGroupChatInviteDialogData(appLinkSessionId: String?, appLinkInviterUid: String?) {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String?, String?>()
        httpWrapper.request(
            HttpWrapper.URL_INVITE_GROUP_CHAT_DATA + "?sessionId="
                    + appLinkSessionId + "&inviterUid=" + appLinkInviterUid, map,
            0, false,
            GroupChatInviteDataCallback(appLinkSessionId, appLinkInviterUid, this)
        )
    }

    /**
     * Requires non-null sessionId and inviterUid, since the !! throws otherwise; the dialog, group
     * id and group name are only carried on to JoinGroupChatCallback.
     */
    fun joinGroupChat(
        dialog: Dialog?,
        sessionId: String?,
        inviterUid: String?,
        groupId: String?,
        groupName: String?
    ) {
        val httpWrapper =
            HttpWrapper()
        val map = HashMap<String, String>()
        map.put("sessionId", sessionId!!)
        map.put("inviterUid", inviterUid!!)
        httpWrapper.request(
            HttpWrapper.URL_INVITE_GROUP_CHAT_JOIN,
            map,
            1,
            false,
            JoinGroupChatCallback(dialog, groupId, groupName, sessionId, this, inviterUid)
        )
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: YYWebAppEmitEvent) {
        Log.d("===debug", "接收到h5发送的 emit 消息:" + event.getParams().event)
        if (event.getParams().event == "web.createBot") { //创建机器人接口调用标识
            Pref.getNonClear().putBooleanValue("getWebCreateBotEventFlag", true)
        }
    }

    /**
     * Debounced to 3 s like the ad cleanup, so a burst of messages produces one unread refresh;
     * the message itself is not read.
     */
    fun updateGroupChatMsgNumber(msg: V2TIMMessage) {
        if (queryHandler != null) {
            if (queryHandler!!.hasMessages(1)) {
                queryHandler!!.removeMessages(1)
            }
            queryHandler!!.sendEmptyMessageDelayed(1, 3000)
        }
    }

    private fun obtainDeeplinkHandle(pushId: String? = null) {
        // A cold start's link is Deeplinker.deeplink, handled in onCreate; this one came while the app ran without MainActivity.
        if (Deeplinker.deeplink == null) Deeplinker.handleDeeplink(deferDeeplink, pushId)
        // Cleared even when the handling was skipped, so a deferred link is attempted at most
        // once.
        deferDeeplink = null
    }

    companion object {
        var bookCountResult = 0
        var homeCountResult = 0

        /**
         * Index 0 stores the count as given; any other index stores count + 2. Example: (5, 1)
         * leaves homeCountResult at 7.
         */
        fun setRedDotMessage(count: Int, index: Int) {
            if (index == 0) {
                bookCountResult = count
            } else {
                homeCountResult = count + 2
            }
        }
    }
}
