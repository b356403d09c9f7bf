/*
 * Runs a login screen with three ways in: a carrier one-click flow through PhoneNumberAuthHelper,
 * a WeChat authorization, or leaving for another phone-login screen or the main screen.
 * onViewClick handles the taps. The one-click path runs sdkInit, then OneKeyUiConfig, then
 * getLoginToken, and the token listener passes the carrier token to getResultWithToken. Both the
 * carrier token and the WeChat code end in weChatLoginToServer. It posts the token with a
 * loginType to the auth endpoint and, when a reply parses, stores the profile and authorization in
 * Pref and in web cookies. The intent_launch_event extra from the starting intent decides where
 * the screen goes once login succeeds.
 */
package com.chat.qsai.business.main.view

import android.app.ProgressDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import club.daltelio.baselibrary.statistic.utils.StatUtil

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.config.OneKeyUiConfig
import com.chat.qsai.business.main.databinding.MainActivityOneClickLoginBinding
import com.chat.qsai.business.main.model.WeChatLoginBean
import com.chat.qsai.business.main.model.WeChatLoginToServerBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginSuccessToH5Event

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Extends InfiniteActivity with the binding class generated for main_activity_one_click_login, the
 * same layout that provideLayoutResID returns.
 */
class OneKeyLoginActivity : InfiniteActivity<MainActivityOneClickLoginBinding>() {

