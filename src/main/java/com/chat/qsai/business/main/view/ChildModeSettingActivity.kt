/*
 * Settings page that shows whether teenager mode is on and lets the user turn it on or off.
 * initViews reads three flags from non-clearing preferences and sets the status and button text.
 * onViewClick then routes the operate button by openTeenagerMode and isTeenager: a teenager
 * closing the mode gets a dialog leading to adult verification, and a teenager opening it sends an
 * "open" request at once. Everyone else goes to the password page. openChildMode runs that request
 * on OkHttp's worker thread and sends every UI change back through runOnUiThread, sharing
 * loadingDialog with showLoadingDialog.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityChildModeSettingBinding
import com.chat.qsai.business.main.model.ChildModeOperateBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.FastClickJudge
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.ExitChildEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean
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
import org.json.JSONObject

class ChildModeSettingActivity : InfiniteActivity<MainActivityChildModeSettingBinding>() {
    val TAG: String = "ChildModeSettingActivity"
    /**
     * Set only by initData from the "child_mode" preference; it decides both the labels and which
     * branch the operate button takes.
     */
    private var openTeenagerMode: Boolean = false // 是否打开了青少年模式
    /**
     * When true, opening skips the password page and closing requires adult verification instead.
     */
    private var isTeenager: Boolean = false // 是否是青少年
    private var hasVerifyIdentity = false;
    /**
     * Shared by showLoadingDialog and the network callbacks; every outcome of openChildMode
     * dismisses it.
     */
    private var loadingDialog: AlertDialog? = null

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_child_mode_setting
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding()?.childModeSettingActivity = this
        // Records one page-view event each time the activity is created.
        YYTacker.onChildModePageView()
    }

    override fun initViews() {
        // The two tip views use glyphs from this asset font, so their text only renders correctly
        // with it applied.
        val iconfont = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        findViewById<TextView>(R.id.child_mode_setting_tips_one_iv).typeface = iconfont
        findViewById<TextView>(R.id.child_mode_setting_tips_two_iv).typeface = iconfont
        initData()
    }

    private fun initData() {
        // 是否打开了青少年模式
        openTeenagerMode = Pref.getNonClear().getBooleanValue("child_mode")
        // These flags are read once here; returning from the password or verification pages does
        // not re-read them unless initViews runs again.
        isTeenager = Pref.getNonClear().getBooleanValue("child_mode_is_teenager")
        hasVerifyIdentity = Pref.getNonClear().getBooleanValue("hasVerifyIdentity")

        // Status text and button label always change together, so the label names the opposite of
        // the current state.
        if (openTeenagerMode) {
            findViewById<TextView>(R.id.child_mode_setting_status_tv).text = "青少年模式-已开启"
            findViewById<TextView>(R.id.child_mode_setting_operate_tv).text = "关闭青少年模式"
        } else {
            findViewById<TextView>(R.id.child_mode_setting_status_tv).text = "青少年模式-未开启"
            findViewById<TextView>(R.id.child_mode_setting_operate_tv).text = "开启青少年模式"
        }
    }

    fun onViewClick(view: View) {
        // Rapid repeat taps are dropped so one tap cannot start two requests or open two pages.
        if (!FastClickJudge.isFastDoubleClick()) {
            when (view.id) {
                R.id.child_mode_setting_back_iv -> {
                    finish()
                }
                R.id.child_mode_setting_operate_tv -> {
                    // Example: mode on and not a teenager leads to the password page with 1; mode
                    // off and not a teenager leads to it with 0.
                    if (openTeenagerMode) {
                        YYTacker.onChildModePageCloseClick()
                        if (isTeenager) {
                            showAuthDialog()
                        } else {
                            ChildModeSettingPassActivity.jumpToChildModeSettingPassActivity(this, 1)
                        }
                    } else {
                        YYTacker.onChildModePageOpenClick()
                        if (isTeenager) {
                            openChildMode()
                        } else {
                            ChildModeSettingPassActivity.jumpToChildModeSettingPassActivity(this, 0)
                        }
                    }
                }
                else -> {}
            }
        }
    }

    /**
     * Builds a non-cancelable custom dialog with a transparent window background. The cancel icon
     * only dismisses it, while the confirm button dismisses it and opens AdultAuthActivity with 0.
     */
    private fun showAuthDialog() {
        var builder: AlertDialog
        var commitDialog: AlertDialog
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.main_fragment_user_close_child_dialog, null, false)
        builder = AlertDialog.Builder(
            this@ChildModeSettingActivity, R.style.main_theme_dialog,
        ).setView(v).create()
        commitDialog = builder
        commitDialog.window?.setBackgroundDrawable(ColorDrawable(0))
        commitDialog.setCanceledOnTouchOutside(false)
        // 取消按钮
        val text1 = v.findViewById<ImageView>(R.id.child_closed_dialog_cancel_iv)
        // 去认证按钮
        val btnSure = v.findViewById<Button>(R.id.child_closed_dialog_go_auth_btn)
        // 取消按钮
        text1.setOnClickListener {
            commitDialog.dismiss()
        }
        // 去认证按钮
        btnSure.setOnClickListener {
            commitDialog.dismiss()
            AdultAuthActivity.jumpToAdultAuthActivity(this@ChildModeSettingActivity, 0)
        }
        commitDialog.show()
        // The window width is changed after show(), once the dialog's window is in use, so it is
        // sized to 300 dp.
        val params = commitDialog.window?.attributes
        params?.width = ScreenUtil.dp2Px(this, 300)
        commitDialog.window?.attributes = params
    }

    /**
     * 收到退出青少年模式事件时关闭页面（func 为 clear 时除外）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ExitChildEventBean) {
        if (!TextUtils.equals(event.func, "clear")) finish()
    }

    /**
     * Posts {"operate":"open","verifyMethod":"age"} to the teenager operate endpoint with the
     * app's identity headers, and shows a loading dialog until a reply or failure arrives.
     */
    private fun openChildMode() {
        showLoadingDialog()
        val url = "${AppManager.getHost()}gw/aigc-auth/teenager/operate"
        // v and country_code come from the web cookies and are added to client-basic only when
        // non-empty; from_site and cid are always added.
        val cookies = Cookies.parseCookiesFromWeb()
        val v = cookies["v"] as String?
        val countryCode = cookies["country_code"] as String?
        val clientBasicMap = HashMap<String, Any?>()
        if (!countryCode.isNullOrEmpty()) {
            clientBasicMap["country_code"] = countryCode
        }
        clientBasicMap["from_site"] = "qiushi-ai"
        if (!v.isNullOrEmpty()) {
            clientBasicMap["v"] = v
        }
        clientBasicMap["cid"] = StatUtil.getCid()
        // The map is serialised to JSON and sent as the value of the client-basic header.
        val clientBasic = clientBasicMap.toJsonString()

        val headerMap = HashMap<String, String?>()
        headerMap["client-basic"] = clientBasic
        // The login token stored in non-clearing preferences is sent as the authorization header.
        headerMap["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        headerMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"

        val headersBuilder = Headers.Builder()
        // Each map entry becomes one request header with the same name.
        for (key in headerMap.keys) {
            headersBuilder.add(key, headerMap[key]!!)
        }
        val headers = headersBuilder.build()

        val mediaType = MediaType.parse("application/json;charset=utf-8")
        val body = JSONObject().apply {
            put("operate", "open")
            put("verifyMethod", "age")
        }

        // A new client is built per call with 5-second connect, read and write timeouts.
        val httpClient = OkHttpClient
            .Builder()
            .connectTimeout(5 * 1000, TimeUnit.MILLISECONDS)
            .readTimeout(5 * 1000, TimeUnit.MILLISECONDS)
            .writeTimeout(5 * 1000, TimeUnit.MILLISECONDS)
            .build()
        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(RequestBody.create(mediaType, body.toString()))
            .build()
        val call = httpClient.newCall(request)
        // enqueue delivers callbacks off the main thread, which is why every dialog, toast and
        // navigation step below is wrapped in runOnUiThread.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                // A network failure only closes the loading dialog; the user sees no message and
                // the labels stay as they were.
                runOnUiThread { loadingDialog?.dismiss() }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responseJson = response.body()?.string()
                    // Gson returns null for a null or empty body, which is handled by closing the
                    // dialog.
                    val model = Gson().fromJson(responseJson, ChildModeOperateBean::class.java)
                    if (model == null) {
                        runOnUiThread { loadingDialog?.dismiss() }
                        return
                    }
                    // Success needs both code 0 and body.success; any other reply shows the
                    // server's message instead.
                    if (model.code == 0 && model.body.success) {
                        runOnUiThread {
                            YYTacker.onChildModeOpenSuccess()
                            loadingDialog?.dismiss()
                            Toast.makeText(this@ChildModeSettingActivity, "青少年模式开启成功", Toast.LENGTH_SHORT)
                                .show()
                            // On success the page opens MainActivity, then posts a reload event
                            // for the user page and an ExitChildEventBean, which this page's own
                            // onEvent also receives.
                            val intent = Intent(this@ChildModeSettingActivity, MainActivity::class.java)
                            startActivity(intent)
                            val eventBean = NeedJumpToMainUserEventBean().also {
                                it.funcName = "needJumpToUserEvent"
                                it.needJump = false
                                it.needReload = true
                            }
                            EventBus.getDefault().post(eventBean)
                            EventBus.getDefault().post(ExitChildEventBean())
                        }
                    } else {
                        runOnUiThread {
                            Toast.makeText(
                                this@ChildModeSettingActivity,
                                model.message,
                                Toast.LENGTH_SHORT
                            ).show()
                            loadingDialog?.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    // Malformed JSON or any other exception while reading the reply only closes
                    // the loading dialog.
                    runOnUiThread { loadingDialog?.dismiss() }
                }
            }
        })
    }

    /**
     * Dismisses any earlier loading dialog before creating a new one, so repeated calls leave at
     * most one of these on screen. The new dialog is a 110 dp square with no dim and cannot be
     * closed by touching outside.
     */
    private fun showLoadingDialog() {
        val inflater = LayoutInflater.from(this)
        val v = inflater.inflate(R.layout.main_loading_dialog, null, false)
        loadingDialog?.dismiss()
        loadingDialog = null
        loadingDialog = AlertDialog.Builder(this, R.style.main_theme_dialog)
            .setView(v).create()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(0))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        val params = loadingDialog?.window?.attributes
        params?.width = dip2px(this, 110f)
        params?.height = dip2px(this, 110f)
        loadingDialog?.window?.attributes = params
        loadingDialog?.window?.setDimAmount(0f)
    }

    /**
     * Rounds to the nearest pixel: 110 dp at density 2.75 gives 302.5 + 0.5 = 303.0, which becomes
     * 303.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    companion object {
        /**
         * Starts this page from any Context with no extras; all state is read from preferences.
         */
        fun jumpToChildModeSettingActivity(context: Context) {
            context.startActivity(
                Intent(context, ChildModeSettingActivity::class.java)
            )
        }
    }
}
