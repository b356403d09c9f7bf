/*
 * Writes a set of device, app and environment values as cookies on the default top domain and then
 * flushes once. None of the individual writes flush, so the final flush persists all of them
 * together. guest_id, device_id and android_id all take the same ClientID.deviceId() value.
 */
package com.chat.qsai.foundation.cookie

import android.os.Build
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chat.qsai.foundation.util.AndroidUtils
import com.chat.qsai.foundation.util.ClientID
import com.yy.android.library.kit.util.TextHandleUtils
import java.util.TimeZone

@Suppress("DEPRECATION")
class SyncCookiesTask: Runnable {
    override fun run() {
        Cookies.putCookieToWeb("guest_id", ClientID.deviceId())
        Cookies.putCookieToWeb("device_id", ClientID.deviceId())
        Cookies.putCookieToWeb("cid", ClientID.cid())
        Cookies.putCookieToWeb("android_id", ClientID.deviceId())
        Cookies.putCookieToWeb("os_version", "Android_${Build.VERSION.RELEASE}")
        Cookies.putCookieToWeb("channel", AndroidUtils.getAppChannel())
        Cookies.putCookieToWeb("app_channel", AndroidUtils.getAppChannel())
        Cookies.putCookieToWeb("v", "android_${AppUtils.getAppVersionName()}")
        // Copies the current userId cookie, or writes an empty value when there is none.
        Cookies.putCookieToWeb("r_uid", Cookies.getCookieFromWeb("userId") ?: "")

        Cookies.putCookieToWeb("screen_width", ScreenUtils.getScreenWidth().toString())
        Cookies.putCookieToWeb("screen_height", ScreenUtils.getAppScreenHeight().toString())


        // URL-encoded so that spaces or separators in the model name cannot break the cookie
        // string.
        Cookies.putCookieToWeb("model", TextHandleUtils.urlEncode(Build.MODEL))

        Cookies.putCookieToWeb("time_zone", try {
            // false asks for the standard-time short name, even while daylight saving is in
            // effect.
            TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
        } catch (e: Exception) {
            ""
        })

        // Any other type, such as 2G or no connection, is written as "Unknown".
        Cookies.putCookieToWeb("network_type", when (NetworkUtils.getNetworkType()) {
            NetworkUtils.NetworkType.NETWORK_5G -> "5G"
            NetworkUtils.NetworkType.NETWORK_4G -> "4G"
            NetworkUtils.NetworkType.NETWORK_3G -> "3G"
            NetworkUtils.NetworkType.NETWORK_WIFI -> "WIFI"
            else -> "Unknown"
        })


        Cookies.flush()
    }
}
