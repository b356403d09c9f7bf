/*
 * Runs the second step of setting a four-digit child-mode password. The first entry arrives as an
 * intent extra, and the second is typed into four single-character EditTexts. Key, text and focus
 * listeners on those fields work together to keep one character per field, move focus forward as
 * digits arrive and backward on delete, and send any tap to the first empty field. Once all four
 * fields are filled, the digits are compared with the first entry. On a match, a loading dialog is
 * shown and an "open" request with the encrypted password is posted; success navigates to
 * MainActivity, while each failure path only dismisses the dialog.
 */
package com.chat.qsai.business.main.view

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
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
import android.widget.EditText
import android.widget.Toast

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityChildSettingPassAgainBinding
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

import java.io.IOException
import java.util.Timer
import java.util.TimerTask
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
import org.json.JSONObject

class ChildModeSettingPassAgainActivity : InfiniteActivity<MainActivityChildSettingPassAgainBinding>() {

    companion object {
        /**
         * Passes the first entry under the key "first_password", which onCreate reads back with
         * the same key, so both strings must stay identical.
         */
        fun jumpToChildModeSettingPassAgainActivity(context: Context, firstPassword: String) {
            val intent = Intent(context, ChildModeSettingPassAgainActivity::class.java)
            intent.putExtra("first_password", firstPassword)
            context.startActivity(intent)
        }
    }

