/*
 * Collects a phone number to bind and hands it to BindSmsActivity. onCreate reads three launch
 * extras: a number to prefill, a launch event code and a merge flag. The last two decide where
 * back and skip lead and which extras are forwarded. A text watcher flags input that does not
 * start with 1, and the next button requires exactly 11 characters after trimming.
 */
package com.chat.qsai.business.main.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import club.daltelio.baselibrary.yytacker.YYTacker

import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.databinding.MainActivityBindPhoneNumberBinding
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

open class BindPhoneNumberActivity  : InfiniteActivity<MainActivityBindPhoneNumberBinding>() {
    /**
     * 1 is the only value acted on: it makes exits open MainActivity and is forwarded to the SMS
     * screen.
     */
    private var mIntentLaunchEvent : Int = 0
    /**
     * When true, exits open MainActivity with intent_show_merge set, and the flag is forwarded to
     * the SMS screen.
     */
    private var mIntentNeedMergeDialog : Boolean = false
    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_bind_phone_number
    }
    override fun initViews() {

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.bindPhoneNumberActivity=this
        intent.getStringExtra("intent_back_phone")?.let {
            if (!TextUtils.isEmpty(it))
                findViewById<TextInputEditText>(R.id.bind_phone_number_activity_phone_number_tiet).setText(it)
        }
        mIntentLaunchEvent=intent.getIntExtra("intent_launch_event",0)
        mIntentNeedMergeDialog=intent.getBooleanExtra("intent_show_merge",false)
        initEditView()
    }
    fun onViewClick(view : View){
        when(view.id){
            R.id.bind_phone_number_activity_back_iv -> {
                jumpToMainActivity()
            }
            R.id.bind_phone_number_activity_skip_tv -> {
                YYTacker.clickLoginSkipButton()
                jumpToMainActivity()
            }
            R.id.bind_phone_number_activity_next_btn -> {
                // Both tracker events fire before validation, so invalid attempts are counted too.
                YYTacker.clickBindPhoneNextButton()
                YYTacker.clickOtherTelGetSmsButton()
                val phoneNumber= findViewById<TextInputEditText>(R.id.bind_phone_number_activity_phone_number_tiet).text.toString().trim()
                // Only the length is checked here, not whether the characters are digits; for
                // example, "12345" shows the error and stays on this screen.
                if (!TextUtils.isEmpty(phoneNumber) && phoneNumber.length == 11){
                    jumpToSmsActivity(phoneNumber)
                }else{
                    findViewById<TextInputLayout>(R.id.bind_phone_number_activity_phone_number_til).error = "请输入正确的手机号"
                }
            }
            else -> {

            }
        }
    }

    private fun initEditView(){
        findViewById<TextInputEditText>(R.id.bind_phone_number_activity_phone_number_tiet).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The error is recomputed on every change: empty input clears it, and non-empty
                // input not starting with "1" sets it.
                if (!TextUtils.isEmpty(s.toString())){
                    if (s.toString().startsWith("1")){
                        findViewById<TextInputLayout>(R.id.bind_phone_number_activity_phone_number_til).error = ""
                    }else{
                        findViewById<TextInputLayout>(R.id.bind_phone_number_activity_phone_number_til).error = "请输入正确的手机号"
                    }
                }else{
                    findViewById<TextInputLayout>(R.id.bind_phone_number_activity_phone_number_til).error = ""
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }
        })
    }
    private fun jumpToMainActivity() {
        // There are three outcomes. With the merge flag set, MainActivity opens with the merge
        // extra. With launch event 1, MainActivity opens plainly. Otherwise this screen just
        // finishes and returns to the previous one.
        if (mIntentNeedMergeDialog) {
            val intent = Intent(this, MainActivity::class.java)
            if (mIntentNeedMergeDialog) {
                intent.putExtra("intent_show_merge", mIntentNeedMergeDialog)
            }
            startActivity(intent)
            finish()
        } else {
            if (mIntentLaunchEvent == 1) {
                startActivity(Intent(this,MainActivity::class.java))
            }
            finish()
        }
    }
    private fun jumpToSmsActivity(phoneNumber : String){
        val intent=Intent(this,BindSmsActivity::class.java)
        intent.putExtra("intent_phone_number",phoneNumber)
        // Extras are forwarded only when set, so otherwise the SMS screen sees its own defaults.
        // This screen then finishes, so going back from the SMS screen does not return here.
        if (mIntentLaunchEvent == 1) {
            intent.putExtra("intent_launch_event", mIntentLaunchEvent)
        }
        if (mIntentNeedMergeDialog) {
            intent.putExtra("intent_show_merge", mIntentNeedMergeDialog)
        }
        startActivity(intent)
        finish()
    }
    /**
     * Opens AvatarChangeActivity with login type 1 and the given merge flag, without finishing
     * this screen.
     */
    fun jumpToAvatarChange(isShowMerge : Boolean) {
        val intent=Intent(this,AvatarChangeActivity::class.java)
        intent.putExtra("user_login_type",1)
        intent.putExtra("intent_show_merge",isShowMerge)
        startActivity(intent)
    }

}
