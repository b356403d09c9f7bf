// Stand-in for the in-house tracker library (com.yy.android.yytracker): the ids and cookies the app hands to the tracker.
package com.yy.android.yytracker

interface ExtProxy {
    fun oneId(): String = ""
    fun cid(): String
    fun deviceId(): String
    fun oaid(): String
    fun androidId(): String
    fun imei(): String
    fun uid(): String
    fun getCookieString(key: String): String?
    fun privacyProtection(): Int = 0
    fun adsItemIndexData(): Int = 0
}
