/*
 * Runs a four-box SMS code screen: it asks the server to send a code to the phone number from the
 * intent, shows a resend countdown, collects one digit per box, and posts the joined code to a
 * login endpoint. The four EditText boxes are wired together so typing moves focus forward, delete
 * moves it back, and a change to the fourth box with all boxes filled calls showLoadingDialog and
 * then verifySmsCode. A successful login writes the profile and token into Pref and web cookies,
 * and askForMergeData then reads those stored values for its own request before it decides whether
 * to open MainActivity and finish. Network calls run on OkHttp worker threads, and their toasts,
 * dialog and view changes are posted back through runOnUiThread. The loading dialog shown when the
 * code is sent is dismissed by whichever response or failure ends the flow.
 */
package com.chat.qsai.business.main.view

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
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.Group

import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker

import com.blankj.utilcode.util.AppUtils
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivitySmsBinding
import com.chat.qsai.business.main.model.MergeDataBean
import com.chat.qsai.business.main.model.SmsCodeBean
import com.chat.qsai.business.main.model.VerifySmsCodeBean
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.google.gson.Gson
import com.yy.android.library.kit.util.kotlinext.toJsonString
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginSuccessToH5Event

import java.io.IOException
import java.util.HashMap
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

/**
 * Fields below are shared between UI callbacks and OkHttp responses. The responses change them
 * only inside runOnUiThread blocks, but askForMergeData reads mIntentLaunchEvent from its worker
 * thread.
 */
