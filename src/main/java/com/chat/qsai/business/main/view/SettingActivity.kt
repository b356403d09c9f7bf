/*
 * Shows the account settings screen: app version, rows that appear only when logged in,
 * identity-verification and child-mode labels, and the display-mode label. Each row tap goes to
 * another screen, a web event or a dialog. Almost all state lives in the non-clearing Pref store.
 * onStart fires getAuthStatusData, which fetches the profile over OkHttp, writes the auth and
 * child-mode keys, then calls setAuthStatus on the UI thread to redraw the labels from those keys.
 * Logging out and deleting the account both end in clearLoginAccountData, which resets the login
 * and auth keys, deletes the session cookies, posts a logout event and then leaves the screen.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import club.daltelio.baselibrary.statistic.utils.StatUtil

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivitySettingBinding
import com.chat.qsai.business.main.model.UnsubscribeAccountBean
import com.chat.qsai.business.main.model.UserProfileBean
import com.chat.qsai.business.main.utils.TimeUtils
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.AppUtils
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebComplainEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginExitToH5Event
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebOpenAboutUsEvent

import java.io.IOException
import java.util.Objects
import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

import org.greenrobot.eventbus.EventBus

class SettingActivity : InfiniteActivity<MainActivitySettingBinding>() {


    /**
     * Log tag used by most messages here; the network failure paths log under a separate literal
     * tag.
     */
    val TAG = "===SettingActivity"

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the data-binding layout so that layout expressions can refer to
        // it and its public members such as onViewClick.
        binding?.setSettingActivity(this)
    }


    override fun initViews() {
        val versionStr = AppUtils.getAppVersion(this)
        // A null or empty version string falls back to a fixed label, so the version row is never
        // blank.
        if (versionStr != null && !TextUtils.isEmpty(versionStr)) {
            findViewById<TextView>(R.id.setting_activity_about_us_version_tv).text = "V" + versionStr
        } else {
            findViewById<TextView>(R.id.setting_activity_about_us_version_tv).text = "V1.4.0"
        }
    }

    override fun onStart() {
        super.onStart()
        Log.e(
            TAG,
            "SettingActivity onStart uid:" + Pref.getNonClear().getLongValue("login_uid")
        )
        // The request is asynchronous. setAuthStatus first draws labels from the cached prefs, and
        // the network callback calls it again once fresh values are stored.
        getAuthStatusData()
        setAuthStatus()
        // A stored login_uid above 0 counts as logged in throughout this class. The same test
        // gates the login-only group here, the auth row and the child-mode row.
        val uid = Pref.getNonClear().getLongValue("login_uid")
        if (uid > 0) {
            findViewById<Group>(R.id.setting_activity_login_status_group).visibility = View.VISIBLE
        } else {
            findViewById<Group>(R.id.setting_activity_login_status_group).visibility = View.GONE
        }
    }

    override fun onRestart() {
        super.onRestart()
        setMode()
    }

    override fun onResume() {
        super.onResume()
        // When app_system_mode is false, the label follows getCurrentSystemMode(); otherwise it
        // shows the stored app_current_mode flag. It is recomputed on every resume, so changes
        // made in ModeActivity appear on return.
        val systemModeStatus = Pref.getNonClear().getBooleanValue("app_system_mode")
        val appCurrentMode = Pref.getNonClear().getBooleanValue("app_current_mode")
        if (systemModeStatus == false) {
            val currentSystemModeStatus = getCurrentSystemMode()
            if (currentSystemModeStatus) {
                findViewById<TextView>(R.id.setting_activity_mode_status_tv).text = "开"
            } else {
                findViewById<TextView>(R.id.setting_activity_mode_status_tv).text = "关"
            }
        } else {
            if (appCurrentMode) {
                findViewById<TextView>(R.id.setting_activity_mode_status_tv).text = "开"
            } else {
                findViewById<TextView>(R.id.setting_activity_mode_status_tv).text = "关"
            }
        }
    }


    fun onViewClick(view: View) {
        // Taps that FastClickJudge reports as a fast double click are dropped entirely, so a quick
        // second tap cannot open a screen or dialog twice.
        if (!FastClickJudge.isFastDoubleClick()) {
            // Dispatches on the tapped view's id; ids not listed here do nothing.
            when (view.id) {
                R.id.setting_activity_back_iv -> {
                    finish()
                }
                R.id.setting_activity_privacy_protocol_tv -> {
                    jumpToPrivacyProtocol()
                }
                R.id.setting_activity_user_protocol_tv -> {
                    jumpToUserProtocol()
                }
                R.id.setting_activity_system_permission_tv -> {
                    jumpToSystemPermission()
                }
                R.id.setting_activity_auth_tv -> {
                    judgeAuthStatus()
                }
                R.id.setting_activity_mode_tv -> {
                    judgeToMode()
                }
                R.id.setting_activity_complain_tv -> {
                    jumpToComplain()
                }
                R.id.setting_activity_about_us_tv -> {
                    jumpToAboutUs()
                }
                R.id.setting_activity_cancellation_tv -> {
                    showUnsubscribeDialog()
                }
                R.id.setting_activity_exit_tv -> {
                    showExitDialog()
                }
                R.id.setting_child_mode_tv -> {
                    judgeToChildModeSetting()
                }
                R.id.setting_activity_manager_tv -> {
                    PermissionManagerActivity.jumpToPermissionManagerActivity(this)
                }
            }
        }
    }

    /** 跳转到  隐私协议  页面   */
    private fun jumpToPrivacyProtocol() {
        // Hands the URL to whatever app handles ACTION_VIEW for it, usually a browser, instead of
        // showing it in this app.
        val uri = Uri.parse("https://app.sample-host.example/policy/privacy")
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    /** 跳转到  用户协议  页面   */
    private fun jumpToUserProtocol() {
        val uri = Uri.parse("https://app.sample-host.example/policy/terms-of-service")
        startActivity(Intent("android.intent.action.VIEW", uri))
    }

    /** 跳转到  模式  页面   */
    private fun judgeToMode() {
        ModeActivity.jumpToModeActivity(this@SettingActivity)
    }


    /** 跳转到 青少年模式设置  页面  */
    private fun judgeToChildModeSetting() {
        // Child-mode settings need a session, so logged-out users are routed to the login screen
        // instead.
        val uid = Pref.getNonClear().getLongValue("login_uid")
        if (uid > 0) {
            ChildModeSettingActivity.jumpToChildModeSettingActivity(this@SettingActivity)
        } else {
            jumpToOneKeyLogin()
        }
    }

    /** 跳转到  投诉建议  页面    */
    private fun jumpToComplain() {
        // Posts an event naming the web function and the current host on the default EventBus;
        // whichever subscriber receives it decides what to open.
        val event = YYWebComplainEvent()
        event.funName = "openComplain"
        event.host = AppManager.getHost()
        EventBus.getDefault().post(event)
    }

    /** 跳转到   关于我们  页面    */
    private fun jumpToAboutUs() {
        val event = YYWebOpenAboutUsEvent()
        event.funName = "openAboutUs"
        event.host = AppManager.getHost()
        EventBus.getDefault().post(event)
    }


    /** 跳转到  应用权限管理  页面   */
    private fun jumpToSystemPermission() {
        // Uri.fromParts needs the package name to address this app's own details page.
        if (packageName == null) {
            return
        }
        // Opens the system App info screen for this package, where the user can change its
        // permissions; 1002 is the request code it is started with.
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val uri = Uri.fromParts("package", packageName, null)
        intent.setData(uri)
        startActivityForResult(intent, 1002)
    }


    /** 判断  认证状态 并跳转到  相应界面  页面   */
    private fun judgeAuthStatus() {
        Log.e(TAG, "UserFragment judgeAuthStatus")
        // Logged-in users go to the result screen if auth_status is true and to the name-entry
        // screen if not; logged-out users go to login.
        val uid = Pref.getNonClear().getLongValue("login_uid")
        if (uid > 0) {
            val authStatus = Pref.getNonClear().getBooleanValue("auth_status") //false    未认证    true    已认证
            if (authStatus) {
                AuthResultActivity.jumpToAuthResultActivity(this@SettingActivity)
            } else {
                AuthNameActivity.jumpToAuthNameActivity(this@SettingActivity)
            }
        } else {
            jumpToOneKeyLogin()
        }

    }


    /** 设置  认证状态   */
    private fun setAuthStatus() {
        // Rebuilds the auth and child-mode labels purely from Pref, with no network access. It is
        // safe to call repeatedly and is used from onStart, the profile callback and after logout.
        val uid = Pref.getNonClear().getLongValue("login_uid")
        Log.e(TAG, "setAuthStatus:" + uid)
        // A logged-out user always sees the unverified text and color, whatever auth_status still
        // holds.
        if (uid > 0) {
            val authStatus = Pref.getNonClear().getBooleanValue("auth_status") //false    未认证    true    已认证
            Log.e(TAG, "setAuthStatus authStatus:" + authStatus)
            if (authStatus) {
                findViewById<TextView>(R.id.setting_activity_auth_status_tv).text = "已认证"
                findViewById<TextView>(R.id.setting_activity_auth_status_tv).setTextColor(
                    Color.parseColor("#9999A3")
                )
            } else {
                findViewById<TextView>(R.id.setting_activity_auth_status_tv).text = "未认证"
                findViewById<TextView>(R.id.setting_activity_auth_status_tv).setTextColor(
                    Color.parseColor("#5959FC")
                )
            }
        } else {
            findViewById<TextView>(R.id.setting_activity_auth_status_tv).text = "未认证"
            findViewById<TextView>(R.id.setting_activity_auth_status_tv).setTextColor(
                Color.parseColor("#5959FC")
            )
        }

        // The child-mode label reads child_mode regardless of login state.
        val isChildMode = Pref.getNonClear().getBooleanValue("child_mode")
        if (isChildMode) {
            findViewById<TextView>(R.id.setting_child_mode_status_tv).text = "已开启"
        } else {
            findViewById<TextView>(R.id.setting_child_mode_status_tv).text = "未开启"
        }
    }



    /** 跳转到  登录  页面   */
    private fun jumpToOneKeyLogin() {
        val intent = Intent(this, OneKeyLoginActivity::class.java)
        startActivity(intent)
    }

    /** 展示  注销账户  Dialog   */
    private fun showUnsubscribeDialog() {
        // The dialog is built from a custom layout. The window background is made transparent so
        // the layout's own background shows, and taps outside do not dismiss it.
        val context = this
        val inflater = LayoutInflater.from(context)
        val view =
            inflater.inflate(R.layout.main_fragment_user_unsubscribe_dialog, null, false)
        val unsubscribeAlertDialog =
            AlertDialog.Builder(context, R.style.main_theme_dialog).setView(view).create()
        unsubscribeAlertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        unsubscribeAlertDialog.setCanceledOnTouchOutside(false)

        val unsubscribe_dialog_cancel_btn =
            view.findViewById<Button>(R.id.user_fragment_unsubscribe_dialog_cancel_btn)
        val unsubscribe_dialog_unsubscribe_btn =
            view.findViewById<Button>(R.id.user_fragment_unsubscribe_dialog_unsubscribe_btn)
        val account_tv = view.findViewById<TextView>(R.id.user_fragment_unsubscribe_dialog_account_tv)
        // Shows the stored display nickname so the user can see which account would be deleted.
        account_tv.text =
            "当前账户：" + Pref.getNonClear().getStringValue("login_display_nickname")

        unsubscribe_dialog_cancel_btn.setOnClickListener {
            unsubscribeAlertDialog.dismiss()
        }

        // The dialog is dismissed before the request starts. The outcome is reported only by a
        // toast on error or by the logout flow on success.
        unsubscribe_dialog_unsubscribe_btn.setOnClickListener {
            unsubscribeAlertDialog.dismiss()
            unsubscribeAccount()
        }

        // Width is set after show(), once the dialog window exists. For example, 300 dp at density
        // 2.0 becomes 600 px.
        unsubscribeAlertDialog.show()
        val win = unsubscribeAlertDialog.window
        val lp = win?.attributes
        if (lp != null) {
            lp.width = dip2px(context, 300.0f)
        }
        win?.attributes = lp
    }

    /** 展示  退出账户  Dialog   */
    private fun showExitDialog() {
        // Same construction as the delete-account dialog, with the exit layout; confirming runs
        // exitAccount.
        val context = this
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.main_fragment_user_exit_dialog, null, false)
        val unsubscribeAlertDialog =
            AlertDialog.Builder(context, R.style.main_theme_dialog).setView(view).create()
        unsubscribeAlertDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        unsubscribeAlertDialog.setCanceledOnTouchOutside(false)

        val exit_dialog_cancel_btn =
            view.findViewById<Button>(R.id.user_fragment_exit_dialog_cancel_btn)
        val exit_dialog_exit_btn =
            view.findViewById<Button>(R.id.user_fragment_exit_dialog_exit_btn)

        exit_dialog_cancel_btn.setOnClickListener {
            unsubscribeAlertDialog.dismiss()
        }

        exit_dialog_exit_btn.setOnClickListener {
            unsubscribeAlertDialog.dismiss()
            exitAccount()
        }

        unsubscribeAlertDialog.show()
        val win = unsubscribeAlertDialog.window
        val lp = win?.attributes
        if (lp != null) {
            lp.width = dip2px(context, 300.0f)
        }
        win?.attributes = lp
    }

    /** 退出账户   */
    private fun exitAccount() {
        // Logging out is purely local: no request is sent, and only stored data and cookies are
        // cleared.
        clearLoginAccountData()
    }

    /** 清除  账户登录   */
    private fun clearLoginAccountData(){
        // Order of steps: hide the login-only rows, tell the web layer about the logout, reset
        // every stored login key, delete the uid and Authorization cookies, clear auth data,
        // redraw labels, then reset the child-mode flags and navigate.
        findViewById<Group>(R.id.setting_activity_login_status_group).visibility = View.GONE
        val event = YYWebLoginExitToH5Event()
        event.funName = "web.message.logout"
        EventBus.getDefault().post(event)

        Pref.getNonClear().putStringValue("login_phone", "")
        Pref.getNonClear().putStringValue("login_nickname", "")
        Pref.getNonClear().putStringValue("login_display_nickname", "")
        Pref.getNonClear().putStringValue("login_head_icon", "")
        // Writing 0 here makes every uid > 0 check in this class treat the user as logged out from
        // now on.
        Pref.getNonClear().putLongValue("login_uid", 0)
        Pref.getNonClear().putBooleanValue("login_is_guest", false)
        Pref.getNonClear().putIntValue("login_register_source", 0)
        Pref.getNonClear().putIntValue("login_can_exit", 2)
        Pref.getNonClear().putLongValue("login_bind_time", 0)
        Pref.getNonClear().putStringValue("login_authorization", "")
        Pref.getNonClear().putIntValue("login_merge_data", 0)
        Pref.getNonClear().putStringValue("login_info_data", "")

        //删除uid的Cookie
        Cookies.deleteCookie("uid", AppManager.getTopDomain(), true)
        //删除Authorization的Cookie
        Cookies.deleteCookie("Authorization", AppManager.getTopDomain(), true)

        //退出登录  清除  认证状态
        Pref.getNonClear().putStringValue("auth_name", "")
        Pref.getNonClear().putStringValue("auth_id_number", "")
        Pref.getNonClear().putBooleanValue("auth_status", false)

        // Runs after login_uid is 0, so the auth label switches to the unverified text
        // immediately.
        setAuthStatus()
        // Resets the application-wide verification-check flag so a check can run again for the
        // next session.
        InfiniteApplication.setHasCheckVerify(false)
        Pref.getNonClear().putBooleanValue("child_mode", false)

        //退出登录  重新获取  青少年模式设置状况
        Pref.getNonClear().putBooleanValue("childModeQuery" + TimeUtils.getDay(), false)
        // The query flag key includes TimeUtils.getDay(), so only today's flag is reset; flags
        // stored under other days' keys are left in place.
        Pref.getNonClear().putBooleanValue("child_mode_is_teenager", false)

        //华为、荣耀渠道跳转登录页，其他渠道关闭当前页面
        if (TextUtils.equals(AndroidUtils.getAppChannel(), "HuaWei") ||  TextUtils.equals(AndroidUtils.getAppChannel(), "Honor")) {
            // For these two channels the login screen opens on top and this activity stays on the
            // back stack; every other channel simply closes the settings screen.
            val intent = Intent(this, OneKeyLoginActivity::class.java)
            startActivity(intent)
        }else{
            finish()
        }
    }

    /**
     * Converts dp to pixels for the current display density.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val density = context.getResources().getDisplayMetrics().density
        // Adding 0.5 before truncating rounds to the nearest pixel for positive values. For
        // example, 300 dp at density 2.625 gives 787.5 + 0.5 = 788.0, which becomes 788.
        return (dpValue * density + 0.5f).toInt()
    }


    /** 获取  认证状态数据   */
    private fun getAuthStatusData() {

        // Profile endpoint under the configured host; it returns the identity and teenager-mode
        // fields read in onResponse.
        val getInfoUrl = AppManager.getHost() + "gw/chatbot-center/user/profile/info"
        // Cookie values are read from the web cookie store so native requests send the same client
        // identifiers as the web pages.
        val cookies = Cookies.parseCookiesFromWeb()
        val countryStr = cookies["country_code"]
        val guestIdStr = cookies["guest_id"]
        val deviceId = cookies["device_id"]

        // headerMap is not sent as separate headers. It is serialized to JSON and sent as the
        // single Client-Basic header.
        val headerMap: MutableMap<String, String> = java.util.HashMap()
        if (countryStr != null && !TextUtils.isEmpty(countryStr)) {
            headerMap["country_code"] = countryStr
        }
        headerMap["from_site"] = "qiushi-ai"
        // device_id is added only when the web cookie has one and StatUtil's id is non-empty, and
        // the value sent is StatUtil's, not the cookie's.
        if (deviceId != null && StatUtil.getDeviceId().length > 0) {
            headerMap["device_id"] = StatUtil.getDeviceId()
        }
        if (guestIdStr != null) {
            headerMap["guest_id"] = guestIdStr
        }
        headerMap["cid"] = StatUtil.getCid()
        // Sent as a decimal string; a logged-out user sends "0".
        headerMap["uid"] = Pref.getNonClear().getLongValue("login_uid").toString()
        val clientBasicJson: String = headerMap.toJsonString()
        val header: MutableMap<String, String> = java.util.HashMap()
        header["Client-Basic"] = clientBasicJson
        header["authorization"] = Pref.getNonClear().getStringValue("login_authorization")
        header["user-agent"] = "AIWoZai/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + " (Android)"

        val builder = Headers.Builder()
        // Copies each entry into OkHttp Headers. requireNonNull throws immediately if a value is
        // null rather than letting a null header reach OkHttp.
        for (key in header.keys) {
            val value = Objects.requireNonNull(header[key])
            builder.add(key, value)
        }
        val headers = builder.build()

        // A new client is built for each call, with 5-second connect, read and write timeouts.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(getInfoUrl).headers(headers)
            .build()
        // enqueue runs the callbacks on an OkHttp background thread, so every view update below
        // goes through runOnUiThread.
        okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            // On a network failure nothing is written, so the labels keep showing the cached prefs
            // drawn in onStart.
            override fun onFailure(call: Call, e: IOException) {
                Log.e("==test11", "getAuthStatusData fail")
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseBody = response.body()
                    val result = responseBody?.string()
                    Log.e(TAG, "getAuthStatusData code:" + response.code())
                    // A null or unparsable body either yields null or throws into the catch below.
                    // Either way, prefs are updated only when the server code is 0.
                    val baseBean = Gson().fromJson(result, UserProfileBean::class.java)
                    if (baseBean != null && baseBean.code == 0) {
                        val idName = baseBean.body.idName
                        val idCardNum = baseBean.body.idCardNum
                        val hasVerifyIdentity = baseBean.body.isHasVerifyIdentity
                        val openTeenagerMode = baseBean.body.isOpenTeenagerMode
                        val teenager = baseBean.body.isTeenager
                        val hasVerifyIdentity2 = baseBean.body.isHasVerifyIdentity

                        // TextUtils.isEmpty treats null as empty, so a missing name or card number
                        // is stored as an empty string rather than null.
                        if (!TextUtils.isEmpty(idName)) {
                            Pref.getNonClear().putStringValue("auth_name", idName)
                        } else {
                            Pref.getNonClear().putStringValue("auth_name", "")
                        }
                        if (!TextUtils.isEmpty(idCardNum)) {
                            Pref.getNonClear().putStringValue("auth_id_number", idCardNum)
                        } else {
                            Pref.getNonClear().putStringValue("auth_id_number", "")
                        }
                        // Both branches write the server's flag, so auth_status ends up equal to
                        // hasVerifyIdentity.
                        if (hasVerifyIdentity) {
                            Pref.getNonClear().putBooleanValue(
                                "auth_status", hasVerifyIdentity
                            )

                        } else {
                            Pref.getNonClear().putBooleanValue(
                                "auth_status", false
                            )
                        }
                        // child_mode drives the child-mode label in setAuthStatus; the other two
                        // flags are only stored here.
                        Pref.getNonClear().putBooleanValue("child_mode", openTeenagerMode)
                        Pref.getNonClear().putBooleanValue("child_mode_is_teenager", teenager)
                        Pref.getNonClear().putBooleanValue("hasVerifyIdentity", hasVerifyIdentity2)

                        //回到主线程刷新认证状态
                        runOnUiThread {
                            // Views may only be touched on the main thread, so the label refresh
                            // is posted there.
                            setAuthStatus()
                        }
                    }
                } catch (e: Exception) {
                    // Parse or field-access errors, such as a missing body object, are logged and
                    // leave the prefs partly or wholly unchanged.
                    Log.e("==test11", "getAuthStatusData e:" + e.message)
                }
            }
        })
    }

    /** 注销用户账户   */
    private fun unsubscribeAccount() {

        // Account-deletion endpoint. Its Client-Basic differs from the profile request: it adds
        // the v cookie, leaves out device_id and guest_id, and uses a lowercase header name.
        val url = AppManager.getHost() + "gw/aigc-auth/v1/auth/destroy"
        val cookies = Cookies.parseCookiesFromWeb()
        val vStr = cookies["v"]
        val countryStr = cookies["country_code"]

        val headerMap: MutableMap<String, String> = java.util.HashMap()
        if (countryStr != null && !TextUtils.isEmpty(countryStr)) {
            headerMap["country_code"] = countryStr
        }
        headerMap["from_site"] = "qiushi-ai"
        if (vStr != null && !TextUtils.isEmpty(vStr)) {
            headerMap["v"] = vStr
        }
        // cid is added only when StatUtil returns a non-null value.
        if (StatUtil.getCid() != null) {
            headerMap["cid"] = StatUtil.getCid()
        }
        headerMap["uid"] = Pref.getNonClear().getLongValue("login_uid").toString()
        val clientBasicJson: String = headerMap.toJsonString()
        val header: MutableMap<String, String> = java.util.HashMap()
        header["client-basic"] = clientBasicJson
        header["authorization"] = Pref.getNonClear().getStringValue("login_authorization")
        // The same user-agent format as the profile request, built from the app version name.
        header["user-agent"] = "AIWoZai/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + " (Android)"

        val builder = Headers.Builder()
        for (key in header.keys) {
            val value = Objects.requireNonNull(header[key])
            builder.add(key, value)
        }
        val headers = builder.build()

        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder().url(url).headers(headers).build()
        // Response handling runs on an OkHttp background thread.
        okHttpClient.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onResponse(call: Call, response: Response) {
                val responseBody = response.body()
                val result = responseBody?.string()
                try {
                    // A server code of 0 runs the full logout flow on the main thread. Any other
                    // code shows the server's message as a toast, and nothing is cleared.
                    val unsubscribeAccountBean = Gson().fromJson(result, UnsubscribeAccountBean::class.java)
                    if (unsubscribeAccountBean != null) {
                        if (unsubscribeAccountBean.code == 0) {
                            runOnUiThread {
                                //退出登录
                                clearLoginAccountData()
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(
                                    this@SettingActivity,
                                    unsubscribeAccountBean.message,
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }

            // A network failure produces no message, and the local login data stays intact.
            override fun onFailure(call: Call, e: IOException) {}
        })

    }

}
