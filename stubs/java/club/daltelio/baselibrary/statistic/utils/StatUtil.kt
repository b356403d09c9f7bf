// Stand-in for the in-house base library (club.daltelio.baselibrary): the ids sent with requests, read from the tracker's ExtProxy.
package club.daltelio.baselibrary.statistic.utils

import com.yy.android.yytracker.YYTracker

/** Empty until the app has set YYTracker's ExtProxy. */
object StatUtil {
    private val proxy get() = YYTracker.instance.config().extProxy

    fun getCid(): String = proxy?.cid() ?: ""

    @get:JvmName("cid")
    val cid: String get() = getCid()

    fun getDeviceId(): String = proxy?.deviceId() ?: ""

    fun getUid(): String = proxy?.uid() ?: ""
}
