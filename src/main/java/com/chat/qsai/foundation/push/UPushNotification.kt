package com.chat.qsai.foundation.push

import android.content.Context
import android.net.Uri
import club.daltelio.baselibrary.yytacker.YYTacker
import com.google.gson.Gson
import com.umeng.message.entity.UMessage

/**
 * Notifications the push SDK shows itself: tracks the arrival of those that link a page, by the
 * pushId of that page's url.
 */
object UPushNotification {
    fun handleNotificationMessage(context: Context?, msg: UMessage?) {
        val custom = msg?.raw?.optJSONObject("body")?.optString("custom")
        if (custom.isNullOrEmpty()) return
        val url = try {
            Gson().fromJson(custom, NotificationCustomUrlBean::class.java)?.url
        } catch (e: Exception) {
            null
        }
        if (!url.isNullOrEmpty()) {
            YYTacker.getPushMessage(Uri.parse(url).getQueryParameter("pushId") ?: "")
        }
    }
}
