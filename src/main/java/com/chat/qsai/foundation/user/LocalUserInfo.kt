/*
 * Builds one identity string: "userId:<uid>" from the web userId cookie, or "cid:<ClientID.cid()>"
 * when that cookie is null or empty.
 */
package com.chat.qsai.foundation.user

import android.text.TextUtils
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.ClientID

class LocalUserInfo {
    companion object {
        @JvmStatic
        fun uniqueId(): String{
            val uid = Cookies.getCookieFromWeb("userId")
            return if (TextUtils.isEmpty(uid)) "cid:${ClientID.cid()}" else "userId:$uid"
        }
    }
}
