/*
 * A phone-number login screen. It checks an 11-character number and the protocol checkbox before
 * passing the number to SmsActivity, and also offers one-key login, a skip action and WeChat
 * authorization. WeChat login runs as a chain: weChatLogin sends an auth request; onEvent takes
 * the code from a delivered WeChatLoginBean; weChatLoginToServer posts that code to the auth
 * endpoint and stores the returned profile in non-clearing prefs and web cookies; askForMergeData
 * then reads uid and authorization back from those prefs to choose the next screen.
 * mIntentLaunchEvent is read once in onCreate, steers the skip action and is forwarded to later
 * screens. Both network calls finish on OkHttp worker threads and switch to the UI thread only for
 * toasts.
 */
package com.chat.qsai.business.main.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityOtherTelLoginBinding
import com.chat.qsai.business.main.model.MergeDataBean
import com.chat.qsai.business.main.model.WeChatLoginBean
import com.chat.qsai.business.main.model.WeChatLoginToServerBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.GroupChatLoginEventBean

import java.io.IOException
import java.util.HashMap
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

open class OtherTelLoginActivity : InfiniteActivity<MainActivityOtherTelLoginBinding>() {

    /**
     * Launch mode read from the intent_launch_event extra, 0 when absent. Only the value 1 makes
     * skip open MainActivity, and only then is it forwarded to SmsActivity, OneKeyLoginActivity
     * and BindPhoneNumberActivity.
     */
    private var mIntentLaunchEvent: Int = 0

    override fun onCreate(save: Bundle?) {
        super.onCreate(save)
        // Gives the generated binding a reference to this activity, so layout expressions can call
        // its public methods.
        binding?.setOtherTelLoginActivity(this)
        mIntentLaunchEvent = intent.getIntExtra("intent_launch_event", 0)
        val backPhoneNumber = intent.getStringExtra("intent_back_phone")
        // Prefills the phone field only when the caller supplies a non-empty number; a null or
        // empty extra leaves the field blank.
        if (backPhoneNumber != null && !TextUtils.isEmpty(backPhoneNumber)) {
            findViewById<TextInputEditText>(R.id.other_tel_login_activity_phone_number_tiet).setText(
                backPhoneNumber
            )
        }
        YYTacker.enterLoginPage()
        initProtocolSpan()
        initEditView()

        // Sends the system back action through onBack, so a back press after entry from group chat
        // also posts the exit event.
        onBackPressedDispatcher.addCallback(object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })

        Log.e("==test11","当前的渠道名称："+AndroidUtils.getAppChannel())
        // On the HuaWei and Honor channels the skip text, the tip text and the WeChat icon are
        // hidden. The match is exact and case-sensitive, so any other spelling keeps these views
        // visible.
        if (TextUtils.equals(AndroidUtils.getAppChannel(),"HuaWei")
            ||TextUtils.equals(AndroidUtils.getAppChannel(),"Honor")){
            Log.e("==test11","当前的渠道是HuaWei，需要隐藏跳过，其他登录方式，微信登录三个view")
            findViewById<TextView>(R.id.other_tel_login_activity_skip_tv).run {
                visibility = View.GONE
            }
            findViewById<TextView>(R.id.other_tel_login_activity_tip_tv).run {
                visibility = View.GONE
            }
            findViewById<ImageView>(R.id.other_tel_login_activity_wechat_iv).run {
                visibility = View.GONE
            }
        }else{
            Log.e("==test11","当前的渠道不是HuaWei，不需要做任何操作")
        }
    }

    override fun initViews() {

    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_other_tel_login
    }

    /**
     * Dispatches taps by view id; taps on any other id do nothing.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.other_tel_login_activity_skip_tv -> {
                YYTacker.clickLoginSkipButton()
                // With launch event 1, skip goes straight to MainActivity and closes this screen;
                // otherwise it behaves like back, including the group-chat exit event.
                if (mIntentLaunchEvent == 1) {
                    jumpToMainActivity()
                } else {
                    onBack()
                }
            }

            R.id.other_tel_login_activity_sms_btn -> {
                YYTacker.clickOtherTelGetSmsButton()
                val phone =
                    findViewById<TextInputEditText>(R.id.other_tel_login_activity_phone_number_tiet).text.toString()
                        .trim()
                // The number is trimmed first and only its length is checked here: an 11-character
                // entry passes, while a 10-character one shows the field error and stops. The
                // leading-1 rule appears only as the live error set by the text watcher.
                if (TextUtils.isEmpty(phone) || phone.length != 11) {
                    findViewById<TextInputLayout>(R.id.other_tel_login_activity_phone_number_til).error =
                        "请输入正确的手机号"
                    return
                }
                // An unchecked protocol box opens the consent dialog in mode 1, whose agree button
                // ticks the box and continues to SmsActivity with the number typed at that moment.
                if (!findViewById<CheckBox>(R.id.other_tel_login_activity_protocol_cb).isChecked) {
                    showProtocolDialog(1)
                    return
                }
                jumpToSmsActivity(phone)
            }

            R.id.other_tel_login_activity_other_login_tv -> {
                YYTacker.clickOtherTelOneKeyLoginButton()
                jumpToOneKeyActivity()
            }

            R.id.other_tel_login_activity_wechat_iv -> {
                // The WeChat path does not offer the dialog; it only shows a toast and waits for
                // the user to tick the box.
                if (!findViewById<CheckBox>(R.id.other_tel_login_activity_protocol_cb).isChecked) {
                    Toast.makeText(this, "请勾选以上服务条款", Toast.LENGTH_SHORT).show()
                    return
                }
                weChatLogin()
            }
        }
    }

    /**
     * Colors the two agreement names inside the protocol sentence and makes each one clickable.
     * The positions come from indexOf, so each name must appear verbatim in login_protocol, and
     * only its first occurrence is styled. A missing name gives -1, and setSpan then throws an
     * index error.
     */
    private fun initProtocolSpan() {
        val content = this.resources.getString(R.string.login_protocol)
        val userAgreement = this.resources.getString(R.string.login_user_protocol)
        val numberAgreement = this.resources.getString(R.string.login_number_protocol)
        val userAgreementStartIndex = content.indexOf(userAgreement)
        val numberAgreementStartIndex = content.indexOf(numberAgreement)

        val spanString = SpannableString(content)
        spanString.setSpan(
            ForegroundColorSpan(Color.parseColor("#5959FC")),
            userAgreementStartIndex,
            userAgreementStartIndex + userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanString.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_5959fc)),
            numberAgreementStartIndex,
            numberAgreementStartIndex + numberAgreement.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )

        val clickSpan1 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToUserProtocol()
            }

            // Not calling super keeps the color set by the ForegroundColorSpan instead of the
            // default link color, and drops the default underline.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }

        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(widget: View) {
                jumpToNumberProtocol()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        spanString.setSpan(
            clickSpan1,
            userAgreementStartIndex,
            userAgreementStartIndex + userAgreement.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        spanString.setSpan(
            clickSpan2,
            numberAgreementStartIndex,
            numberAgreementStartIndex + numberAgreement.length,
            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
        )
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the spans are
        // drawn but ignore touches.
        findViewById<TextView>(R.id.other_tel_login_activity_protocol_tv).movementMethod =
            LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.other_tel_login_activity_protocol_tv).text = spanString
    }

    private fun initEditView() {
        findViewById<TextInputEditText>(R.id.other_tel_login_activity_phone_number_tiet).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // The error appears as soon as the first character is anything other than '1',
                    // for example "2". An empty field or one that starts with '1' clears it, so
                    // the error updates on every keystroke.
                    if (!TextUtils.isEmpty(s.toString())) {
                        if (!s.toString().startsWith("1")) {
                            findViewById<TextInputLayout>(R.id.other_tel_login_activity_phone_number_til).error =
                                "请输入正确的手机号"
                        } else {
                            findViewById<TextInputLayout>(R.id.other_tel_login_activity_phone_number_til).error =
                                ""
                        }
                    } else {
                        findViewById<TextInputLayout>(R.id.other_tel_login_activity_phone_number_til).error =
                            ""
                    }
                }

                override fun afterTextChanged(s: Editable?) {

                }

            })

        // Switches the underline drawable below the field between its focused and unfocused looks.
        findViewById<TextInputEditText>(R.id.other_tel_login_activity_phone_number_tiet).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        findViewById<View>(R.id.other_tel_login_activity_line1).background =
                            resources.getDrawable(R.drawable.main_other_tel_74747a)
                    } else {
                        findViewById<View>(R.id.other_tel_login_activity_line1).background =
                            resources.getDrawable(R.drawable.main_other_tel_e6e6e6)
                    }
                }

            }
    }

    /**
     * 跳转到用户协议
     */
    fun jumpToUserProtocol() {
        val uri = Uri.parse("https://app.vendor.example/policy/privacy")
        // Opens the page in whichever app handles ACTION_VIEW; if no app can, startActivity throws
        // ActivityNotFoundException.
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * 跳转到编号协议
     */
    fun jumpToNumberProtocol() {
        val uri =
            Uri.parse("https://terms.aliyun.com/legal-agreement/terms/suit_bu1_ali_cloud/suit_bu1_ali_cloud202112211045_86198.html?spm=a2c4g.295966.0.0.38821f23YzWkEt")
        startActivity(Intent(Intent.ACTION_VIEW, uri))
    }

    /**
     * 跳转首页
     */
    private fun jumpToMainActivity() {
        startActivity(Intent(this, MainActivity::class.java))
        // Finishing removes the login screen from the back stack, so back from MainActivity does
        // not return here.
        finish()
    }

    /**
     * 跳转一键登录
     */
    private fun jumpToOneKeyActivity() {
        // isFromGroup is taken from this screen's intent and passed on, so the one-key screen can
        // carry the same group-chat context.
        val isFromGroup = intent.getBooleanExtra("isFromGroup", false)
        val intent = Intent(this, OneKeyLoginActivity::class.java)
        if (mIntentLaunchEvent == 1) {
            intent.putExtra("intent_launch_event", mIntentLaunchEvent)
        }
        intent.putExtra("isFromGroup", isFromGroup)
        // getIntent() is used because the local val named intent shadows the property here. The
        // URL extra is copied even when it is null.
        intent.putExtra(
            "need_jump_after_login_url",
            getIntent().getStringExtra("need_jump_after_login_url")
        )
        startActivity(intent)
        finish()
    }

    /**
     * 判断某个app是否已安装
     *
     * @param context
     * @param appPackageName
     * @return true 已经安装
     */
    open fun isInstallApp(context: Context, appPackageName: String): Boolean {
        // Scans the full installed-package list for an exact package-name match. On Android 11 and
        // later, package visibility rules limit what getInstalledPackages returns without declared
        // queries, so an installed app can be reported as absent.
        val packageManager: PackageManager = context.packageManager
        //获取所有安装好的app
        @SuppressLint("QueryPermissionsNeeded")
        val list: List<PackageInfo> = packageManager.getInstalledPackages(0)
        for (i in list.indices) {
            val pn: PackageInfo = list[i]
            if (appPackageName == pn.packageName) {
                return true
            }
        }

        // 没有发现此应用，返回false
        return false
    }

    /**
     * Modal consent dialog: touches outside do not close it, and cancel only dismisses it.
     * Agreeing ticks the protocol box; with pageType 1 it also continues to SmsActivity, and any
     * other pageType stops after the tick.
     */
    private fun showProtocolDialog(pageType: Int) {
        val view: View =
            LayoutInflater.from(this).inflate(R.layout.main_login_protocol_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.main_theme_dialog).setView(view).create()
        // The transparent window background lets the inflated layout's own shape show without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        dialog.setCanceledOnTouchOutside(false)
        val cancelDialogBtn = view.findViewById<Button>(R.id.ali_login_protocol_dialog_cancel_btn)
        val agreeDialogBtn = view.findViewById<TextView>(R.id.ali_login_protocol_dialog_agree_btn)
        val dialogTitle = view.findViewById<TextView>(R.id.ali_login_protocol_dialog_title_tv)
        cancelDialogBtn.setOnClickListener {
            dialog.dismiss()
        }
        agreeDialogBtn.setOnClickListener {
            findViewById<CheckBox>(R.id.other_tel_login_activity_protocol_cb).isChecked = true
            dialog.dismiss()
            if (pageType == 1) {
                jumpToSmsActivity(
                    findViewById<TextInputEditText>(R.id.other_tel_login_activity_phone_number_tiet).text.toString().trim()
                )
            }
        }
        dialog.show()
        val params = dialog.window?.attributes
        // The width is applied through the window attributes after show() and converted from 300dp
        // to pixels with dip2px.
        params?.width = dip2px(this, 300F)
        dialog.window?.attributes = params
    }

    /**
     * 跳转短信页面
     */
    private fun jumpToSmsActivity(phone: String) {
        val intent = Intent(this, SmsActivity::class.java)
        intent.putExtra("intent_phone_number", phone)
        // The launch event is forwarded only when it is 1. This screen then finishes, so back from
        // SmsActivity skips it.
        if (mIntentLaunchEvent == 1) {
            intent.putExtra("intent_launch_event", mIntentLaunchEvent)
        }
        startActivity(intent)
        finish()
    }

    /**
     * 微信登录授权
     */
    private fun weChatLogin() {
        YYTacker.clickWeChatLoginButton()
        // The request goes through the app-wide WeChat API; if that API is null, the safe call
        // drops it with no feedback. Nothing is awaited here, because login continues only when
        // onEvent receives a WeChatLoginBean.
        val req = SendAuth.Req()
        req.scope = "snsapi_userinfo"
        req.state = ""
        (application as InfiniteApplication).weChatWxApi?.sendReq(req)
    }

    /**
     * Runs on the main thread because of ThreadMode.MAIN. It only enqueues the async request, so
     * no network work blocks the UI.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(weChatLoginBean: WeChatLoginBean) {
        val weChatToken = weChatLoginBean.code
        weChatLoginToServer(weChatToken, weChatLoginBean.loginType, weChatLoginBean.phoneCode)
    }

    private fun weChatLoginToServer(token: String, loginType: Int, phoneCode: Int) {
        val url = AppManager.getHost() + "gw/aigc-auth/v1/login"
        val top = AppManager.getTopDomain()
        val cookies = Cookies.parseCookiesFromWeb(top)
        val countryCode = cookies["country_code"]
        val qGuestId = cookies["guest_id"]
        val deviceId = cookies["device_id"]
        // The public params start with a fixed country_code of "cn" and from_site. device_id,
        // guest_id and cid are added only when present, so a missing cookie omits its key rather
        // than sending null.
        val publicParams = HashMap<String, String>()
        publicParams["country_code"] = "cn"
        publicParams["from_site"] = "qiushi-ai"
        if (deviceId != null) publicParams["device_id"] = deviceId
        if (qGuestId != null) publicParams["guest_id"] = qGuestId
        val cid: String? = StatUtil.getCid()
        if (cid != null) publicParams["cid"] = cid
        // Client-Basic carries these params as one JSON string, such as
        // {"country_code":"cn","from_site":"qiushi-ai","device_id":"…"}, with keys in hash-map
        // order.
        val clientBasic = publicParams.toJsonString()

        val headerMap = HashMap<String, String>()
        headerMap["Client-Basic"] = clientBasic
        // The user-agent has the form AIWoZai/<versionName> (Android).
        headerMap["user-agent"] = "AIWoZai/${AppUtils.getAppVersionName()} (Android)"
        val headersBuilder = Headers.Builder()
        for (key in headerMap.keys) {
            // The !! cannot fail here because every key comes from the map just built with
            // non-null values.
            headersBuilder.add(key, headerMap[key]!!)
        }
        val httpHeaders = headersBuilder.build()
        val mediaType: MediaType? = MediaType.parse("application/json;charset=utf-8")
        var genericReqParams = JSONObject()
        try {
            // The body sends loginType 9, phoneCode 86 and the code as thirdAccessToken. These put
            // calls throw JSONException only for a null name, so the rethrow is not reached with
            // these literal keys.
            genericReqParams.put("loginType", 9)
            genericReqParams.put("phoneCode", 86)
            genericReqParams.put("thirdAccessToken", token)
        } catch (e: JSONException) {
            throw RuntimeException(e)
        }

        // Each call builds a new client with 5-second connect, read and write timeouts, and
        // exceeding any of them ends in onFailure.
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()

        // OkHttp 3 encodes the JSON string with the utf-8 charset named in the media type.
        val jsonBody: RequestBody =
            RequestBody.create(mediaType, genericReqParams.toString())

        val request = Request.Builder()
            .url(url)
            .headers(httpHeaders)
            .post(jsonBody)
            .build()

        val call = client.newCall(request)
        call.enqueue(object : Callback {
            // On a network failure a short message is shown and the screen stays as it is.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@OtherTelLoginActivity, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            // This runs on an OkHttp worker thread. The profile is written to the non-clearing
            // prefs and to cookies before askForMergeData, which reads uid and authorization back
            // from those prefs. Any exception, such as a null body or a missing userProfileDTO,
            // shows a short message, and writes already made stay in place.
            override fun onResponse(call: Call, response: Response) {
                try {
                    val result = response.body()!!.string()
                    val data = Gson().fromJson(result, WeChatLoginToServerBean::class.java)
                    // The HTTP status is not consulted, so whatever body arrives is parsed. An
                    // empty body makes Gson return null, and then nothing is stored and no screen
                    // opens.
                    if (data != null) {
                        Pref.getNonClear()
                            .putStringValue("login_nickname", data.body.userProfileDTO.nickname);
                        Pref.getNonClear().putStringValue(
                            "login_display_nickname",
                            data.body.userProfileDTO.displayNickName
                        );
                        // The head icon is written only when it is non-null, so a missing icon
                        // leaves any earlier stored value in place.
                        if (data.body.userProfileDTO.headIcon != null) {
                            Pref.getNonClear().putStringValue(
                                "login_head_icon",
                                data.body.userProfileDTO.headIcon
                            );
                        }
                        Pref.getNonClear().putLongValue("login_uid", data.body.userProfileDTO.uid);
                        val uid: String = data.body.userProfileDTO.uid.toString()
                        //设置Cookie
                        val domain: String = AppManager.getTopDomain();
                        // Mirrors uid into the cookie store for the top domain, next to the prefs
                        // copy.
                        Cookies.putCookieToWeb("uid", uid, domain, null, true);
                        Pref.getNonClear().putBooleanValue(
                            "login_is_guest",
                            data.body.userProfileDTO.isGuest
                        );
                        Pref.getNonClear().putIntValue(
                            "login_register_source",
                            data.body.userProfileDTO.registerSource
                        );
                        Pref.getNonClear().putIntValue("login_can_exit", 1);
                        Pref.getNonClear().putLongValue(
                            "login_bind_time",
                            data.body.userProfileDTO.bindPhoneAt
                        );
                        Pref.getNonClear().putStringValue(
                            "login_authorization",
                            data.body.userProfileDTO.authorization
                        );
                        Pref.getNonClear().putBooleanValue(
                            "login_new_account",
                            data.body.userProfileDTO.isIsNewAccount
                        );

                        val domain2: String = AppManager.getTopDomain();
                        val token = data.body.userProfileDTO.authorization
                        // The authorization token is stored both as a cookie and in prefs;
                        // askForMergeData reads the prefs copy.
                        Cookies.putCookieToWeb("Authorization", token, domain2, null, true);

                        Pref.getNonClear().putStringValue(
                            "login_info_data",
                            data.body.userProfileDTO.toJsonString()
                        );
                        val userId: Long = data.body.userProfileDTO.uid
                        YYTacker.clickLoginSuccess(userId, 9)
                        //新用户注册
                        if (data.body.userProfileDTO.isIsNewAccount) {
                            YYTacker.clickLoginRegisterSuccess(userId, 9)
                        }
                        // A bindPhoneAt above 0 means the profile records a phone-binding time.
                        // askForMergeData uses that flag to choose between MainActivity and
                        // BindPhoneNumberActivity.
                        if (data.body.userProfileDTO.bindPhoneAt > 0) {
                            askForMergeData(true)
                        } else {
                            askForMergeData(false)
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this@OtherTelLoginActivity, "登录失败，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Asks the merge endpoint whether account data must be merged, then picks the next screen from
     * that answer and from whether a phone is bound.
     */
    private fun askForMergeData(bindPhoneAt: Boolean) {
        val url = AppManager.getHost() + "gw/chatbot-center/qiushi/home/start/merge"
        val cookies = Cookies.parseCookiesFromWeb()
        val v = cookies["v"]
        val countryCode = cookies["country_code"]
        val param = HashMap<String, String>()
        // country_code and v go into Client-Basic only when the cookie exists and is non-empty,
        // while from_site is always sent.
        countryCode?.run {
            if (!TextUtils.isEmpty(this)) {
                param["country_code"] = this
            }
        }
        param["from_site"] = "qiushi-ai"
        v?.run {
            if (!TextUtils.isEmpty(this)) {
                param["v"] = this
            }
        }
        val cid: String? = StatUtil.getCid()
                if (cid != null) param["cid"] = cid
        // uid and authorization come from the prefs that weChatLoginToServer writes just before
        // this call. If the call order changes, they hold whatever an earlier login stored.
        param["uid"] = Pref.getNonClear().getLongValue("login_uid").toString()
        val clientBasic = param.toJsonString()

        val headerMap = HashMap<String, String>()
        headerMap["Client-Basic"] = clientBasic
        headerMap["authorization"] = Pref.getNonClear().getStringValue(
            "login_authorization"
        )
        headerMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"

        val headersBuilder = Headers.Builder()
        for (key in headerMap.keys) {
            headersBuilder.add(key, headerMap[key]!!)
        }
        val httpHeaders = headersBuilder.build()

        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()

        // No method or body is set, so OkHttp sends a GET.
        val request = Request.Builder()
            .url(url)
            .headers(httpHeaders)
            .build()

        val call = client.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    Toast.makeText(this@OtherTelLoginActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val result = response.body()?.string()
                    val data = Gson().fromJson(result, MergeDataBean::class.java)
                    // Only code 0 leads anywhere; any other code or null data leaves this screen
                    // open with no message.
                    if (data != null && data.code == 0) {
                        // There are four outcomes. If a wait is needed and a phone is bound,
                        // MainActivity opens with intent_show_merge true. If a wait is needed and
                        // no phone is bound, BindPhoneNumberActivity opens with intent_show_merge
                        // true. With no wait and a bound phone, MainActivity opens only for launch
                        // event 1; otherwise the screen just finishes and returns to its caller.
                        // With no wait and no bound phone, BindPhoneNumberActivity opens with
                        // intent_show_merge false.
                        if (data.body.isNeedWait) {
                            if (bindPhoneAt) {
                                val intent = Intent(this@OtherTelLoginActivity, MainActivity::class.java)
                                intent.putExtra("intent_show_merge", true)
                                startActivity(intent)
                                finish()
                            } else {
                                val intent = Intent(this@OtherTelLoginActivity, BindPhoneNumberActivity::class.java)
                                if (mIntentLaunchEvent == 1) {
                                    intent.putExtra("intent_launch_event", mIntentLaunchEvent)
                                }
                                intent.putExtra("intent_show_merge", true)
                                startActivity(intent)
                                finish()
                            }
                        } else {
                            if (bindPhoneAt) {
                                if (mIntentLaunchEvent == 1) {
                                    val intent = Intent(this@OtherTelLoginActivity, MainActivity::class.java)
                                    intent.putExtra("intent_show_merge", false)
                                    startActivity(intent)
                                }
                                finish()
                            } else {
                                //绑定手机号
                                val intent = Intent(this@OtherTelLoginActivity, BindPhoneNumberActivity::class.java)
                                if (mIntentLaunchEvent == 1) {
                                    intent.putExtra("intent_launch_event", mIntentLaunchEvent)
                                }
                                intent.putExtra("intent_show_merge", false)
                                startActivity(intent)
                                finish()
                            }
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        Toast.makeText(this@OtherTelLoginActivity, "网络异常，请稍后重试", Toast.LENGTH_SHORT).show()
                    }
                }
            }
        })
    }

    /**
     * Multiplies dp by the display density and adds 0.5 before truncation to round to the nearest
     * pixel. For example, 300dp at density 1.5 gives 450 + 0.5 = 450.5, which becomes 450.
     */
    open fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.getResources().getDisplayMetrics().density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Opens AvatarChangeActivity with user_login_type 1 and the given merge flag, and does not
     * finish, so this screen stays beneath it.
     */
    fun jumpToAvatarChange(flag: Boolean) {
        val intent = Intent(this, AvatarChangeActivity::class.java)
        intent.putExtra("user_login_type", 1)
        intent.putExtra("intent_show_merge", flag)
        startActivity(intent)
    }

    /**
     * After entry from group chat, posts a GroupChatLoginEventBean with func "exit" on the default
     * EventBus before closing, so subscribers to that event receive it. Other entries simply
     * finish.
     */
    private fun onBack() {
        val isFromGroup = intent.getBooleanExtra("isFromGroup", false)
        if (isFromGroup) {
            val eventBean = GroupChatLoginEventBean()
            eventBean.func = "exit"
            EventBus.getDefault().post(eventBean)
        }
        finish()
    }
}
