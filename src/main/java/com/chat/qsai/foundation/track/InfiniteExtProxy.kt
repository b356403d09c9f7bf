/*
 * Supplies the tracker's ExtProxy with identity data. Device identifiers come straight from
 * ClientID, the user id is the long stored under "login_uid" in Pref's non-clear store rendered as
 * text, and cookie lookups go to Cookies.getCookieFromWeb. oneId and the two deprecated hooks
 * return the interface's own default results.
 */
package com.chat.qsai.foundation.track

import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.ClientID
import com.chat.qsai.foundation.util.Pref
import com.yy.android.yytracker.ExtProxy

class InfiniteExtProxy : ExtProxy {

    override fun oneId(): String = super.oneId()

    override fun cid(): String {
        return ClientID.cid()
    }

    override fun deviceId(): String {
        return ClientID.deviceId()
    }

    override fun oaid(): String {
        return ClientID.oaid()
    }

    override fun androidId(): String {
        return ClientID.androidId()
    }

    override fun imei(): String {
        return ClientID.imei()
    }

    override fun uid(): String {
        return "${Pref.getNonClear().getLongValue("login_uid")}"
    }

    override fun getCookieString(key: String): String? {
        return Cookies.getCookieFromWeb(key)
    }

    @Deprecated("no need anymore")
    override fun privacyProtection(): Int {
        return super.privacyProtection()
    }

    @Deprecated("no need anymore")
    override fun adsItemIndexData(): Int {
        return super.adsItemIndexData()
    }
}
