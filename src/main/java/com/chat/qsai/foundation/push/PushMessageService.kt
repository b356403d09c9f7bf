/*
 * Receives push payloads from the SDK and posts a notification for each one itself. onMessage
 * parses the intent's body JSON into a NotificationBean and passes it on.
 * handleNotificationCustomMessage reads an optional url from the custom field, builds the
 * notification with a large icon when one is given, and attaches a click intent and a dismiss
 * intent. The click intent targets an activity in this package through a fixed action and carries
 * the raw message, the url and the message id as extras.
 */
package com.chat.qsai.foundation.push

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log

import androidx.core.graphics.drawable.toBitmap

import club.daltelio.baselibrary.yytacker.YYTacker

import com.bumptech.glide.Glide
import com.chat.qsai.foundation.R
import com.google.gson.Gson
import com.umeng.message.UmengMessageHandler
import com.umeng.message.UmengMessageService
import com.umeng.message.common.UPushNotificationChannel
import com.umeng.message.entity.UMessage

import org.json.JSONObject

class PushMessageService : UmengMessageService() {
    /**
     * SDK处理完消息回调此方法
     */
    override fun onMessage(context: Context?, intent: Intent?) {
        // The whole payload arrives as one JSON string under the body extra.
        var msg = intent?.getStringExtra("body")
        Log.e("===", "PushMessageService onMessage body:" + msg)
        var msg_bean: NotificationBean = Gson().fromJson(msg, NotificationBean::class.java)
        //直接处理
        handleNotificationCustomMessage(msg_bean)
    }

    fun handleNotificationCustomMessage(msg: NotificationBean) {
        // custom is itself a JSON string, so it is parsed a second time, into the url bean.
        val msgCustom = Gson().fromJson<NotificationCustomUrlBean>(msg.body.custom, NotificationCustomUrlBean::class.java)
        Log.d("===debug", "msg.body.custom:" + msg.body.custom)
        var url = ""
        var pushId = ""
        //带链接的通知
        if (msgCustom != null && !TextUtils.isEmpty(msgCustom?.url)) {
            url = msgCustom?.url.toString()
            // For example, a url whose query holds pushId=42 gives pushId "42". Without that
            // parameter pushId stays empty, and without a url no tracker event is sent.
            pushId = Uri.parse(url).getQueryParameter("pushId") ?: ""
            YYTacker.getPushMessage(pushId)
        }
        /**
         * 创建和发送一条通知
         */
        val manager: NotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // From Android O a channel id is required, so the SDK's default channel is used. Older
        // versions use the constructor without a channel.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId: String = UPushNotificationChannel.getDefaultMode(this).getId()
            Notification.Builder(this, channelId)
        } else {
            Notification.Builder(this)
        }
        builder.setContentTitle(msg.body.title)
            .setContentText(msg.body.text)
            .setTicker(msg.body.ticker) // 设置显示小题标
            .setWhen(System.currentTimeMillis())
            .setSmallIcon(R.drawable.main_splash_logo)
            .setAutoCancel(true)
        if (msg.body.icon != null) {
            // The icon load blocks the calling thread until it finishes. runCatching turns any
            // failure into null, and the splash logo is used instead. When icon is null, no large
            // icon is set at all.
            val drawable = runCatching { Glide.with(this).load(msg.body.icon).submit().get() }.getOrNull()
            if (drawable != null)
                builder.setLargeIcon(drawable.toBitmap())
            else {
                val logo = resources.getDrawable(R.drawable.main_splash_logo)
                builder.setLargeIcon(logo.toBitmap())
            }
        }


        val notification = builder.getNotification()
        // The click intent gets the message's msg_id as its push id, not the pushId parsed from
        // the url. Both intents wrap a UMessage rebuilt by serialising the bean back to JSON.
        val action = getClickPendingIntent(this, url, msg.msg_id, UMessage(JSONObject(Gson().toJson(msg))))
        val dismiss = getDismissPendingIntent(this, UMessage(JSONObject(Gson().toJson(msg))))
        notification.deleteIntent = dismiss
        notification.contentIntent = action

        val time = SystemClock.elapsedRealtime()

        // The id is the elapsed-realtime millisecond count cut to an Int, so each post normally
        // gets a new id instead of replacing the previous notification.
        manager.notify(time.toInt(), notification)
    }

    fun getClickPendingIntent(context: Context, botUrl: String, pushId: String, msg: UMessage): PendingIntent {
        val i = Intent()
        Log.e("===", "跳往通知点击中转页面的Intent")
        i.setAction("com.chat.qsai.business.main.NotificationClick")
        i.addCategory(Intent.CATEGORY_DEFAULT)
        i.setPackage(context.packageName)
        i.putExtra("umeng_msg", msg.raw.toString())
        i.putExtra("bot_url", botUrl)
        i.putExtra("message_push_id", pushId)
        i.putExtra("intent_push_message", "push_message")
        // FLAG_IMMUTABLE exists only from API 23, hence the version check. FLAG_CANCEL_CURRENT
        // replaces any earlier PendingIntent that matches this request code and intent.
        val flags: Int = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_CANCEL_CURRENT
        }
        // Using the current time as the request code keeps the PendingIntents of separate
        // notifications apart, so each keeps its own extras.
        val requestCode = System.currentTimeMillis().toInt()
        return PendingIntent.getActivity(context, requestCode, i, flags)
    }

    fun getDismissPendingIntent(context: Context, msg: UMessage): PendingIntent {
        // Delegates to a new SDK handler instance, so a dismissal goes through the SDK's own
        // handling.
        return UmengMessageHandler().getDismissPendingIntent(context, msg)
    }

}