    /**
     * Holds at most one live loading dialog. showLoadingDialog replaces it, and the network
     * callback dismisses it on the UI thread on every non-success path.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * Nullable because getStringExtra returns null when the extra is absent. In that case
     * TextUtils.equals(null, "1234") is false, so every complete entry shows the mismatch toast.
     */
    private var firstPassword:String ? = ""

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_child_setting_pass_again
    }

    override fun initViews() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the layout's binding variable so the layout can reach its public
        // methods, such as onViewClick.
        binding?.childModeSettingPassAgainActivity = this
        firstPassword = intent.getStringExtra("first_password")
        // Listeners are installed once here, after the content view exists, because every lookup
        // below goes through findViewById.
        initEditView()
        YYTacker.onChildModePasswordAgainPageView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Only the back icon is handled. An ExitChildEventBean with func "clear" is posted before
     * finish(), so subscribers receive it while this activity is still alive; jumpToMain posts the
     * same bean type without setting func.
     */
    fun onViewClick(view: View){
        if (view.id == R.id.child_mode_setting_pass_again_back_iv){
            val bean = ExitChildEventBean()
            bean.func = "clear"
            EventBus.getDefault().post(bean)
            finish()
        }
    }

    private fun initEditView() {
        // Deferred with post so focus is requested after the field is attached to its window
        // rather than during onCreate.
        findViewById<EditText>(R.id.pass_again_activity_1_et).post {
            findViewById<EditText>(R.id.pass_again_activity_1_et).isFocusable = true
            findViewById<EditText>(R.id.pass_again_activity_1_et).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
        }
        // Runs alongside the posted focus request; showKeyboard itself waits 500 ms before asking
        // for the keyboard.
        showKeyboard(findViewById<EditText>(R.id.pass_again_activity_1_et))

        // Delete on the first field only clears it, since there is no earlier field. Returning
        // true for every DEL event, both down and up, consumes it so the EditText's own deletion
        // never runs.
        findViewById<EditText>(R.id.pass_again_activity_1_et).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.pass_again_activity_1_et).setText("")
                }
                return keyCode == KeyEvent.KEYCODE_DEL
            }
        })

        // Delete clears this field and moves focus back to the previous one, with the cursor after
        // its trimmed text. For example, with "1" and "2" entered and field 2 focused, one delete
        // empties field 2 and focuses field 1 at index 1; a second delete then clears field 1.
        findViewById<EditText>(R.id.pass_again_activity_2_et).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.pass_again_activity_2_et).setText("")
                    findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_1_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_1_et).text.toString().trim().length)
                }
                return keyCode == KeyEvent.KEYCODE_DEL
            }
        })

        findViewById<EditText>(R.id.pass_again_activity_3_et).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.pass_again_activity_3_et).setText("")
                    findViewById<EditText>(R.id.pass_again_activity_2_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_2_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_2_et).text.toString().trim().length)
                }
                return keyCode == KeyEvent.KEYCODE_DEL
            }
        })

        findViewById<EditText>(R.id.pass_again_activity_4_et).setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL && event?.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.pass_again_activity_4_et).setText("")
                    findViewById<EditText>(R.id.pass_again_activity_3_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_3_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_3_et).text.toString().trim().length)
                }

                if (keyCode == KeyEvent.KEYCODE_ENTER && event?.action == KeyEvent.ACTION_DOWN) {
                }
                // Only DEL is consumed; Enter and all other keys return false and fall through to
                // the EditText's default handling.
                return keyCode == KeyEvent.KEYCODE_DEL
            }
        })

        // This watcher, like those on fields 2 and 3, splits a second character into the next
        // field.
        findViewById<EditText>(R.id.pass_again_activity_1_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Example: field 1 holds "3" and the user types "7", so s is "37". Field 1 is reset to
            // "3", field 2 gets focus and "7", and the cursor goes after it. The reset fires this
            // watcher again with length 1, so it does not loop.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! >= 2) {
                    findViewById<EditText>(R.id.pass_again_activity_1_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.pass_again_activity_2_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_2_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.pass_again_activity_2_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_2_et).text.toString().trim().length)
                }
            }

            // Any non-empty content advances focus to the next field. The setText("") calls made
            // by the delete handlers leave this branch untouched, so focus stays where the key
            // handler put it.
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.pass_again_activity_2_et).requestFocus()
                }
            }
        })

        findViewById<EditText>(R.id.pass_again_activity_2_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Setting field 3's text here also fires field 3's own watcher, whose afterTextChanged
            // moves focus on to field 4.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! >= 2) {
                    findViewById<EditText>(R.id.pass_again_activity_2_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.pass_again_activity_3_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_3_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.pass_again_activity_3_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_3_et).text.toString().trim().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.pass_again_activity_3_et).requestFocus()
                }
            }
        })

        findViewById<EditText>(R.id.pass_again_activity_3_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s?.length!! >= 2) {
                    findViewById<EditText>(R.id.pass_again_activity_3_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.pass_again_activity_4_et).requestFocus()
                    findViewById<EditText>(R.id.pass_again_activity_4_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.pass_again_activity_4_et).setSelection(findViewById<EditText>(R.id.pass_again_activity_4_et).text.toString().trim().length)
                }
            }

            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.pass_again_activity_4_et).requestFocus()
                }
            }
        })

        // Field 4 has no splitting step. Its watcher is the only place that checks the whole code,
        // and it runs after every change to field 4.
        findViewById<EditText>(R.id.pass_again_activity_4_et).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val password1 = findViewById<EditText>(R.id.pass_again_activity_1_et).text.toString()
                val password2 = findViewById<EditText>(R.id.pass_again_activity_2_et).text.toString()
                val password3 = findViewById<EditText>(R.id.pass_again_activity_3_et).text.toString()
                val password4 = findViewById<EditText>(R.id.pass_again_activity_4_et).text.toString()
                // Does nothing while any field is empty. Clearing field 4 with delete, or the
                // reset after a server error, therefore never triggers a comparison.
                if (TextUtils.isEmpty(password1) ||
                    TextUtils.isEmpty(password2) ||
                    TextUtils.isEmpty(password3) ||
                    TextUtils.isEmpty(password4)
                ) {

                } else {
                    // Example: fields "1", "2", "3", "4" give "1234". If firstPassword is "1234",
                    // the request starts; any other value shows the mismatch toast and leaves all
                    // four fields as typed.
                    val passwordString = password1 + password2 + password3 + password4
                    if (TextUtils.equals(firstPassword, passwordString)) {
                        // The dialog is created before the request is queued, so it already exists
                        // when the callback dismisses it.
                        showLoadingDialog()
                        openChildMode(passwordString)
                    } else {
                        Toast.makeText(this@ChildModeSettingPassAgainActivity, "密码不一致，请重新输入",Toast.LENGTH_SHORT).show()
                    }

                }
            }
        })

        findViewById<EditText>(R.id.pass_again_activity_1_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                }
            }

        // The listener fires on both gaining and losing focus, since hasFocus is not checked.
        // Whenever field 1 is empty, focus is redirected there, so digits are entered from left to
        // right.
        findViewById<EditText>(R.id.pass_again_activity_2_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.pass_again_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
                    }
                }
            }

        // Redirects to the earliest empty field among those before this one.
        findViewById<EditText>(R.id.pass_again_activity_3_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.pass_again_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.pass_again_activity_2_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_2_et).requestFocus()
                    }
                }
            }

        // Example: with fields "5", "", "", "", tapping field 4 skips field 1 because it is filled
        // and focuses field 2, the first empty one.
        findViewById<EditText>(R.id.pass_again_activity_4_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.pass_again_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.pass_again_activity_2_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_2_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.pass_again_activity_3_et).text.length == 0) {
                        findViewById<EditText>(R.id.pass_again_activity_3_et).requestFocus()
                    }
                }
            }

    }

    /**
     * Wraps the password in a JSON object under "password", encrypts that JSON text with
     * EncrypyUtils.aesEncrypt and the literal key string, and then Base64-encodes it. NO_WRAP
     * keeps newlines out of the value sent as verifyParam.
     */
    private fun aesFormatData(password: String): String {
        val paramsObject = JSONObject()
        paramsObject.put("password", password)
        val encryData = Base64.encodeToString(EncrypyUtils.aesEncrypt(paramsObject.toString(), "AES_KEY_16_BYTES"), Base64.NO_WRAP)
        return encryData
    }

    private fun openChildMode(password: String) {
        // The path is appended with no separator, so the URL is only well formed if
        // AppManager.host ends with a slash.
        val processURL = AppManager.host + "gw/aigc-auth/teenager/operate"
        // The "v" and "country_code" web cookies are copied into client-basic only when present
        // and non-empty; from_site and cid are always added.
        val webCookies = Cookies.parseCookiesFromWeb()
        val webV = webCookies.get("v")
        val webCountryCode = webCookies.get("country_code")
        val clientParams = HashMap<String, String>()
        if (webCountryCode!= null && !TextUtils.isEmpty(webCountryCode)){
            clientParams.put("country_code", webCountryCode)
        }
        clientParams.put("from_site" , "qiushi-ai")
        if (webV!= null && !TextUtils.isEmpty(webV)){
            clientParams.put("v",webV)
        }
        clientParams.put("cid",StatUtil.getCid())
        // The parameter map is serialized to a JSON string and sent as the value of the single
        // header "client-basic", not as body fields.
        val clientParasmString = clientParams.toJsonString()

        val headParams = HashMap<String, String>()
        headParams.put("client-basic", clientParasmString)
        // The login token is read from the non-clear preference store under "login_authorization".
        headParams.put("authorization", Pref.getNonClear().getStringValue("login_authorization"))
        headParams.put("user-agent", "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)")
        val builder = Headers.Builder()
        // Every map entry is copied into OkHttp headers, in whatever order the HashMap iterates.
        for (key in headParams.keys) {
            val value = headParams[key]
            builder.add(key, value!!)
        }

        val headers = builder.build()

        val MEDIA_TYPE = MediaType.parse("application/json;charset=utf-8")
        val requestParam = JSONObject()
        // The body JSON tells the server to open the mode, verified by password, with the
        // encrypted value from aesFormatData.
        requestParam.put("operate", "open")
        requestParam.put("verifyMethod", "password")
        requestParam.put("verifyParam", aesFormatData(password))

        // A new client is built for each call, with 5-second connect, read and write timeouts.
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()

        val requestBody: RequestBody = RequestBody.create(MEDIA_TYPE, requestParam.toString())
        val request = Request.Builder().url(processURL)
            .headers(headers)
            .post(requestBody).build()
        // enqueue runs the callbacks on an OkHttp background thread, so every dialog, toast or
        // view change below goes through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            // A network failure or timeout only dismisses the dialog; the four fields keep their
            // digits.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loadingDialog?.dismiss()
                }
            }


            override fun onResponse(call: Call, response: Response) {
                try {
                    // Gson returns null for a null or empty body, which the else branch handles.
                    // Malformed JSON throws instead and reaches the catch.
                    val jsonString = response?.body()?.string()
                    val responseBean = Gson().fromJson(jsonString, ChildModeOperateBean::class.java)
                    if (responseBean != null) {
                        // Success needs both code 0 and body.success to be true. The tracker call
                        // runs on the background thread, and only navigation is posted to the UI
                        // thread.
                        if (responseBean.code == 0 && responseBean.body.success) {
                            YYTacker.onChildModeOpenSuccess()
                            runOnUiThread {
                                jumpToMain()
                            }
                        } else {
                            // On a server rejection, the server's message is shown, all four
                            // fields are emptied and focus is cleared from fields 2 to 4 and
                            // placed on field 1, so the entry restarts from the first field.
                            runOnUiThread {
                                Toast.makeText(this@ChildModeSettingPassAgainActivity, responseBean.message,Toast.LENGTH_SHORT).show()
                                findViewById<EditText>(R.id.pass_again_activity_1_et).setText("")
                                findViewById<EditText>(R.id.pass_again_activity_2_et).setText("")
                                findViewById<EditText>(R.id.pass_again_activity_2_et).clearFocus()
                                findViewById<EditText>(R.id.pass_again_activity_3_et).setText("")
                                findViewById<EditText>(R.id.pass_again_activity_3_et).clearFocus()
                                findViewById<EditText>(R.id.pass_again_activity_4_et).setText("")
                                findViewById<EditText>(R.id.pass_again_activity_4_et).clearFocus()

                                findViewById<EditText>(R.id.pass_again_activity_1_et).requestFocus()
                                loadingDialog?.dismiss()
                            }
                        }
                    } else {
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                    }
                } catch (exception: Exception) {
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    /**
     * Hides the keyboard, shows the success toast and posts an ExitChildEventBean with no func. It
     * then starts MainActivity and posts a reload request with needJump false and needReload true.
     * Both events are posted before finish(), while this activity still exists.
     */
    fun jumpToMain() {
        hideKeyboard(findViewById<EditText>(R.id.pass_again_activity_4_et))
        Toast.makeText(this@ChildModeSettingPassAgainActivity, "青少年模式开启成功",Toast.LENGTH_SHORT).show()
        EventBus.getDefault().post(ExitChildEventBean())
        val intent = Intent(this@ChildModeSettingPassAgainActivity, MainActivity::class.java)
        startActivity(intent)
        val needJumpToUserEvent = NeedJumpToMainUserEventBean()
        needJumpToUserEvent.funcName = "needJumpToUserEvent"
        needJumpToUserEvent.needJump = false
        needJumpToUserEvent.needReload = true
        EventBus.getDefault().post(needJumpToUserEvent)
        finish()
    }

    /**
     * Any previous dialog is dismissed and dropped first, so repeated calls never stack dialogs.
     * Only outside touches are disabled; the dialog stays cancelable by the back key.
     */
    private fun showLoadingDialog() {
        val layoutInflater: LayoutInflater = LayoutInflater.from(this)
        val loadingDialogView = layoutInflater.inflate(R.layout.main_loading_dialog, null, false)
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }

        loadingDialog = AlertDialog.Builder(this, R.style.main_theme_dialog)
            .setView(loadingDialogView)
            .create()

        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        // The size is applied after show(), once the dialog window has its layout.
        val layoutParams = loadingDialog?.window?.attributes
        // Example: 110 dp at density 3.0 gives 330 px for both width and height.
        layoutParams?.width = dip2px(this, 110f)
        layoutParams?.height = dip2px(this, 110f)
        loadingDialog?.window?.attributes = layoutParams
        // A dim amount of 0 keeps the screen behind the dialog from being darkened.
        loadingDialog?.window?.setDimAmount(0f)
    }

    /**
     * Adding 0.5 before truncation rounds positive values to the nearest pixel; for example, 110
     * dp at density 2.75 gives 302.5 + 0.5 = 303.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * 显示键盘
     */
    fun showKeyboard(view: View) {
        // The one-shot timer fires once after 500 ms and cancels itself inside run(), ending its
        // thread. The keyboard calls are posted back to the UI thread because TimerTask runs on
        // the timer's own thread.
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val inputManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(view, 2) // view为想获取焦点的editText
                    inputManager.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                }
            }
        }, 500)
    }

    /**
     * 隐藏键盘
     */
    fun hideKeyboard(view: View) {
        // 拿到InputMethodManager
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the given view's window token; jumpToMain passes field 4 just before finishing.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }
}
