/*
 * Binds a phone number by having the user type a four-character SMS code into four one-character
 * fields, one per field. onCreate reads the phone number, launch event and merge flag from the
 * intent, asks the server to send a code, and starts the resend countdown. Key, text and focus
 * listeners make the four fields act as one input: focus moves forward on typing and back on
 * delete. When the fourth field changes and all four are filled, the joined code is posted to the
 * bind endpoint behind a loading dialog. OkHttp callbacks run off the main thread, so view changes
 * and nextSendSecond updates go through runOnUiThread.
 */
package com.chat.qsai.business.main.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityBindSmsBinding
import com.chat.qsai.business.main.model.BindSmsCodeBean
import com.chat.qsai.business.main.model.SmsCodeBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.kotlinext.toJsonString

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

import org.json.JSONObject

class BindSmsActivity : InfiniteActivity<MainActivityBindSmsBinding>() {
    /**
     * Taken from the intent and may be null if the extra is missing. It is reused by the resend
     * button and by the bind request body.
     */
    private var phoneNumber: String? = ""
    /**
     * Countdown length in seconds. It starts at 60 and is replaced only by a positive
     * nextSendSecond from a successful send response. startTimeCountDown multiplies it by 1000, so
     * 60 gives a 60,000 ms timer.
     */
    private var nextSendSecond: Long = 60
    /**
     * Holds the timer most recently started by startTimeCountDown. onDestroy, the back button and
     * onSendCodeFailed cancel it.
     */
    private var timeCountDown: TimeCountDown? = null
    /**
     * Only the value 1 has an effect. It is forwarded on back navigation and makes jumpToMain
     * start MainActivity.
     */
    private var mIntentLaunchEvent = 0
    private var mIntentNeedMergeDialog = false
    /**
     * At most one dialog is referenced at a time. showLoadingDialog replaces it, and the bind
     * callbacks dismiss it.
     */
    private var loadingDialog: AlertDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the binding as the bindSmsActivity variable.
        binding?.bindSmsActivity = this
        phoneNumber = intent.getStringExtra("intent_phone_number")
        mIntentLaunchEvent = intent.getIntExtra("intent_launch_event", 0)
        mIntentNeedMergeDialog = intent.getBooleanExtra("intent_show_merge", false)
        initEditView()
        // A null or empty number skips the send request, but the countdown below still starts.
        phoneNumber?.let {
            if (!TextUtils.isEmpty(it)) {
                getSmsCode(it)
            }
        }