    /**
     * Built in sdkInit and handed to PhoneNumberAuthHelper.getInstance; both this field and the
     * helper stay null until the login button runs sdkInit.
     */
    private var mTokenResultListener: TokenResultListener? = null
    /**
     * getLoginToken dereferences this with !!, so sdkInit must have run first, as the login-button
     * branch of onViewClick ensures.
     */
    private var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null
    private var mProgressDialog: ProgressDialog? = null
    private val mUIType: Int = 6
    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_one_click_login
    }

    override fun initViews() {

    }


    /**
     * Hands this activity to the layout's binding variable, shows the masked number, builds the
     * protocol links, then adjusts visible views by distribution channel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding()?.setOneClickLoginActivity(this)
        // With "13800000000", initPhoneNumber returns "138****0000", and that string goes into the
        // phone number TextView.
        initPhoneNumber("13800000000").apply {
            findViewById<TextView>(R.id.one_click_login_activity_phone_number_tv).text = this
        }

        initProtocolSpan()

        Log.e("==test11","当前的渠道名称："+AndroidUtils.getAppChannel())
        // On the channel compared here, the skip link, tip text and WeChat icon are set to GONE;
        // every other channel keeps the layout as inflated.
        if (TextUtils.equals(AndroidUtils.getAppChannel(),"HuaWei")){
            Log.e("==test11","当前的渠道是HuaWei，需要隐藏跳过，其他登录方式，微信登录三个view")

            findViewById<TextView>(R.id.one_click_login_activity_skip_tv).visibility = View.GONE
            findViewById<TextView>(R.id.one_click_login_activity_tip_tv).visibility = View.GONE
            findViewById<ImageView>(R.id.one_click_login_activity_wechat_iv).visibility = View.GONE
        }else{
            Log.e("==test11","当前的渠道不是HuaWei，不需要做任何操作")
        }
    }


    // 保留前三位和后四位，中间用*遮盖
    private fun initPhoneNumber(phoneNumber: String): String {
        // Each replaceRange swaps one character for one star, so the length never changes and
        // later indices stay valid.
        var result = phoneNumber
        // The range runs from index 3 through length minus 5: for 11 characters that is 3..6, four
        // stars. A string of 7 characters or fewer gives an empty range and is returned unchanged.
        for (i in 3 until phoneNumber.length - 4) {
            result = result.replaceRange(i, i + 1, "*")
        }
        return result
    }

    /**
     * Colors the two protocol titles inside login_protocol and makes them clickable. Both titles
     * must occur in that string, because indexOf returns -1 for a missing title and setSpan
     * rejects a negative start.
     */
    private fun initProtocolSpan() {
        val loginProtocol = resources.getString(R.string.login_protocol)
        val userProtocol = resources.getString(R.string.login_user_protocol)
        val phoneProtocol = resources.getString(R.string.login_number_protocol)
        val fullText = loginProtocol
        val userStart = fullText.indexOf(userProtocol)
        val phoneStart = fullText.indexOf(phoneProtocol)
        val spannableString = SpannableString(fullText)
        // Both titles get the same color, and the color spans and click spans below cover the same
        // start and end offsets.
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_5959fc
                )
            ),
            userStart,
            userStart + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    this,
                    R.color.color_5959fc
                )
            ),
            phoneStart,
            phoneStart + phoneProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )

        // Overriding updateDrawState without calling super drops ClickableSpan's default link
        // color and underline. What shows is the ForegroundColorSpan color set above.
        val clickableSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToUserProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val clickableSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToNumberProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        spannableString.setSpan(
            clickableSpan1,
            userStart,
            userStart + userProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spannableString.setSpan(
            clickableSpan2,
            phoneStart,
            phoneStart + phoneProtocol.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod routes touches on the TextView to the ClickableSpans; without it the
        // spans draw but never receive onClick.
        findViewById<TextView>(R.id.one_click_login_activity_protocol_tv).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.one_click_login_activity_protocol_tv).text = spannableString
    }

    /**
     * Hands the terms URI to whichever app handles ACTION_VIEW; this activity stays open
     * underneath.
     */
    fun jumpToUserProtocol() {
        val uri = Uri.parse("https://legal.example/policy/terms-of-service")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    fun jumpToNumberProtocol() {
        val uri = Uri.parse("https://legal.example/policy/privacy")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * Dispatches by view id, and ids not listed fall through to the empty else.
     */
    fun onViewClick(view: View) {
        when (view.id) {

            // Order matters here. sdkInit creates the helper, OneKeyUiConfig styles the auth page
            // on that helper, and only then does getLoginToken request a token with a timeout of
            // 5000. Each tap runs sdkInit again, which builds a new listener.
            R.id.one_click_login_activity_login_btn -> {
                sdkInit(null)
                OneKeyUiConfig(this, mPhoneNumberAuthHelper, false, intent.getIntExtra("intent_launch_event", 0)).configAuthPage()
                getLoginToken(5000)
            }

            R.id.one_click_login_activity_skip_tv -> {
                jumpToMainActivity()
            }

            R.id.one_click_login_activity_other_login_tv -> {
                jumpToOtherTelActivity()
            }

            R.id.one_click_login_activity_wechat_iv -> {
                weChatLogin()
            }

            else -> {}
        }
    }

    /**
     * Passes intent_launch_event on (0 when absent) and finishes, so back does not return to this
     * screen.
     */
    private fun jumpToOtherTelActivity() {
        startActivity(Intent(this@OneKeyLoginActivity, OtherTelLoginActivity::class.java).putExtra("intent_launch_event", intent.getIntExtra("intent_launch_event", 0)))
        finish()
    }

    private fun jumpToMainActivity() {
        startActivity(Intent(this@OneKeyLoginActivity, MainActivity::class.java))
        finish()
    }

    /**
     * Asks the WeChat app for a snsapi_userinfo authorization with an empty state. This method
     * returns right after sendReq, and the login continues only when a WeChatLoginBean reaches
     * onEvent.
     */
    private fun weChatLogin() {
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = ""
        val application = application as InfiniteApplication
        // The application must be an InfiniteApplication whose WeChat API is non-null, or the cast
        // or the !! throws.
        val api: IWXAPI = application.getWeChatWxApi()!!
        api.sendReq(req)
    }

    /**
     * Delivered on the main thread by EventBus, and it passes the bean's loginType and phoneCode
     * through unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(weChatLoginBean: WeChatLoginBean) {
        weChatLoginToServer(weChatLoginBean.code, weChatLoginBean.loginType, weChatLoginBean.phoneCode)
    }

    /**
     * Shared server login for both paths: the thirdAccessToken is a WeChat code or a carrier
     * token, told apart by loginType. onLoggedIn, when given, replaces the default move to
     * BindPhoneNumberActivity.
     */
    private fun weChatLoginToServer(code: String, loginType: Int, phoneCode: Int, onLoggedIn: (() -> Unit)? = null) {
        val url =
            AppManager.getHost() + "gw/aigc-auth/v1/login"

        // Reads identity values from the web cookie store, so the native request carries the same
        // country, guest and device ids as the web layer.
        val cookiesMap = Cookies.parseCookiesFromWeb()

        //国家编码
        val countryCode: String? = cookiesMap["country_code"]

        //游客uid
        val guestUid: String? = cookiesMap["guest_id"]

        //设备id
        val deviceId: String? = cookiesMap["device_id"]

        // country_code is sent only when non-empty, device_id and guest_id whenever non-null (even
        // if empty), cid when StatUtil has one, and from_site always. The map becomes the
        // client-basic header JSON.
        val clientBasicParams: MutableMap<String, Any?> = HashMap()
        if (!countryCode.isNullOrEmpty()) {
            clientBasicParams["country_code"] = countryCode
        }
        clientBasicParams["from_site"] = "qiushi-ai"
        if (deviceId != null) {
            clientBasicParams["device_id"] = deviceId
        }
        if (guestUid != null) {
            clientBasicParams["guest_id"] = guestUid
        }
        if (StatUtil.getCid() != null) {
            clientBasicParams["cid"] = StatUtil.getCid()
        }
        StatUtil.getUid()
        val clientBasicJson: String = clientBasicParams.toJsonString()


        val headers: MutableMap<String, String?> = HashMap()
        headers["client-basic"] = clientBasicJson
        // Carries the authorization saved by an earlier login under the same key that a successful
        // reply below overwrites.
        headers["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        headers["user-agent"] = "AIWoZai/${AppUtils.getAppVersionName()} (Android)"

        val headerBuilder = Headers.Builder()
        for (key in headers.keys) {
            headerBuilder.add(key, headers[key]!!)
        }
        val headersBuilder = headerBuilder.build()

        // Body fields are loginType, phoneCode and thirdAccessToken, sent as UTF-8 JSON.
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val msgJSONObject = JSONObject()
        msgJSONObject.put("loginType", loginType)
        msgJSONObject.put("phoneCode", phoneCode)
        msgJSONObject.put("thirdAccessToken", code)
        // Builds a new client for every call, with 5-second connect, read and write limits.
        val client: OkHttpClient = OkHttpClient.Builder().connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()


        val request = Request.Builder()
            .url(url)
            .headers(headersBuilder)
            .post(RequestBody.create(JSON, msgJSONObject.toString()))
            .build()

        // enqueue returns at once, and both callbacks run on an OkHttp worker thread, not the main
        // thread.
        client.newCall(request)
            .enqueue(object : okhttp3.Callback {
                // A network failure is only logged. Nothing is stored, no screen changes, and
                // onLoggedIn is not called.
                override fun onFailure(call: Call, e: IOException) {
                    Log.e("==test", "weChatLoginToServer fail")
                }

                override fun onResponse(call: Call, response: Response) {
                    // body() may be null, and Gson returns null for a null or empty string, so
                    // either case skips the whole block below.
                    val responseString = response.body()?.string()
                    // Exceptions from parsing or from a missing body or userProfileDTO land in the
                    // catch and are logged. Pref writes made before the failing line stay in
                    // place.
                    try {
                        val mWeChatLoginToServerBean: WeChatLoginToServerBean? =
                            Gson().fromJson(responseString, WeChatLoginToServerBean::class.java)
                        if (mWeChatLoginToServerBean != null) {

                            Pref.getNonClear().putStringValue(
                                "login_nickname",
                                mWeChatLoginToServerBean.body.userProfileDTO.nickname
                            )

                            Pref.getNonClear().putStringValue(
                                "login_display_nickname",
                                mWeChatLoginToServerBean.body.userProfileDTO.displayNickName
                            )


                            // A null headIcon leaves any previously stored icon untouched.
                            if (mWeChatLoginToServerBean.body.userProfileDTO.headIcon != null) {
                                Pref.getNonClear().putStringValue(
                                    "login_head_icon",
                                    mWeChatLoginToServerBean.body.userProfileDTO.headIcon
                                )
                            }

                            Pref.getNonClear()
                                .putLongValue(
                                    "login_uid",
                                    mWeChatLoginToServerBean.body.userProfileDTO.uid
                                )
                            // Mirrors the uid into the web cookie store as a string, so web pages
                            // see the same account as Pref.
                            Cookies.putCookieToWeb(
                                "uid",
                                mWeChatLoginToServerBean.body.userProfileDTO.uid.toString() + ""
                            )
                            Pref.getNonClear().putBooleanValue(
                                "login_is_guest",
                                mWeChatLoginToServerBean.body.userProfileDTO.isGuest
                            )

                            Pref.getNonClear().putIntValue(
                                "login_register_source",
                                mWeChatLoginToServerBean.body.userProfileDTO.registerSource
                            )
                            // Sets login_can_exit to 1 on every successful parse, whatever the
                            // login type.
                            Pref.getNonClear().putIntValue("login_can_exit", 1)

                            // login_bind_time is written only for a positive bindPhoneAt; zero or
                            // negative keeps the earlier stored value.
                            if (mWeChatLoginToServerBean.body.userProfileDTO.bindPhoneAt
                                > 0) {
                                Pref.getNonClear().putLongValue(
                                    "login_bind_time",
                                    mWeChatLoginToServerBean.body.userProfileDTO.bindPhoneAt
                                )
                            }

                            Pref.getNonClear().putBooleanValue(
                                "login_new_account",
                                mWeChatLoginToServerBean.body.userProfileDTO.isIsNewAccount
                            )

                            if (mWeChatLoginToServerBean.body.userProfileDTO.bindPhoneAt > 0) Pref.getNonClear().putLongValue(
                                "login_bind_time",
                                mWeChatLoginToServerBean.body.userProfileDTO.bindPhoneAt
                            )
                            // The saved authorization becomes the authorization header of the next
                            // call to this method. It is also set as a cookie on AppManager's top
                            // domain.
                            Pref.getNonClear().putStringValue("login_authorization", mWeChatLoginToServerBean.body.userProfileDTO.authorization)
                            Cookies.putCookieToWeb("Authorization", mWeChatLoginToServerBean.body.userProfileDTO.authorization, AppManager.getTopDomain(), null, true)

                            // Tells the web layer that login succeeded before moving on to phone
                            // binding. Like OtherTelLoginActivity, this screen hands the launch
                            // event on to the binding screen and finishes.
                            val event = YYWebLoginSuccessToH5Event()
                            event.funName = "web.message.login"
                            EventBus.getDefault().post(event)
                            val intent = Intent(
                                this@OneKeyLoginActivity,
                                BindPhoneNumberActivity::class.java
                            )
                            // The launch event is forwarded only when it equals 1; any other value
                            // reaches BindPhoneNumberActivity as absent.
                            if (getIntent().getIntExtra("intent_launch_event", 0) == 1) intent.putExtra("intent_launch_event", 1)
                            // With onLoggedIn the caller picks the next screen; without it the
                            // bind-phone screen opens and this one finishes.
                            if (onLoggedIn != null) onLoggedIn() else { startActivity(intent); finish() }
                        }
                    } catch (e: Exception) {
                        Log.e("==test", "weChatLoginToServer e:" + e.message)
                    }
                }
            })

    }

    /**
     * Builds the token listener first and then the helper that reports to it, so the listener
     * exists before any callback can fire.
     */
    fun sdkInit(secretInfo: String?) {
        mTokenResultListener = object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                Log.e("==test","获取token成功")
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    // 600001 is only logged. 600000 is the one code that forwards the token; it
                    // then detaches the listener, so this helper delivers nothing further here.
                    if ("600001" == tokenRet.getCode()) {
                        Log.i("==test11", "唤起授权页成功：" + s)
                    }
                    if ("600000" == tokenRet.getCode()) {
                        Log.i("==test11", "获取token成功")
                        getResultWithToken(tokenRet.getToken())
                        mPhoneNumberAuthHelper?.setAuthListener(null)
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()

                }
            }

            // Every failure, whatever its code, hides the loading view, closes the auth page and
            // detaches the listener.
            override fun onTokenFailed(s: String) {
                Log.e("==test11", "onTokenFailed s:" + s)
                Log.e("==test11", "获取token失败：" + s)
                mPhoneNumberAuthHelper?.hideLoginLoading()
                try {
                    val tokenRet = TokenRet.fromJson(s)
                    if ("700000" == tokenRet.getCode()) {

                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
                mPhoneNumberAuthHelper?.quitLoginPage()
                mPhoneNumberAuthHelper?.setAuthListener(null)
            }

        }


        // 创建授权核心对象
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, mTokenResultListener)
        // Turns on the SDK reporter's logging for every helper created here.
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        // 设置您的身份信息
        mPhoneNumberAuthHelper?.setAuthSDKInfo(secretInfo)
    }

    /**
     * Called from onTokenSuccess, and a null token is sent as an empty thirdAccessToken.
     */
    fun getResultWithToken(token: String?) {
        Log.e("==test11", "getResultWithToken")
        // loginType 2: the server learns the number from the carrier token; then on as intent_launch_event says.
        weChatLoginToServer(token.orEmpty(), 2, 86) {
            // Runs on OkHttp's thread after the profile is stored. Launch event 1 opens
            // MainActivity, and any other value only finishes, so this path never opens the
            // bind-phone screen.
            if (intent.getIntExtra("intent_launch_event", 0) == 1) startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * onViewClick passes 5000, and the result comes back through mTokenResultListener rather than
     * a return value.
     */
    fun getLoginToken(timeout: Int) {
        Log.e("==test11", "getLoginToken timeout:" + timeout)
        mPhoneNumberAuthHelper!!.getLoginToken(this, timeout)
    }


}