class SmsActivity : InfiniteActivity<MainActivitySmsBinding>() {
    /**
     * Launch flag from the intent. After a login where no merge wait is needed, askForMergeData
     * opens MainActivity only when this equals 1; with any other value it only finishes.
     */
    private var mIntentLaunchEvent = 0
    /**
     * Countdown length in seconds, 60 by default. A positive nextSendSecond from a send-code
     * response replaces it. A countdown that is already running keeps its own length, so the new
     * value takes effect at the next startTimeCountDown call. For example, a server value of 45
     * gives a 45-second countdown after the next retrieve tap.
     */
    private var nextSendSecond: Long = 60
    /**
     * Number taken from the intent. It goes into the send, resend and login request bodies, and it
     * is handed back to OtherTelLoginActivity when the user leaves with the back view.
     */
    private var phoneNumber: String? = ""
    /**
     * Holds at most one loading dialog at a time. showLoadingDialog dismisses any earlier one
     * before creating a new one, and each network callback dismisses it only inside runOnUiThread.
     */
    private var loadingDialog: AlertDialog? = null
    /**
     * The running resend countdown. Each startTimeCountDown replaces it, and the back view and
     * onDestroy cancel it.
     */
    private var timeCountDown: TimeCountDown? = null
    /**
     * Mirrors the isNewAccount flag of the last successful login response; it is written on the UI
     * thread.
     */
    private var isNewAccount = false
    override fun initViews() {}
    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_sms
    }

    /**
     * The first send request and the countdown are independent. The countdown starts at once with
     * the current nextSendSecond, which is still 60 here because the send response arrives later
     * on a worker thread.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hands this activity to the layout binding as its smsActivity variable, so the layout can
        // reach onViewClick.
        binding?.smsActivity = this


        phoneNumber = intent.getStringExtra("intent_phone_number")
        // A missing or empty extra skips the send request. The countdown below still starts, and
        // the retrieve view stays hidden until it ends.
        if (phoneNumber != null && !TextUtils.isEmpty(phoneNumber)) {
            getSmsCode(phoneNumber!!)
        }

        // Defaults to 0 when the extra is absent, which means MainActivity is not opened after a
        // no-wait login.
        mIntentLaunchEvent = intent.getIntExtra("intent_launch_event", 0)


        initEditView()
        startTimeCountDown()
    }

    /**
     * Cancels the countdown so that its onTick and onFinish stop touching the views of a destroyed
     * activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        stopTimeCountDown()
    }

    /**
     * Click handler for the back and retrieve views. Any other view id falls through with no
     * effect.
     */
    fun onViewClick(view: View) {
        when (view.id) {
            R.id.sms_activity_back_tv -> {
                // The timer is cancelled before leaving so that no tick lands after finish. The
                // number travels back as intent_back_phone, and this screen finishes instead of
                // staying on the back stack.
                if (timeCountDown != null) {
                    timeCountDown!!.cancel()
                }
                val intent =
                    Intent(this, OtherTelLoginActivity::class.java)
                intent.putExtra("intent_back_phone", phoneNumber)
                startActivity(intent)
                finish()
            }
            R.id.sms_activity_retrieve_tv -> {
                // The retrieve view is visible only after TimeCountDown.onFinish.
                // startTimeCountDown hides it again before the resend request goes out, so a
                // second tap cannot fire while the new countdown runs.
                startTimeCountDown()
                reGetSmsCode(phoneNumber!!)
            }
        }
    }

    /**
     * Wires the four boxes to act as one code input: initial focus, delete keys that step
     * backward, text watchers that step forward and split overflow, and focus listeners that send
     * the caret to the earliest empty box.
     */
    private fun initEditView() {
        // The focus request is posted to the view's message queue so it runs after the view is
        // attached and laid out. The keyboard is raised separately by showKeyboard after its own
        // 500 ms delay.
        findViewById<EditText>(R.id.sms_activity_1_et)
            .post(Runnable {
                findViewById<EditText>(R.id.sms_activity_1_et).isFocusable = true
                findViewById<EditText>(R.id.sms_activity_1_et).isFocusableInTouchMode = true
                findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()
            })
        showKeyboard(findViewById(R.id.sms_activity_1_et))
        // Only delete events are consumed; other keys pass on to the field. On the
        // first field, delete just clears it, since there is no earlier field.
        findViewById<EditText>(R.id.sms_activity_1_et).setOnKeyListener(
            View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.sms_activity_1_et).setText("")
                }
                keyCode == KeyEvent.KEYCODE_DEL
            })

        // Delete on box 2 empties it and moves focus to box 1, with the caret after box 1's
        // trimmed text, for example after its single digit. Returning true for delete stops the
        // EditText from applying its own delete on top of this.
        findViewById<EditText>(R.id.sms_activity_2_et).setOnKeyListener(

            View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.sms_activity_2_et).setText("")
                    findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()
                    findViewById<EditText>(R.id.sms_activity_1_et).setSelection(
                        findViewById<EditText>(R.id.sms_activity_1_et).text.toString().trim().length
                    )
                }
                keyCode == KeyEvent.KEYCODE_DEL
            })

        // Same backward step from box 3 to box 2. Only the delete key is consumed; other keys
        // reach the field.
        findViewById<EditText>(R.id.sms_activity_3_et).setOnKeyListener(

            View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.sms_activity_3_et).setText("")
                    findViewById<EditText>(R.id.sms_activity_2_et).requestFocus()
                    findViewById<EditText>(R.id.sms_activity_2_et).setSelection(
                        findViewById<EditText>(R.id.sms_activity_2_et).text.toString().trim().length
                    )
                }
                keyCode == KeyEvent.KEYCODE_DEL
            })

        // Same backward step from box 4 to box 3. Enter returns false below, so it is not
        // consumed.
        findViewById<EditText>(R.id.sms_activity_4_et).setOnKeyListener(

            View.OnKeyListener { v, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN) {
                    findViewById<EditText>(R.id.sms_activity_4_et).setText("")
                    findViewById<EditText>(R.id.sms_activity_3_et).requestFocus()
                    findViewById<EditText>(R.id.sms_activity_3_et).setSelection(
                        findViewById<EditText>(R.id.sms_activity_3_et).text.toString().trim().length
                    )
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.action == KeyEvent.ACTION_DOWN) { //回车键
                }
                keyCode == KeyEvent.KEYCODE_DEL
            })

        // Watcher that keeps box 1 to one character and moves focus on once the box holds text.
        findViewById<EditText>(R.id.sms_activity_1_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // Suppose box 1 holds "5" and the user types "7", so s is "57". Box 1 is reset
                    // to "5", box 2 is focused and given "7", and its caret is placed after the
                    // "7". Only the second character moves on, so pasting "1234" here leaves "1"
                    // and "2" and drops "34". The inner setText runs this watcher again with
                    // length 1, which ends the nesting.
                    if (s?.length!! >= 2) {
                        findViewById<EditText>(R.id.sms_activity_1_et)
                            .setText(s.toString().substring(0, 1))
                        findViewById<EditText>(R.id.sms_activity_2_et).requestFocus()
                        findViewById<EditText>(R.id.sms_activity_2_et)
                            .setText(s.toString().substring(1, 2))
                        findViewById<EditText>(R.id.sms_activity_2_et).setSelection(
                            findViewById<EditText>(R.id.sms_activity_2_et).text.toString()
                                .trim().length
                        )
                    }
                }

                // Any non-empty content in box 1 sends focus to box 2. Clearing box 1 leaves focus
                // where it is, so a reset can refocus box 1 itself.
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        findViewById<EditText>(R.id.sms_activity_2_et).requestFocus()
                    }
                }
            })

        // Box 2 uses the same one-character rule, with its overflow going into box 3.
        findViewById<EditText>(R.id.sms_activity_2_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The same split as box 1's: box 2 keeps its first character and box 3
                    // receives the second.
                    if (s?.length!! >= 2) {
                        findViewById<EditText>(R.id.sms_activity_2_et)
                            .setText(s.toString().substring(0, 1))
                        findViewById<EditText>(R.id.sms_activity_3_et).requestFocus()
                        findViewById<EditText>(R.id.sms_activity_3_et)
                            .setText(s.toString().substring(1, 2))
                        findViewById<EditText>(R.id.sms_activity_3_et).setSelection(
                            findViewById<EditText>(R.id.sms_activity_3_et).text.toString()
                                .trim().length
                        )
                    }
                }

                // A filled box 2 hands focus to box 3. Box 3's focus listener then sends focus
                // back if box 1 or box 2 is empty.
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        findViewById<EditText>(R.id.sms_activity_3_et).requestFocus()
                    }
                }
            })

        findViewById<EditText>(R.id.sms_activity_3_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    // The same split again, moving box 3's second character into box 4. Setting
                    // box 4's text this way also runs box 4's completion check.
                    if (s?.length!! >= 2) {
                        findViewById<EditText>(R.id.sms_activity_3_et)
                            .setText(s.toString().substring(0, 1))
                        findViewById<EditText>(R.id.sms_activity_4_et).requestFocus()
                        findViewById<EditText>(R.id.sms_activity_4_et)
                            .setText(s.toString().substring(1, 2))
                        findViewById<EditText>(R.id.sms_activity_4_et).setSelection(
                            findViewById<EditText>(R.id.sms_activity_4_et).text.toString()
                                .trim().length
                        )
                    }
                }

                // A filled box 3 hands focus to box 4.
                override fun afterTextChanged(s: Editable?) {
                    if (!TextUtils.isEmpty(s.toString())) {
                        findViewById<EditText>(R.id.sms_activity_4_et).requestFocus()
                    }
                }
            })

        // Box 4 has no split. Its watcher is the only place a verification starts.
        findViewById<EditText>(R.id.sms_activity_4_et).addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    // All four boxes are read on every box 4 change. The check runs only on box 4
                    // edits, and the focus listeners below steer entry so that box 4 is normally
                    // the last box filled.
                    val data1 =
                        findViewById<EditText>(R.id.sms_activity_1_et).text.toString()
                    val data2 =
                        findViewById<EditText>(R.id.sms_activity_2_et).text.toString()
                    val data3 =
                        findViewById<EditText>(R.id.sms_activity_3_et).text.toString()
                    val data4 =
                        findViewById<EditText>(R.id.sms_activity_4_et).text.toString()
                    // Nothing is sent until all four boxes are non-empty. When a failed login
                    // resets the boxes, emptying box 4 runs this check again, but it finds empty
                    // boxes and sends no second request.
                    if (!TextUtils.isEmpty(data1) && !TextUtils.isEmpty(data2) && !TextUtils.isEmpty(
                            data3
                        ) && !TextUtils.isEmpty(data4)
                    ) {
                        showLoadingDialog()
                        // The boxes are joined in order, for example "1", "2", "3", "4" gives
                        // "1234". The loading dialog is shown first and stays up until a verify or
                        // merge callback dismisses it.
                        val smsCode = data1 + data2 + data3 + data4
                        verifySmsCode(smsCode)
                    }
                }
            })

        // Box 1 needs no redirect because no box comes before it.
        findViewById<EditText>(R.id.sms_activity_1_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {}
            }

        // The listener fires when box 2 gains or loses focus, since hasFocus is ignored. Whenever
        // box 1 is empty at that moment, focus returns to box 1, so digits are entered from the
        // left.
        findViewById<EditText>(R.id.sms_activity_2_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.sms_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()
                    }
                }
            }

        // Box 3 redirects to the earliest empty box among 1 and 2, checked in that order.
        findViewById<EditText>(R.id.sms_activity_3_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.sms_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.sms_activity_2_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_2_et).requestFocus()
                    }
                }
            }

        // Box 4 checks boxes 1, 2 and 3 in order. For example, with box 1 = "1", box 2 empty and
        // box 3 = "3", focus goes to box 2.
        findViewById<EditText>(R.id.sms_activity_4_et).onFocusChangeListener =
            object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (findViewById<EditText>(R.id.sms_activity_1_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.sms_activity_2_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_2_et).requestFocus()
                    } else if (findViewById<EditText>(R.id.sms_activity_3_et).text.length == 0) {
                        findViewById<EditText>(R.id.sms_activity_3_et).requestFocus()
                    }
                }
            }
    }


    /**
     * Builds the request shape that reGetSmsCode and verifySmsCode repeat: a client-basic JSON
     * header, the stored authorization token, and a user-agent built from the app version name. It
     * then posts a fixed send-code body with the given number and handles the reply on an OkHttp
     * thread.
     */
    private fun getSmsCode(phoneNumber: String) {
        val url = AppManager.getHost() + "gw/aigc-auth/v1/send/code"
        // The v and country_code cookie values go into client-basic only when they are non-null
        // and non-empty. from_site and cid are always set.
        val parseCookiesFromWeb: Map<String, String?> = Cookies.parseCookiesFromWeb()
        var v: String? = parseCookiesFromWeb["v"]
        var countryCode: String? = parseCookiesFromWeb["country_code"]
        val headMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headMap["country_code"] = countryCode
        }
        headMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headMap["v"] = v
        }
        headMap["cid"] = StatUtil.getCid()
        // The header map is serialized once with toJsonString and sent whole as the client-basic
        // header value.
        val basicString = headMap.toJsonString()
        val bodyHeadMap: MutableMap<String, String?> = HashMap()
        bodyHeadMap["client-basic"] = basicString
        // Uses the token that verifySmsCode stores under login_authorization after a successful
        // login, so it is the token from the previous login, if there was one.
        bodyHeadMap["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        bodyHeadMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headBuild = Headers.Builder()
        // Each entry in bodyHeadMap becomes one request header.
        for (key in bodyHeadMap.keys) {
            headBuild.add(key, bodyHeadMap[key]!!)
        }
        val headers = headBuild.build()
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonObject = JSONObject()
        // The body fields are constants except phoneNum, which comes from the parameter.
        jsonObject.put("sendType", 2)
        jsonObject.put("sendMethod", 1)
        jsonObject.put("phoneCode", 86)
        jsonObject.put("phoneNum", phoneNumber)
        // Builds a new client for each call, with 5-second connect, read and write timeouts. A
        // timeout surfaces in onFailure as an IOException.
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS).build()
        val body: RequestBody = RequestBody.create(JSON, jsonObject.toString())
        val requestBuild = Request.Builder()
        val request = requestBuild.url(url).headers(headers).post(body).build()
        // enqueue runs the call on OkHttp's dispatcher thread, so the callbacks below post any
        // toast or field change through runOnUiThread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body()
                    if (body != null) {
                        val reBody = body.string()
                        // body.string() reads and closes the response body, so it can be consumed
                        // only once. Read or parse errors fall into the empty catch below.
                        val dataBody = Gson().fromJson(reBody, SmsCodeBean::class.java)

                        if (dataBody != null) {
                            // Code 0 updates nextSendSecond on the UI thread, but only with a
                            // positive value; a value of zero or less keeps the old one. Any other
                            // code shows the server's message as a toast.
                            if (dataBody.code == 0) {
                                runOnUiThread {
                                    if (dataBody.body.nextSendSecond > 0) {
                                        nextSendSecond = dataBody.body.nextSendSecond
                                    }
                                }
                            } else {
                                runOnUiThread {
                                    Toast.makeText(
                                        this@SmsActivity,
                                        dataBody.message, Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Sends the same request as getSmsCode, for the retrieve view. It differs only in how it reads
     * the reply.
     */
    private fun reGetSmsCode(phoneNumber: String) {
        val url = AppManager.getHost() + "gw/aigc-auth/v1/send/code"
        val parseCookiesFromWeb: Map<String, String?> = Cookies.parseCookiesFromWeb()
        var v: String? = parseCookiesFromWeb["v"]
        var countryCode: String? = parseCookiesFromWeb["country_code"]
        val headMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headMap["country_code"] = countryCode
        }
        headMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headMap["v"] = v
        }
        headMap["cid"] = StatUtil.getCid()
        val basicString = headMap.toJsonString()
        val bodyHeadMap: MutableMap<String, String?> = HashMap()
        bodyHeadMap["client-basic"] = basicString
        bodyHeadMap["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        bodyHeadMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headBuild = Headers.Builder()
        for (key in bodyHeadMap.keys) {
            headBuild.add(key, bodyHeadMap[key]!!)
        }
        val headers = headBuild.build()
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonObject = JSONObject()
        jsonObject.put("sendType", 2)
        jsonObject.put("sendMethod", 1)
        jsonObject.put("phoneCode", 86)
        jsonObject.put("phoneNum", phoneNumber)
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS).build()
        val body: RequestBody = RequestBody.create(JSON, jsonObject.toString())
        val requestBuild = Request.Builder()
        val request = requestBuild.url(url).headers(headers).post(body).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {}
            override fun onResponse(call: Call, response: Response) {
                try {
                    val body = response.body()
                    if (body != null) {
                        val reBody = body.string()
                        val dataBody = Gson().fromJson(reBody, SmsCodeBean::class.java)

                        if (dataBody != null) {
                            // Code 0 updates the interval. Every other code, including 26105 and
                            // 10600077, shows the server's message as a short toast, so the three
                            // non-zero branches behave the same.
                            when(dataBody.code){
                                0 ->{
                                    if (dataBody.body.nextSendSecond > 0) {
                                        // The positive check runs on the worker thread; only the
                                        // assignment is posted to the UI thread.
                                        runOnUiThread { nextSendSecond = dataBody.body.nextSendSecond }
                                    }
                                }
                                26105 ->runOnUiThread {
                                    Toast.makeText(
                                        this@SmsActivity,
                                        dataBody.message, Toast.LENGTH_SHORT
                                    ).show()
                                }
                                10600077 ->runOnUiThread {
                                    Toast.makeText(
                                        this@SmsActivity,
                                        dataBody.message, Toast.LENGTH_SHORT
                                    ).show()
                                }
                                else ->{
                                    runOnUiThread {
                                        Toast.makeText(
                                            this@SmsActivity,
                                            dataBody.message, Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                            }

                        }
                    }
                } catch (e: Exception) {
                }
            }
        })
    }

    /**
     * Posts the joined code and phoneNumber to the login endpoint. The headers are built as in
     * getSmsCode, so the authorization sent is whatever token was stored before this login.
     */
    private fun verifySmsCode(smsCode: String) {
        val url: String = AppManager.getHost() + "gw/aigc-auth/v1/login"
        val parseCookiesFromWeb: Map<String, String?> = Cookies.parseCookiesFromWeb()
        var v: String? = parseCookiesFromWeb["v"]
        var countryCode: String? = parseCookiesFromWeb["country_code"]
        val headMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headMap["country_code"] = countryCode
        }
        headMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headMap["v"] = v
        }
        headMap["cid"] = StatUtil.getCid()
        val basicString = headMap.toJsonString()
        val bodyHeadMap: MutableMap<String, String?> = HashMap()
        bodyHeadMap["client-basic"] = basicString
        bodyHeadMap["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        bodyHeadMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headBuild = Headers.Builder()
        for (key in bodyHeadMap.keys) {
            headBuild.add(key, bodyHeadMap[key]!!)
        }
        val headers = headBuild.build()
        val JSON = MediaType.parse("application/json;charset=utf-8")
        val jsonObject = JSONObject()
        // loginType and phoneCode are constants. verifyCode is the four-character string joined in
        // box 4's watcher.
        jsonObject.put("loginType", 1)
        jsonObject.put("verifyCode", smsCode)
        jsonObject.put("phoneCode", 86)
        jsonObject.put("phoneNum", phoneNumber)
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS).build()
        val body: RequestBody = RequestBody.create(JSON, jsonObject.toString())
        val requestBuild = Request.Builder()
        val request = requestBuild.url(url).headers(headers).post(body)
            .build()
        client.newCall(request)
            .enqueue(object : Callback {
                // On a transport failure, including a timeout, only the dialog is dismissed. The
                // boxes keep their digits, and a new edit to box 4 sends again.
                override fun onFailure(call: Call, e: IOException) {
                    /**Post http request failure  */
                    runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
                }

                override fun onResponse(call: Call, response: Response) {

                    // This tracking call runs for every HTTP response, whatever its code, before
                    // the body is parsed.
                    YYTacker.smsFinish(2)

                    try {
                        val body = response.body()
                        if (body != null) {
                            val reBody = body.string()
                            // Gson returns null for an empty string, which leads to the
                            // dismiss-only branch below.
                            val dataBody = Gson().fromJson(reBody, VerifySmsCodeBean::class.java)

                            if (dataBody != null) {
                                if (dataBody.code == 0) {


                                    // On code 0, the profile fields are written to the
                                    // non-clearing Pref store on the UI thread, followed by
                                    // cookies, tracking, the event and the merge request, in that
                                    // order.
                                    runOnUiThread {
                                        Pref.getNonClear().putStringValue(
                                            "login_phone",
                                            dataBody.body.userProfileDTO.loginPhone
                                        )
                                        Pref.getNonClear().putStringValue(
                                            "login_nickname",
                                            dataBody.body.userProfileDTO.nickname
                                        )
                                        Pref.getNonClear().putStringValue(
                                            "login_display_nickname",
                                            dataBody.body.userProfileDTO.displayNickName
                                        )
                                        // headIcon is stored only when it is non-null, so a null
                                        // icon leaves any earlier stored icon in place.
                                        if (dataBody.body.userProfileDTO.headIcon != null) {
                                            Pref.getNonClear().putStringValue(
                                                "login_head_icon",
                                                dataBody.body.userProfileDTO.headIcon
                                            )
                                        }

                                        Pref.getNonClear().putLongValue(
                                            "login_bind_time",
                                            dataBody.body.userProfileDTO.bindPhoneAt
                                        )
                                        // The uid is kept both as a long preference and as a web
                                        // cookie string. askForMergeData reads login_uid back into
                                        // its client-basic header.
                                        Pref.getNonClear().putLongValue(
                                            "login_uid",
                                            dataBody.body.userProfileDTO.uid
                                        )
                                        Cookies.putCookieToWeb(
                                            "uid",
                                            "" + dataBody.body.userProfileDTO.uid
                                        )

                                        Pref.getNonClear().putBooleanValue(
                                            "login_is_guest",
                                            dataBody.body.userProfileDTO.isGuest
                                        )

                                        Pref.getNonClear().putIntValue(
                                            "login_register_source",
                                            dataBody.body.userProfileDTO.registerSource
                                        )
                                        // login_can_exit is set to 1 on every successful login.
                                        Pref.getNonClear().putIntValue("login_can_exit", 1)
                                        // The new token must be stored before askForMergeData
                                        // runs, because that request reads login_authorization for
                                        // its header. Moving this below the askForMergeData call
                                        // would send the old token.
                                        Pref.getNonClear().putStringValue(
                                            "login_authorization",
                                            dataBody.body.userProfileDTO.authorization
                                        )
                                        // The same token is also set as an Authorization cookie on
                                        // AppManager.getTopDomain(), so web pages on that domain
                                        // carry it.
                                        Cookies.putCookieToWeb(
                                            "Authorization",
                                            dataBody.body.userProfileDTO.authorization,
                                            AppManager.getTopDomain(),
                                            null,
                                            true
                                        )

                                        // The whole profile object is also kept as JSON under
                                        // login_info_data, alongside the individual keys written
                                        // above.
                                        Pref.getNonClear().putStringValue(
                                            "login_info_data",
                                            dataBody.body.userProfileDTO.toJsonString()
                                        )

                                        // The login-success event is always sent. The register
                                        // event is added only when the profile is marked as a new
                                        // account.
                                        YYTacker.clickLoginSuccess(
                                            dataBody.body.userProfileDTO.uid,
                                            1
                                        )
                                        if (dataBody.body.userProfileDTO.isNewAccount) {//注册用户
                                            YYTacker.clickLoginRegisterSuccess(
                                                dataBody.body.userProfileDTO.uid,
                                                1
                                            )
                                            isNewAccount = true
                                        } else {
                                            isNewAccount = false
                                        }

                                        // postSticky keeps the event in EventBus, so a subscriber
                                        // that registers later still receives the login notice
                                        // with funName web.message.login.
                                        val yyWebLoginSuccessToH5Event =
                                            YYWebLoginSuccessToH5Event()
                                        yyWebLoginSuccessToH5Event.funName =
                                            "web.message.login"
                                        EventBus.getDefault()
                                            .postSticky(yyWebLoginSuccessToH5Event)


                                        // Uses box 4's window token to hide the keyboard, which
                                        // requires box 4 to still be attached.
                                        hideKeyboard(findViewById(R.id.sms_activity_4_et))

                                        // The loading dialog stays up here. askForMergeData
                                        // dismisses it when its own response or failure arrives.
                                        askForMergeData()
                                    }
                                } else if (dataBody.code == 10600060) {
                                    // Each non-zero code runs the same reset. A fixed message is
                                    // shown for 10600060 and 10600051, and the server's message
                                    // for any other code. All boxes are then emptied, boxes 2 to 4
                                    // lose focus, box 1 is refocused and the dialog is dismissed.
                                    runOnUiThread {
                                        Toast.makeText(
                                            this@SmsActivity,
                                            "验证码已过期，请重新获取验证码",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        // Box 1 is emptied first, so the focus listeners fired by
                                        // the clearFocus calls on boxes 2 to 4 find it empty and
                                        // send focus there. Emptying box 4 reruns its watcher,
                                        // which sees empty boxes and sends nothing.
                                        findViewById<EditText>(R.id.sms_activity_1_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_3_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_3_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_4_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_4_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()

                                        if (loadingDialog != null) loadingDialog!!.dismiss()
                                    }
                                } else if (dataBody.code == 10600051) {
                                    runOnUiThread {
                                        Toast.makeText(
                                            this@SmsActivity,
                                            "验证码错误，请检查后再试",
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        findViewById<EditText>(R.id.sms_activity_1_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_3_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_3_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_4_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_4_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()

                                        if (loadingDialog != null) loadingDialog!!.dismiss()
                                    }
                                } else {
                                    runOnUiThread {
                                        Toast.makeText(
                                            this@SmsActivity,
                                            dataBody.message,
                                            Toast.LENGTH_SHORT
                                        ).show()
                                        findViewById<EditText>(R.id.sms_activity_1_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_2_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_3_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_3_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_4_et).setText("")
                                        findViewById<EditText>(R.id.sms_activity_4_et).clearFocus()
                                        findViewById<EditText>(R.id.sms_activity_1_et).requestFocus()

                                        if (loadingDialog != null) loadingDialog!!.dismiss()
                                    }
                                }
                            } else {
                                // An unparseable reply only dismisses the dialog; the boxes keep
                                // their digits.
                                runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
                            }
                        } else {
                            runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
                        }
                    } catch (e: Exception) {
                        // Exceptions thrown on this worker thread while reading or parsing only
                        // dismiss the dialog. Code already posted with runOnUiThread runs later,
                        // outside this catch.
                        runOnUiThread {
                            if (loadingDialog != null) loadingDialog!!.dismiss()
                        }
                    }
                }
            })
    }

    /**
     * Only finishes this activity; it does not start MainActivity.
     */
    fun jumpToMain() {
        finish()
    }

    /**
     * Opens AvatarChangeActivity with login type 1 and the merge flag given. This activity stays
     * on the stack.
     */
    fun jumpToAvatarChange(isShowMerge: Boolean) {
        val intent = Intent(this, AvatarChangeActivity::class.java)
        intent.putExtra("user_login_type", 1)
        intent.putExtra("intent_show_merge", isShowMerge)
        startActivity(intent)
    }

    /**
     * Sends a request to the merge endpoint after login. Its client-basic header adds the uid that
     * verifySmsCode just stored, and cid is included only when StatUtil returns a non-null value.
     */
    private fun askForMergeData() {
        val url: String = AppManager.getHost() + "gw/chatbot-center/qiushi/home/start/merge"
        val parseCookiesFromWeb: Map<String, String?> = Cookies.parseCookiesFromWeb()
        val v: String? = parseCookiesFromWeb["v"]
        val countryCode: String? = parseCookiesFromWeb["country_code"]
        val headMap: MutableMap<String, String?> = HashMap()
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            headMap["country_code"] = countryCode
        }
        headMap["from_site"] = "qiushi-ai"
        if (v != null && !TextUtils.isEmpty(v)) {
            headMap["v"] = v
        }
        if (StatUtil.getCid() != null) {
            headMap["cid"] = StatUtil.getCid()
        }
        headMap["uid"] = "" + Pref.getNonClear().getLongValue("login_uid")
        val basicString = headMap.toJsonString()
        val bodyHeadMap: MutableMap<String, String?> = HashMap()
        // The capitalization differs from the other requests, but HTTP header names are
        // case-insensitive, so the server reads the same header.
        bodyHeadMap["Client-Basic"] = basicString
        bodyHeadMap["authorization"] =
            Pref.getNonClear().getStringValue("login_authorization")
        bodyHeadMap["user-agent"] = "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)"
        val headBuild = Headers.Builder()
        for (key in bodyHeadMap.keys) {
            headBuild.add(key, bodyHeadMap[key]!!)
        }
        val headers = headBuild.build()
        val client: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(5000, TimeUnit.MILLISECONDS)
            .readTimeout(5000, TimeUnit.MILLISECONDS)
            .writeTimeout(5000, TimeUnit.MILLISECONDS)
            .build()
        val requestBuild = Request.Builder()
        // No method or body is set, so Request.Builder sends a GET.
        val request: Request = requestBuild.url(url).headers(headers)
            .build()
        client.newCall(request)
            .enqueue(object : Callback {
                // A failure dismisses the dialog and leaves this activity open. The login data is
                // already stored by then.
                override fun onFailure(call: Call, e: IOException) {
                    /**Post http request failure  */
                    runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
                }

                override fun onResponse(call: Call, response: Response) {
                    try {
                        val body = response.body()
                        // A missing body gives a null string. Gson returns null for it, so only
                        // the dismissal below runs.
                        val reBody = body?.string()


                        val dataBody = Gson().fromJson(reBody, MergeDataBean::class.java)

                        // The dismissal is posted for every response that reaches this point,
                        // before any branching, so it also covers non-zero codes, which otherwise
                        // leave this activity open.
                        runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }

                        if (dataBody != null) {
                            if (dataBody.code == 0) {

                                // When isNeedWait is true, MainActivity opens with
                                // intent_show_merge set, whatever mIntentLaunchEvent holds. Both
                                // branches finish this activity.
                                if (dataBody.body.isNeedWait) {
                                    val intent =
                                        Intent(this@SmsActivity, MainActivity::class.java)
                                    intent.putExtra(
                                        "intent_show_merge",
                                        true
                                    )
                                    startActivity(intent)
                                    finish()
                                } else {
                                    // When no wait is needed, MainActivity opens only for launch
                                    // flag 1; otherwise finish just closes this screen.
                                    if (mIntentLaunchEvent == 1) {
                                        val intent = Intent(
                                            this@SmsActivity,
                                            MainActivity::class.java
                                        )
                                        startActivity(intent)
                                    }
                                    finish()
                                }
                            }
                        }
                    } catch (e: Exception) {
                        runOnUiThread { if (loadingDialog != null) loadingDialog!!.dismiss() }
                    }
                }
            })

    }

    /**
     * Builds and shows a borderless 110 dp square loading dialog from main_loading_dialog,
     * replacing any dialog already held in loadingDialog.
     */
    private fun showLoadingDialog() {
        val context: Context = this
        val loadFactory = LayoutInflater.from(context)
        val loadingLayout: View = loadFactory.inflate(R.layout.main_loading_dialog, null, false)

        // The previous dialog is dismissed and dropped first, so two loading dialogs never stack.
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog!!.dismiss()
            }
            loadingDialog = null
        }

        // The layout is inflated without a parent and set as the dialog's whole view, and the
        // dialog uses the main_theme_dialog style.
        loadingDialog = AlertDialog.Builder(context, R.style.main_theme_dialog)
            .setView(loadingLayout).create()
        if (loadingDialog != null && loadingDialog!!.window != null) {
            loadingDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        if (loadingDialog != null) {
            // Outside touches do not dismiss the dialog. This call does not block the Back key,
            // which still cancels a dialog by default.
            loadingDialog!!.setCanceledOnTouchOutside(false)
        }
        if (loadingDialog != null) {
            loadingDialog!!.show()
        }

        // The size is applied to the window attributes after show(). At density 3.0, 110 dp
        // becomes 330 px on each side. A dim amount of 0 leaves the screen behind undarkened.
        val layoutParams = loadingDialog?.window?.attributes

        layoutParams?.width = dip2px(context, 110F)

        layoutParams?.height = dip2px(context, 110F)

        if (loadingDialog != null && loadingDialog!!.window != null) {
            loadingDialog!!.window!!.attributes = layoutParams
        }
        if (loadingDialog != null && loadingDialog!!.window != null) {
            loadingDialog!!.window!!.setDimAmount(0f)
        }
    }


    /**
     * Converts dp to pixels and rounds to the nearest pixel by adding 0.5 before truncating.
     */
    fun dip2px(context: Context, dpValue: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // At density 2.625, 110 dp gives 288.75 + 0.5 = 289.25, which truncates to 289 px.
        return (dpValue * scale + 0.5f).toInt()
    }

    /**
     * Shows the countdown group, hides the retrieve view, and starts a fresh timer.
     */
    private fun startTimeCountDown() {
        findViewById<Group>(R.id.sms_activity_time_group).visibility = View.VISIBLE
        findViewById<TextView>(R.id.sms_activity_retrieve_tv).visibility = View.GONE
        timeCountDown = null
        // The timer runs nextSendSecond × 1000 ms with 1000 ms ticks; for example, 60 gives 60000
        // ms. The old reference is dropped without cancel. It is reached from onCreate and from
        // the retrieve view, which stays hidden while a countdown runs.
        timeCountDown = TimeCountDown(nextSendSecond * 1000, 1000)
        timeCountDown!!.start()
    }

    /*
     * method to stop timer count down
     */
    private fun stopTimeCountDown() {
        // Safe to call when no countdown was ever started.
        if (timeCountDown != null) {
            timeCountDown!!.cancel()
        }
    }

    inner class TimeCountDown     //millisInFuture The number of millis in the future from the call
    //   to   start()   until the countdown is done and onFinish()
    //   is called.
    //countDownInterval The interval along the way to receive
    //   onTick(long) callbacks.
        (millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        // Shows whole seconds rounded up. With 59999 ms left it shows 59 + 1 = 60, and with 500 ms
        // left it shows 0 + 1 = 1, so the label never reads 0. CountDownTimer fires the first tick
        // as soon as start() is called.
        override fun onTick(millisUntilFinished: Long) {
            findViewById<TextView>(R.id.sms_activity_time_tv).text =
                "" + (millisUntilFinished / 1000 + 1)
        }

        // This is the only place that makes the retrieve view visible again; startTimeCountDown
        // hides it.
        override fun onFinish() {
            findViewById<Group>(R.id.sms_activity_time_group).visibility = View.GONE
            findViewById<TextView>(R.id.sms_activity_retrieve_tv).visibility = View.VISIBLE
        }
    }

    /*
     * method to show keyboard after a short delay
     */
    fun showKeyboard(view: View) {
        // The delay runs on a Timer background thread, 500 ms after the call, and the keyboard
        // call is passed to the UI thread. The Timer ends its own thread after its task runs.
        val timer = Timer()
        // The task cancels its own Timer first, so it runs only once.
        timer.schedule(object : TimerTask() {
            override fun run() {
                timer.cancel()
                runOnUiThread {
                    val inputManager =
                        getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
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
     * Hides the keyboard attached to the given view's window, with flags 0. The view must be
     * attached so that its window token is non-null.
     */
    fun hideKeyboard(view: View) {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager //调用系统输入法
        imm.hideSoftInputFromWindow(
            view.windowToken,
            0
        )
    }
}