        // The countdown reads nextSendSecond now. The send response updates it through a post to
        // the main thread, which can only run after onCreate returns. So the first countdown uses
        // the value held here, 60 on a fresh start, and a server value only affects later
        // restarts.
        startTimeCountDown()
    }

    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_bind_sms
    }
    override fun onDestroy() {
        super.onDestroy()
        // Cancelling keeps onTick and onFinish from touching this activity's views after it is
        // destroyed.
        stopTimeCountDown()
    }

    override fun initViews() {
    }

    /**
     * Dispatches on view id. Ids other than the retrieve and back views do nothing.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.bind_sms_activity_retrieve_tv -> {
                // The countdown is restarted before the request so the retrieve text is hidden at
                // once. It uses whatever nextSendSecond the last send response left.
                startTimeCountDown()

                // The !! throws if the intent carried no phone number.
                reGetSmsCode(phoneNumber!!)
            }

            R.id.bind_sms_activity_back_tv -> {
                // Stops further ticks, since the activity finishes right after starting the phone
                // screen.
                timeCountDown?.cancel()
                // Returns to the phone entry screen with the number passed back under
                // intent_back_phone. The launch event and merge flag are added only when they are
                // 1 or true.
                val intent = Intent(this, BindPhoneNumberActivity::class.java)
                intent.putExtra("intent_back_phone", phoneNumber)
                if (mIntentLaunchEvent == 1) {
                    intent.putExtra("intent_launch_event", mIntentLaunchEvent)
                }
                if (mIntentNeedMergeDialog) {
                    intent.putExtra("intent_show_merge", mIntentNeedMergeDialog)
                }
                startActivity(intent)
                finish()
            }
        }
    }

    /**
     * Wires the four EditTexts into one code input. Key listeners handle delete-and-step-back,
     * text watchers step forward and split a two-character entry across neighbours, and focus
     * listeners redirect to the first empty earlier field. The watcher on the fourth field submits
     * the code.
     */
    fun initEditView() {

        // Focus is requested inside post so it runs once the view is attached and laid out.
        findViewById<EditText>(R.id.bind_sms_activity_1_et).post {
            findViewById<EditText>(R.id.bind_sms_activity_1_et).isFocusable = true
            findViewById<EditText>(R.id.bind_sms_activity_1_et).isFocusableInTouchMode = true
            findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
        }

        // The keyboard is shown 500 ms later by showKeyboard, after the posted focus request has
        // had time to run.
        showKeyboard(findViewById<EditText>(R.id.bind_sms_activity_1_et))
        // Each key listener consumes only delete; other keys, such as back, pass on as usual.
        findViewById<EditText>(R.id.bind_sms_activity_1_et).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                // The first field has no previous field, so delete only clears it.
                findViewById<EditText>(R.id.bind_sms_activity_1_et).setText("")
            }
            keyCode == KeyEvent.KEYCODE_DEL
        }
        // Delete clears the current field and moves focus to the previous one with the cursor at
        // its end. That field is cleared by the next delete. For example, with "1","2" and focus
        // on field 2, one delete leaves "1" with focus on field 1, and a second delete clears it.
        findViewById<EditText>(R.id.bind_sms_activity_2_et).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                findViewById<EditText>(R.id.bind_sms_activity_2_et).setText("")
                findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
                findViewById<EditText>(R.id.bind_sms_activity_1_et).setSelection(
                    findViewById<EditText>(R.id.bind_sms_activity_1_et).text.toString().trim().length
                )
            }
            keyCode == KeyEvent.KEYCODE_DEL
        }
        findViewById<EditText>(R.id.bind_sms_activity_3_et).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                findViewById<EditText>(R.id.bind_sms_activity_3_et).setText("")
                findViewById<EditText>(R.id.bind_sms_activity_2_et).requestFocus()
                findViewById<EditText>(R.id.bind_sms_activity_2_et).setSelection(
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).text.toString().trim().length
                )
            }
            keyCode == KeyEvent.KEYCODE_DEL
        }
        findViewById<EditText>(R.id.bind_sms_activity_4_et).setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                findViewById<EditText>(R.id.bind_sms_activity_4_et).setText("")
                findViewById<EditText>(R.id.bind_sms_activity_3_et).requestFocus()
                findViewById<EditText>(R.id.bind_sms_activity_3_et).setSelection(
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).text.toString().trim().length
                )
            }
            keyCode == KeyEvent.KEYCODE_DEL
        }

        // Forward movement for field 1. Once it holds a character, afterTextChanged moves focus to
        // field 2.
        findViewById<EditText>(R.id.bind_sms_activity_1_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // A second character in field 1 is split off. If field 1 holds "3" and the user
                // types "7", s is "37": field 1 is reset to "3" and field 2 receives "7" with the
                // cursor at its end. Characters past the second are dropped, so "378" keeps only
                // "3" and "7". The setText calls re-enter the watchers with one character each, so
                // this branch does not loop.
                if (s!!.length >= 2) {
                    findViewById<EditText>(R.id.bind_sms_activity_1_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).requestFocus()
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).setSelection(
                        findViewById<EditText>(R.id.bind_sms_activity_2_et).text.toString().trim().length
                    )
                }
            }
        })
        // Same forward-and-split handling as field 1, moving from field 2 to field 3.
        findViewById<EditText>(R.id.bind_sms_activity_2_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 2) {
                    findViewById<EditText>(R.id.bind_sms_activity_2_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).requestFocus()
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).setSelection(
                        findViewById<EditText>(R.id.bind_sms_activity_3_et).text.toString().trim().length
                    )
                }
            }
        })
        // Same forward-and-split handling, moving from field 3 to field 4.
        findViewById<EditText>(R.id.bind_sms_activity_3_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (!TextUtils.isEmpty(s.toString())) {
                    findViewById<EditText>(R.id.bind_sms_activity_4_et).requestFocus()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s!!.length >= 2) {
                    findViewById<EditText>(R.id.bind_sms_activity_3_et).setText(s.toString().substring(0, 1))
                    findViewById<EditText>(R.id.bind_sms_activity_4_et).requestFocus()
                    findViewById<EditText>(R.id.bind_sms_activity_4_et).setText(s.toString().substring(1, 2))
                    findViewById<EditText>(R.id.bind_sms_activity_4_et).setSelection(
                        findViewById<EditText>(R.id.bind_sms_activity_4_et).text.toString().trim().length
                    )
                }
            }
        })
        // Field 4 does not split input. After any change it reads all four fields and submits only
        // when every one is non-empty. For example, "1","2","3","4" joins to "1234". Clearing
        // field 4 after a failed bind fires this again, but the empty field blocks a resubmit.
        findViewById<EditText>(R.id.bind_sms_activity_4_et).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val code1 = findViewById<EditText>(R.id.bind_sms_activity_1_et).text.toString()
                val code2 = findViewById<EditText>(R.id.bind_sms_activity_2_et).text.toString()
                val code3 = findViewById<EditText>(R.id.bind_sms_activity_3_et).text.toString()
                val code4 = findViewById<EditText>(R.id.bind_sms_activity_4_et).text.toString()
                if (!TextUtils.isEmpty(code1) && !TextUtils.isEmpty(code2)
                    && !TextUtils.isEmpty(code3) && !TextUtils.isEmpty(code4)
                ) {
                    // The dialog is shown before the request is enqueued, so it is already up when
                    // a callback dismisses it.
                    showLoadingDialog()
                    val code = code1 + code2 + code3 + code4
                    verifyBindSmsCode(code)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        // These listeners ignore hasFocus, so they run on both gaining and losing focus. If an
        // earlier field is empty, focus is pulled back to the first empty one. Tapping field 3
        // with field 1 = "5" and field 2 empty moves focus to field 2.
        findViewById<EditText>(R.id.bind_sms_activity_2_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.bind_sms_activity_1_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
                    }
                }
            }
        findViewById<EditText>(R.id.bind_sms_activity_3_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.bind_sms_activity_1_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.bind_sms_activity_2_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_2_et).requestFocus()
                    }
                }
            }
        findViewById<EditText>(R.id.bind_sms_activity_4_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.bind_sms_activity_1_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.bind_sms_activity_2_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_2_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.bind_sms_activity_3_et).text.isEmpty()) {
                        findViewById<EditText>(R.id.bind_sms_activity_3_et).requestFocus()
                    }
                }
            }
    }

    /**
     * Asks the server to send a code to phoneNumber. The client-basic header is a JSON object of
     * cookie values (country_code and v, only when non-empty), a fixed from_site and the cid. It
     * is sent with the stored authorization and a user-agent holding the app version. A successful
     * reply can change the countdown length, and any other reply code is shown as a toast.
     */
    private fun getSmsCode(phoneNumber: String) {
        val getSms = AppManager.host + "gw/aigc-auth/v1/send/code"
        val cookieMap = Cookies.parseCookiesFromWeb()
        val v = cookieMap["v"] as String?
        val countryCode = cookieMap["country_code"] as String?
        val headerMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headerMap["country_code"] = countryCode
        }
        headerMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headerMap["v"] = v
        }
        headerMap["cid"] = StatUtil.getCid()
        // 生成header
        val clientBasic = headerMap.toJsonString()
        val headers = HashMap<String, String?>()
        headers["client-basic"] = clientBasic
        val authorization = Pref.nonClear.getStringValue("login_authorization")
        headers["authorization"] = authorization
        headers["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headerBuilder = Headers.Builder()
        for (field in headers.keys) {
            // Every header value must be non-null here, because the !! throws otherwise, including
            // when no authorization is stored.
            headerBuilder.add(field, headers[field]!!)
        }
        val headersParam = headerBuilder.build()
        // 生成body
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonParam = JSONObject()
        jsonParam.put("sendType", 12)
        jsonParam.put("sendMethod", 1)
        jsonParam.put("phoneCode", 86)
        jsonParam.put("phoneNum", phoneNumber)
        // A new client is built per call, with a 5-second limit each for connect, read and write.
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val body = RequestBody.create(JSON, jsonParam.toString())
        val okRequest: Request = Request.Builder()
            .url(getSms)
            .headers(headersParam)
            .post(body)
            .build()
        val okRequest1 = okRequest
        // Callbacks arrive on an OkHttp worker thread, which is why every UI or field update below
        // is wrapped in runOnUiThread.
        client.newCall(okRequest1).enqueue(object : Callback {
            // A network failure stops the countdown, shows resend and tells the user.
            override fun onFailure(call: Call, e: IOException) {
                onSendCodeFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // The body is read once here. Parse errors and any other exception are caught
                    // and reported below.
                    val responeBodyString = response.body()?.string()
                    // Gson returns null for a null body string, and that case falls through with
                    // no toast while the countdown keeps running.
                    val smsCodeBean = Gson().fromJson<SmsCodeBean>(responeBodyString, SmsCodeBean::class.java)
                    if (smsCodeBean != null) {
                        when (smsCodeBean.code) {
                            0 -> runOnUiThread {
                                // Only a positive value replaces nextSendSecond. Zero or a
                                // negative value keeps the previous length.
                                if (smsCodeBean.body.nextSendSecond > 0) {
                                    nextSendSecond = smsCodeBean.body.nextSendSecond
                                }
                            }
                            else -> runOnUiThread {
                                Toast.makeText(this@BindSmsActivity, smsCodeBean.message, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                } catch (e: Exception) {
                    onSendCodeFailed()
                }
            }
        })
    }

    /**
     * Sends the same request as getSmsCode except that sendType is 2. It is called from the
     * retrieve button after the countdown restarts. In this callback, an exception while reading
     * or parsing the reply is caught without a toast and without stopping the countdown.
     */
    private fun reGetSmsCode(phoneNumber: String) {
        val getSms = AppManager.host + "gw/aigc-auth/v1/send/code"
        val cookieMap = Cookies.parseCookiesFromWeb()
        val v = cookieMap["v"] as String?
        val countryCode = cookieMap["country_code"] as String?
        val headerMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headerMap["country_code"] = countryCode
        }
        headerMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headerMap["v"] = v
        }
        // 客户端特有的设置
        headerMap["cid"] = StatUtil.getCid()
        // 生成header
        val clientBasic = headerMap.toJsonString()
        val headers = HashMap<String, String?>()
        headers["client-basic"] = clientBasic
        // 客户端特有的设置
        val authorization = Pref.nonClear.getStringValue("login_authorization")
        headers["authorization"] = authorization
        headers["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headerBuilder = Headers.Builder()
        for (field in headers.keys) {
            headerBuilder.add(field, headers[field]!!)
        }
        val headersParam = headerBuilder.build()
        // 生成body
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonParam = JSONObject()
        jsonParam.put("sendType", 2)
        jsonParam.put("sendMethod", 1)
        jsonParam.put("phoneCode", 86)
        jsonParam.put("phoneNum", phoneNumber)
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val body = RequestBody.create(JSON, jsonParam.toString())
        val okRequest: Request = Request.Builder()
            .url(getSms)
            .headers(headersParam)
            .post(body)
            .build()
        val okRequest1 = okRequest
        client.newCall(okRequest1).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onSendCodeFailed()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val responeBodyString = response.body()?.string()
                    val smsCodeBean = Gson().fromJson<SmsCodeBean>(responeBodyString, SmsCodeBean::class.java)
                    if (smsCodeBean != null) {
                        when (smsCodeBean.code) {
                            // The UI thread is entered only when there is a positive value to
                            // store.
                            0 -> if (smsCodeBean.body.nextSendSecond > 0) {
                                runOnUiThread { nextSendSecond = smsCodeBean.body.nextSendSecond }
                            }
                            // Both listed codes and the else branch do the same thing: toast the
                            // server message.
                            26105 -> runOnUiThread {
                                Toast.makeText(this@BindSmsActivity, smsCodeBean.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            10600077 -> runOnUiThread {
                                Toast.makeText(this@BindSmsActivity, smsCodeBean.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                            else -> runOnUiThread {
                                Toast.makeText(this@BindSmsActivity, smsCodeBean.message, Toast.LENGTH_SHORT)
                                    .show()
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Posts the four-character code to the bind endpoint for phoneNumber. Compared with the send
     * requests, client-basic also carries device_id and the stored uid, and the body adds
     * verifyCode and bindSource. On success it writes two preference values and calls jumpToMain.
     * On a non-zero code it clears the fields so the user can type again.
     */
    private fun verifyBindSmsCode(smsCode: String) {
        val bindSms = AppManager.host + "gw/aigc-auth/sms/thirdParty/bind"
        val cookieMap = Cookies.parseCookiesFromWeb()
        val v = cookieMap["v"] as String?
        val countryCode = cookieMap["country_code"] as String?
        val headerMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headerMap["country_code"] = countryCode
        }
        headerMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headerMap["v"] = v
        }
        // cid and device_id are added only when non-null, so their keys are absent from
        // client-basic otherwise.
        if (StatUtil.getCid() != null) {
            headerMap["cid"] = StatUtil.getCid()
        }
        if (StatUtil.getDeviceId() != null) {
            headerMap["device_id"] = StatUtil.getDeviceId()
        }
        // 客户端特有的设置
        val uid: String? = Pref.nonClear.getLongValue("login_uid").toString()
        headerMap["uid"] = uid
        // 生成header
        val clientBasic = headerMap.toJsonString()
        val headers = HashMap<String, String?>()
        // HTTP header names are case-insensitive, so this capitalised name reaches the server as
        // the same header the send requests use.
        headers["Client-Basic"] = clientBasic
        // 客户端特有的设置
        val authorization = Pref.nonClear.getStringValue("login_authorization")
        headers["authorization"] = authorization
        headers["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headerBuilder = Headers.Builder()
        for (field in headers.keys) {
            headerBuilder.add(field, headers[field]!!)
        }
        val headersParam = headerBuilder.build()
        // 生成body
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonParam = JSONObject()
        jsonParam.put("sendType", 12)
        jsonParam.put("sendMethod", 1)
        jsonParam.put("verifyCode", smsCode)
        jsonParam.put("phoneCode", 86)
        jsonParam.put("phoneNum", phoneNumber)
        jsonParam.put("bindSource", 9)
        val client = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val body = RequestBody.create(JSON, jsonParam.toString())
        val okRequest1: Request = Request.Builder()
            .url(bindSms)
            .headers(headersParam)
            .post(body)
            .build()
        val okRequest2 = okRequest1
        client.newCall(okRequest2).enqueue(object : Callback {
            // A network failure only dismisses the dialog. The four digits stay in place, and
            // field 4's watcher fires only on a change, so the user must edit a field to submit
            // again.
            override fun onFailure(call: Call, e: IOException) {
                runOnUiThread {
                    loadingDialog?.dismiss()
                }
            }

            override fun onResponse(call: Call, response: Response) {
                // Recorded for every response that arrives, before the body is parsed.
                YYTacker.smsFinish(12)
                try {
                    val responeBodyString = response.body()?.string()
                    val bindSmsCodeBean = Gson().fromJson<BindSmsCodeBean>(responeBodyString, BindSmsCodeBean::class.java)
                    if (bindSmsCodeBean != null) {
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }

                        // The dialog dismissal above is posted to the UI thread, but this when
                        // runs on the callback thread. The code 0 branch writes preferences and
                        // calls jumpToMain without runOnUiThread.
                        when (bindSmsCodeBean.code) {
                            0 -> {
                                Pref.nonClear.putIntValue("login_can_exit", 1)
                                Pref.nonClear.putLongValue("login_bind_time", 100)
                                jumpToMain()
                            }
                            else -> runOnUiThread {
                                Toast.makeText(this@BindSmsActivity, bindSmsCodeBean.message, Toast.LENGTH_SHORT)
                                    .show()
                                findViewById<EditText>(R.id.bind_sms_activity_1_et).setText("")
                                findViewById<EditText>(R.id.bind_sms_activity_2_et).setText("")
                                findViewById<EditText>(R.id.bind_sms_activity_3_et).setText("")
                                findViewById<EditText>(R.id.bind_sms_activity_4_et).setText("")
                                findViewById<EditText>(R.id.bind_sms_activity_1_et).requestFocus()
                            }
                        }
                    } else {
                        // A null bean, such as from an empty body, only dismisses the dialog.
                        runOnUiThread {
                            loadingDialog?.dismiss()
                        }
                    }
                } catch (e: Exception) {
                    runOnUiThread {
                        loadingDialog?.dismiss()
                    }
                }
            }
        })
    }

    @SuppressLint("InflateParams")
    private fun showLoadingDialog() {
        val inflater = LayoutInflater.from(this)
        val view = inflater.inflate(R.layout.main_loading_dialog, null, false)
        if (loadingDialog != null) {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
        loadingDialog = AlertDialog.Builder(this, R.style.main_theme_dialog)
            .setView(view)
            .create()
        loadingDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        loadingDialog?.setCanceledOnTouchOutside(false)
        loadingDialog?.show()
        val params: WindowManager.LayoutParams? = loadingDialog?.window?.attributes
        params?.width = dip2px(this, 110f) //设置宽
        params?.height = dip2px(this, 110f) //设置高
        loadingDialog?.window?.attributes = params
        loadingDialog?.window?.setDimAmount(0f)
    }

    /**
     * Converts dp to pixels by multiplying by the display density and adding 0.5 before
     * truncating, which rounds to the nearest pixel. At density 2.625, 110 dp gives 288.75 + 0.5 =
     * 289.25, which becomes 289 px.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale = context.resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * With the merge flag set, opens MainActivity carrying the flag. Otherwise MainActivity is
     * opened only when the launch event is 1. This activity finishes in every case.
     */
    fun jumpToMain() {
        if (mIntentNeedMergeDialog) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("intent_show_merge", mIntentNeedMergeDialog)
            startActivity(intent)
            finish()
        } else {
            if (mIntentLaunchEvent == 1) {
                startActivity(Intent(this@BindSmsActivity, MainActivity::class.java))
            }
            finish()
        }
    }

    /**
     * Shows the time group and hides the retrieve text, then starts a new timer of nextSendSecond
     * * 1000 ms that ticks once per second.
     */
    private fun startTimeCountDown() {
        findViewById<Group>(R.id.bind_sms_activity_time_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.bind_sms_activity_retrieve_tv).visibility = View.GONE
        timeCountDown = null
        timeCountDown = TimeCountDown(nextSendSecond * 1000, 1000)
        timeCountDown?.start()
    }

    private fun stopTimeCountDown() {
        timeCountDown?.cancel()
    }

    private fun onSendCodeFailed() {
        runOnUiThread {
            // CountDownTimer.cancel does not call onFinish, so it is called directly to put the
            // retrieve text back straight away.
            stopTimeCountDown()
            timeCountDown?.onFinish()
            Toast.makeText(this@BindSmsActivity, "验证码发送失败", Toast.LENGTH_SHORT).show()
        }
    }
    /**
     * An inner class, so its callbacks can reach this activity's views through findViewById.
     */
    inner class TimeCountDown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 1 is added to show the seconds still in progress.
            // With 4,300 ms left it shows 5, and the last second shows 1 rather than 0 before
            // onFinish hides the group.
            findViewById<TextView>(R.id.bind_sms_activity_time_tv).text =
                "" + (millisUntilFinished / 1000 + 1)
        }

        override fun onFinish() {
            // Swaps the timer display for the retrieve text so another code can be requested.
            findViewById<Group>(R.id.bind_sms_activity_time_group).visibility = View.GONE
            findViewById<TextView>(R.id.bind_sms_activity_retrieve_tv).visibility = View.VISIBLE
        }
    }


    /**
     * Schedules a one-shot Timer task 500 ms ahead. The task cancels its Timer so the timer thread
     * ends, then switches to the UI thread to force the soft keyboard open for view.
     */
    fun showKeyboard(view: View) {
        // 延迟 500ms 执行任务
        val timer = Timer()
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val inputManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED)
                    inputManager.toggleSoftInput(
                        InputMethodManager.SHOW_FORCED,
                        InputMethodManager.HIDE_IMPLICIT_ONLY
                    )
                }
            }
        }, 500)
    }
    /**
     * Opens AvatarChangeActivity with user_login_type 1 and the given merge flag. It does not
     * finish this activity.
     */
    fun jumpToAvatarChange(isShowMerge: Boolean) {
        val intent = Intent(this, AvatarChangeActivity::class.java)
        intent.putExtra("user_login_type", 1)
        intent.putExtra("intent_show_merge", isShowMerge)
        startActivity(intent)
    }

}
