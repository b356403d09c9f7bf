/*
 * Holds device and app attributes for the tracker in one process-wide object. Most fields are read
 * once, when the object is first used, from build info, the screen and the tracker's app id. The
 * IMEI, MEID, location and Android ID fields start empty and keep that value until something
 * assigns them. The functions instead read from the tracker config's extProxy cookies at each
 * call, so they return null when no proxy is set. getAndroidID needs a Context and must be called
 * before androidid holds anything.
 */
package club.daltelio.baselibrary.yytacker.constants

import android.content.Context
import android.os.Build
import android.provider.Settings
import android.util.Log
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ScreenUtils
import com.yy.android.yytracker.YYTracker
import java.util.UUID

object YYTackerImmutableInfo {
    /**
     * A new random id is made each time the process starts, so it is not kept across launches.
     */
    var tid: UUID? = UUID.randomUUID()

    var imei_1: String = ""
    var imei_2: String = ""
    var meid_1: String = ""
    var meid_2: String = ""
    var longitude: String = ""
    var latitude: String = ""
    var androidid: String = ""

    var app_version: String = "Android_${AppUtils.getAppVersionName()}"
    var model: String? = Build.MODEL
    var os: String = "Android_${Build.VERSION.RELEASE}"
    var os_v: String = "1"
    // sdk版本号
    var sdk_v: String = "v1.0"
    /**
     * The tracker's app id is read once, on first use of this object, so later changes to it are
     * not seen here.
     */
    var site_id: String = YYTracker.instance.appId()

    /**
     * Width and height are taken once, so later orientation changes are not reflected.
     */
    var screen_width: Int = ScreenUtils.getScreenWidth()
    var screen_height: Int = ScreenUtils.getScreenHeight()

    fun ad_id(): String? {
        return YYTracker.instance.config().extProxy?.getCookieString("google_ads_id")
    }

    fun device_id(): String? {
        val imei = YYTracker.instance.config().extProxy?.deviceId()
        return imei
    }

    // adjust 中的 adid
    fun aid(): String? {
        return YYTracker.instance.config().extProxy?.getCookieString("adjust_adid")
    }

    fun utm_source(): String? {
        return YYTracker.instance.config().extProxy?.getCookieString("utm_source")
    }

    // 从 cookie 读取坐标，没有时返回空串
    private fun getCoordinateByCookie(): String {
        // A missing proxy and a missing cookie both give "".
        val coordinateFromCookie = YYTracker.instance.config().extProxy?.getCookieString("coordinate") ?: ""
        return coordinateFromCookie
    }

    /**
     * If the lookup throws, androidid keeps its previous value, which is "" at first.
     */
    fun getAndroidID(context: Context) {
        try {
            androidid = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            Log.e("==kang", "androidid is:" + androidid);
        } catch (e: java.lang.Exception) {
        }
    }
}
