/*
 * Runs a four-box PIN screen that either sets a new teen-mode password or checks one to switch
 * teen mode off, depending on the operate_type extra. initEditView wires key, text and focus
 * listeners so digits move forward box by box, delete moves back, and focus is pulled to the first
 * empty box; when box 4 changes with all four filled, operate receives the joined digits. In set
 * mode the digits go to a confirmation screen; otherwise closeChildMode shows a loading dialog and
 * posts an encrypted password to the server on an OkHttp thread. It then returns to the UI thread
 * to report, reset the boxes or leave. loadingDialog is the one state shared across these paths,
 * and the EventBus handler can clear the boxes or close the screen.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Base64
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityChildSettingPassBinding
import com.chat.qsai.business.main.model.ChildModeOperateBean
import com.chat.qsai.business.main.utils.EncrypyUtils
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.ExitChildEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.NeedJumpToMainUserEventBean
import kotlinx.android.synthetic.main.main_activity_child_setting_pass.*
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
import java.io.IOException
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

class ChildModeSettingPassActivity : InfiniteActivity<MainActivityChildSettingPassBinding>() {

    /**
     * Mode read from the intent in onCreate: 0 means set a password, any other value means enter
     * it to close teen mode; the texts in onCreate and the branch in operate both depend on it.
     */
    private var operateType = 0
    /**
     * Dialog shown while a close request runs; showLoadingDialog replaces any earlier one, and
     * every outcome of closeChildMode dismisses it on the UI thread.
     */
    private var loadingDialog: AlertDialog? = null

    companion object {
        // 产品流程，operateType 0 设置密码 ，1输入密码
        fun jumpToChildModeSettingPassActivity(context: Context, operateType: Int) {
            // The mode travels as the operate_type extra, the same key onCreate reads back; any
            // value other than 0 gets the enter-and-close flow.
            val intent = Intent(context, ChildModeSettingPassActivity::class.java)
            intent.putExtra("operate_type", operateType)
            context.startActivity(intent)
        }
    }

    override fun initViews() {

    }

    override fun provideLayoutResID(): Int = R.layout.main_activity_child_setting_pass

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Exposes this activity to the data-binding layout, which can then reach its public
        // members such as onViewClick.
        binding?.childModeSettingPassActivity = this
        // A missing extra falls back to 0, so the screen opens in set-password mode.
        operateType = intent.getIntExtra("operate_type", 0)
        initEditView()
        // Set mode hides the forgot-password link and logs the set-page view; entry mode shows the
        // link and logs the close-page view.
        if (0 == operateType) {
            child_mode_setting_pass_title_tv.text = "设置密码"
            child_mode_setting_pass_tips_tv.text = "此密码为关闭青少年模式的密码"
            pass_forget_activity_tv.visibility = View.GONE
            YYTacker.onChildModePasswordPageView()
        } else {
            child_mode_setting_pass_title_tv.text = "请输入密码"
            child_mode_setting_pass_tips_tv.text = "关闭青少年模式"
            pass_forget_activity_tv.visibility = View.VISIBLE
            YYTacker.onChildModeClosePasswordPageView()
        }
    }

    /**
     * Click handler taking any view; only the back icon and the forgot-password link are handled,
     * and other ids fall through with no effect.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.child_mode_setting_pass_back_iv -> {
                finish()
            }

            // Forgot password opens AdultAuthActivity with mode 1 without finishing this screen,
            // so it stays beneath.
            R.id.pass_forget_activity_tv -> {
                // 忘记密码
                AdultAuthActivity.jumpToAdultAuthActivity(this, 1)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Focus is requested inside post so it runs on the UI thread once the view is attached, while
     * showKeyboard starts its own 500 ms timer. Text watchers move focus forward, key listeners
     * move it back on delete, and focus listeners push it to the first empty box.
     */
    private fun initEditView() {
        pass_activity_1_et.post {
            pass_activity_1_et.isFocusable = true;
            pass_activity_1_et.isFocusableInTouchMode = true;
            pass_activity_1_et.requestFocus()
        }
        showKeyboard(pass_activity_1_et)
        pass_activity_1_et.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                pass_activity_1_et.setText("")
            }
            // Only delete is consumed, so it never reaches the default editing; other keys, such
            // as back, pass on. The box is cleared whole instead, and boxes 2 to 4 then move focus
            // back one box.
            i == KeyEvent.KEYCODE_DEL
        }
        // Delete in box 2 empties it and moves focus, with the caret at the end, to box 1; boxes 3
        // and 4 do the same one step back.
        pass_activity_2_et.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                pass_activity_2_et.setText("")
                pass_activity_1_et.requestFocus()
                pass_activity_1_et.setSelection(pass_activity_1_et.text.toString().trim().length)
            }
            i == KeyEvent.KEYCODE_DEL
        }
        pass_activity_3_et.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                pass_activity_3_et.setText("")
                pass_activity_2_et.requestFocus()
                pass_activity_2_et.setSelection(pass_activity_2_et.text.toString().trim().length)
            }
            i == KeyEvent.KEYCODE_DEL
        }
        pass_activity_4_et.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                pass_activity_4_et.setText("")
                pass_activity_3_et.requestFocus()
                pass_activity_3_et.setSelection(pass_activity_3_et.text.toString().trim().length)
            }
            if (i == KeyEvent.KEYCODE_ENTER && keyEvent.action == KeyEvent.ACTION_DOWN) {

            }
            i == KeyEvent.KEYCODE_DEL
        }
        // Boxes 1 to 3 share one pattern: afterTextChanged moves focus on once the box holds
        // anything, and onTextChanged splits a two-character entry across this box and the next.
        pass_activity_1_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    pass_activity_2_et.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                // A second character typed or pasted into box 1 is split: box 1 keeps the first
                // and box 2 gets the second. Example: pasting "47" leaves 4 and 7; pasting "4711"
                // also leaves 4 and 7, since only index 1 is carried on. The nested setText calls
                // fire the watchers again with one character, so they do not split again.
                if (s!!.length >= 2) {
                    pass_activity_1_et.setText(s.toString().substring(0, 1))
                    pass_activity_2_et.requestFocus()
                    pass_activity_2_et.setText(s.toString().substring(1, 2))
                    pass_activity_2_et.setSelection(pass_activity_2_et.text.toString().trim().length)
                }
            }
        })
        pass_activity_2_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    pass_activity_3_et.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Same split one box further on: box 2 keeps one character and box 3 gets the
                // next, whose own afterTextChanged then moves focus to box 4.
                if (s!!.length >= 2) {
                    pass_activity_2_et.setText(s.toString().substring(0, 1))
                    pass_activity_3_et.requestFocus()
                    pass_activity_3_et.setText(s.toString().substring(1, 2))
                    pass_activity_3_et.setSelection(pass_activity_3_et.text.toString().trim().length)
                }
            }
        })
        pass_activity_3_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    pass_activity_4_et.requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 2) {
                    pass_activity_3_et.setText(s.toString().substring(0, 1))
                    pass_activity_4_et.requestFocus()
                    pass_activity_4_et.setText(s.toString().substring(1, 2))
                    pass_activity_4_et.setSelection(pass_activity_4_et.text.toString().trim().length)
                }
            }
        })
        // Box 4 has no split; each change to it checks all four boxes and submits only when none
        // is empty. Clearing box 4 on delete or after a failed attempt leaves it empty, so those
        // changes do not submit.
        pass_activity_4_et.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                var pass_part_1 = pass_activity_1_et.text.toString()
                var pass_part_2 = pass_activity_2_et.text.toString()
                var pass_part_3 = pass_activity_3_et.text.toString()
                var pass_part_4 = pass_activity_4_et.text.toString()
                if (!TextUtils.isEmpty(pass_part_1) && !TextUtils.isEmpty(pass_part_2)
                    && !TextUtils.isEmpty(pass_part_3) && !TextUtils.isEmpty(pass_part_4)
                ) {
                    // Example: boxes holding 1, 2, 0 and 9 pass "1209" to operate.
                    operate(pass_part_1 + pass_part_2 + pass_part_3 + pass_part_4)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Box 1 has no earlier box to send focus back to, so its focus listener does nothing.
        pass_activity_1_et.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {

            }
        }
        // The hasFocus flag is not checked, so these listeners run on gaining and on losing focus;
        // either way focus goes to the first empty earlier box.
        pass_activity_2_et.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {

                if (pass_activity_1_et.text.length == 0) {
                    pass_activity_1_et.requestFocus()
                }
            }
        }
        pass_activity_3_et.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {

                if (pass_activity_1_et.text.length == 0) {
                    pass_activity_1_et.requestFocus()
                    return
                }
                if (pass_activity_2_et.text.length == 0) {
                    pass_activity_2_et.requestFocus()
                    return
                }
            }
        }
        // Checks run in order 1, 2, 3 and stop at the first empty one. Example: box 1 holds 5 and
        // box 2 is empty; tapping box 4 moves focus to box 2.
        pass_activity_4_et.onFocusChangeListener = object : View.OnFocusChangeListener {
            override fun onFocusChange(p0: View?, p1: Boolean) {
                if (pass_activity_1_et.text.length == 0) {
                    pass_activity_1_et.requestFocus()
                    return
                }
                if (pass_activity_2_et.text.length == 0) {
                    pass_activity_2_et.requestFocus()
                    return
                }
                if (pass_activity_3_et.text.length == 0) {
                    pass_activity_3_et.requestFocus()
                    return
                }
            }
        }
    }

    /**
     * Any operateType other than 0 is treated as close, with the joined four-character string as
     * the password.
     */
    private fun operate(string: String) {
        if (0 == operateType) {
            // 设置密码
            ChildModeSettingPassAgainActivity.jumpToChildModeSettingPassAgainActivity(this, string)
        } else {
            // 关闭青少年模式
            closeChildMode(string)
        }
    }

    /**
     * Wraps the password as a JSON object under "password", encrypts that text with
     * EncrypyUtils.aesEncrypt and returns it as Base64; flag 2 is NO_WRAP, so the result has no
     * line breaks.
     */
    private fun aesFormatData(string: String): String {
        var jsonObject = JSONObject()
        jsonObject.put("password", string)
        var parmas = jsonObject.toString()
        return Base64.encodeToString(EncrypyUtils.aesEncrypt(parmas, "YOUR_AES_KEY_16B"), 2)
    }


    /**
     * Sends the close request asynchronously and returns at once; OkHttp calls back on its own
     * worker thread, so every UI change in the callback goes through runOnUiThread.
     */
    private fun closeChildMode(password: String) {
        showLoadingDialog()
        val baseUrl = AppManager.getHost()
        var setUrl = "gw/aigc-auth/teenager/operate"
        var url = baseUrl + setUrl
        var cookies = Cookies.parseCookiesFromWeb()
        // v and country_code come from the web cookies and go into client-basic only when present
        // and non-empty; from_site and cid are always added.
        var v = cookies["v"] as String?
        var country_code = cookies["country_code"] as String?
        var clienInfo: MutableMap<String, String> = HashMap()
        if (country_code != null && !android.text.TextUtils.isEmpty(country_code)) {
            clienInfo["country_code"] = country_code
        }
        clienInfo["from_site"] = "qiushi-ai"
        if (v != null && !android.text.TextUtils.isEmpty(v)) {
            clienInfo["v"] = v
        }
        clienInfo["cid"] = StatUtil.getCid()
        // client-basic carries that map as one JSON string header, next to the stored login
        // authorization and a user-agent built from the app version name.
        var clientBasicString = clienInfo.toJsonString()
        var headerClientBasic: MutableMap<String, String> = HashMap()
        headerClientBasic["client-basic"] = clientBasicString
        headerClientBasic["authorization"] = Pref.nonClear.getStringValue("login_authorization")
        headerClientBasic["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headerb =
            Headers.Builder()
        for (item in headerClientBasic) {
            headerb.add(item.key, item.value)
        }
        var headers = headerb.build()
        // Body fields: operate is close, verifyMethod is password, and verifyParam holds the
        // encrypted Base64 password from aesFormatData.
        var jsonObject = JSONObject()
        jsonObject.put("operate", "close")
        jsonObject.put("verifyMethod", "password")
        jsonObject.put("verifyParam", aesFormatData(password))
        // A new client is built for each call, with 5 second connect, read and write timeouts.
        val okhttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        var requestBody = RequestBody.create(
            MediaType.parse("application/json;charset=utf-8"),
            jsonObject.toString()
        )
        val request = Request.Builder()
            .url(url)
            .headers(headers)
            .post(requestBody)
            .build()
        val call = okhttpClient.newCall(request)
        call.enqueue(object : Callback {
            // Network failure only dismisses the dialog; no message is shown and the entered
            // digits stay in the boxes.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loadingDialog?.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body is read once as a string and parsed into ChildModeOperateBean; a
                    // null parse result or any exception here only dismisses the dialog.
                    val string = response.body()?.string()
                    val fromJson: ChildModeOperateBean? =
                        Gson().fromJson(string, ChildModeOperateBean::class.java)
                    if (fromJson != null) {
                        // Both the top-level code 0 and body.success must hold; any other result
                        // shows the server message and resets the boxes.
                        if (fromJson.code == 0 && fromJson.body.success) {
                            runOnUiThread {
                                YYTacker.onChildModeCloseSuccess()
                                loadingDialog?.dismiss()
                                hideKeyboard(pass_activity_4_et)
                                Toast.makeText(
                                    this@ChildModeSettingPassActivity,
                                    "青少年模式关闭成功",
                                    Toast.LENGTH_SHORT
                                ).show()

                                // After opening MainActivity two events go out: one asks listeners
                                // to reload without jumping, the other is ExitChildEventBean,
                                // which this class's onEvent, when subscribed, answers by
                                // finishing unless its func is "clear".
                                startActivity(
                                    Intent(
                                        this@ChildModeSettingPassActivity,
                                        MainActivity::class.java
                                    )
                                )
                                var needJumpToUserEventBean = NeedJumpToMainUserEventBean()
                                needJumpToUserEventBean.funcName = "needJumpToUserEvent"
                                needJumpToUserEventBean.needJump = false
                                needJumpToUserEventBean.needReload = true
                                EventBus.getDefault().post(needJumpToUserEventBean)
                                EventBus.getDefault().post(ExitChildEventBean())
                            }
                        } else {
                            runOnUiThread {
                                Toast.makeText(this@ChildModeSettingPassActivity, fromJson.message, Toast.LENGTH_SHORT)
                                    .show()

                                // Box 1 is cleared first and box 4 last, so box 4's watcher sees
                                // an empty box and does not submit; focus returns to box 1 for a
                                // new try.
                                pass_activity_1_et.setText("")
                                pass_activity_2_et.setText("")
                                pass_activity_2_et.clearFocus()
                                pass_activity_3_et.setText("")
                                pass_activity_3_et.clearFocus()
                                pass_activity_4_et.setText("")
                                pass_activity_4_et.clearFocus()
                                pass_activity_1_et.requestFocus()
                                loadingDialog?.dismiss()
                            }
                        }
                    } else {
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                    }
                } catch (error: Exception) {
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Any earlier dialog is dismissed and dropped first, so loadingDialog refers to one dialog at
     * a time. The window gets a transparent background, no dim and a fixed 110 by 110 dp size, set
     * after show(); touches outside do not cancel it.
     */
    private fun showLoadingDialog() {
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.main_loading_dialog, null, false);
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        loadingDialog =
            AlertDialog.Builder(this, R.style.main_theme_dialog)
                .setView(inflate)
                .create();
        loadingDialog?.getWindow()?.setBackgroundDrawable(ColorDrawable(0))
        loadingDialog?.setCanceledOnTouchOutside(false);
        loadingDialog?.show();
        var lp = loadingDialog?.getWindow()?.getAttributes()
        lp?.width = dip2px(this, 110f);
        lp?.height = dip2px(this, 110f);
        loadingDialog?.getWindow()?.setAttributes(lp);
        loadingDialog?.getWindow()?.setDimAmount(0f);
    }

    /**
     * Converts dp to whole pixels, rounding to nearest by adding 0.5 before truncation. Example:
     * 110 dp at density 3.0 gives 330.5, which becomes 330; at density 2.625 it gives 289.25,
     * which becomes 289.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 显示键盘
     * @param view
     */
    fun showKeyboard(view: View) {
        // The Timer waits 500 ms, later than the focus request posted in initEditView, then ends
        // its thread and passes the keyboard call to the UI thread. Flag 2 is SHOW_FORCED, and
        // toggleSoftInput(2, 1) uses SHOW_FORCED with HIDE_IMPLICIT_ONLY.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val inputManager: InputMethodManager =
                        getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(view, 2)
                    inputManager.toggleSoftInput(2, 1)
                }
            }
        }, 500)
    }

    /**
     * @Description: 键盘收起
     *
     */
    fun hideKeyboard(view: View) {
        // Flag 0 sets no hide restriction, so a keyboard shown with SHOW_FORCED is hidden too; the
        // view's window token selects the window.
        val inputManager: InputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Runs on the main thread, so it can change views directly. func "clear" resets all four boxes
     * in the same order as a failed close and refocuses box 1; any other func value finishes this
     * screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(exitEventBean: ExitChildEventBean) {
        if (TextUtils.equals(exitEventBean.func, "clear")) {
            pass_activity_1_et.setText("")
            pass_activity_2_et.setText("")
            pass_activity_2_et.clearFocus()
            pass_activity_3_et.setText("")
            pass_activity_3_et.clearFocus()
            pass_activity_4_et.setText("")
            pass_activity_4_et.clearFocus()
            pass_activity_1_et.requestFocus()
        } else {
            finish()
        }
    }


}
