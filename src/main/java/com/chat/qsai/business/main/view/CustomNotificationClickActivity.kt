/*
 * Opened from a push notification: it reports the click, then opens either a bot web page or the
 * main screen and finishes itself. handlePushMessageData runs once from onCreate. It parses the
 * "umeng_msg" extra into a UMessage for UTrack, then reads "bot_url" and "intent_push_message". A
 * non-empty bot_url is opened through YYWebApp's hybrid launcher, titled with the URL's title
 * query parameter.
 */
package com.chat.qsai.business.main.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import club.daltelio.baselibrary.yytacker.YYTacker
import com.umeng.message.UTrack
import com.umeng.message.entity.UMessage
import com.yy.android.lib.context.BaseActivity
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import org.json.JSONObject

open class CustomNotificationClickActivity : BaseActivity() {

    private val TAG = "CustomNotificationClickActivity"
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handlePushMessageData()
    }

    private fun handlePushMessageData() {
        Log.d(TAG, "handlePushMessageData")
        // 有友盟推送消息时，上报点击事件到友盟后台
        val messageJson = intent.getStringExtra("umeng_msg")
        if (messageJson != null) {
            // Malformed message JSON is caught and logged, so the navigation below still runs.
            try {
                val msg = UMessage(JSONObject(messageJson))
                Log.d(TAG, "handlePushMessageData的时候上报点击事件到友盟后台")
                UTrack.getInstance().trackMsgClick(msg)
            } catch (e: Exception) {
                Log.d(TAG, "handlePushMessageData的时候上报点击事件到友盟后台异常：$e")
                e.printStackTrace()
            }
        }
        // bot_url 为空时跳转首页
        val botUrl = intent.getStringExtra("bot_url")
        val messageString = intent.getStringExtra("intent_push_message")

        if (!TextUtils.isEmpty(botUrl)) {
            val uri = Uri.parse(botUrl)
             val title = uri.getQueryParameter("title")
             val pushId = uri.getQueryParameter("pushId")
            // The click is tracked only when the marker extra equals push_message and the URL has
            // a pushId; for example "...?pushId=12&title=Hi" tracks 12 and titles the window Hi.
            if (messageString.equals("push_message", false) && !TextUtils.isEmpty(botUrl) && pushId != null) {
                YYTacker.clickPushMessage(pushId)
            }
            val launchParams = YYHybridLaunchParams()
            launchParams.url = botUrl
            launchParams.title = title
            launchParams.navigationStyle = "default"
            YYWebApp.getGlobalHybridActivityLauncher().pushWindow(this, launchParams)
            // Both branches finish this activity so it does not stay in the back stack behind the
            // page it opened.
            finish()
        } else {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }
}
