/*
 * Writes, reads, deletes and persists WebView cookies, by default for AppManager.getTopDomain().
 * Every access goes through a getter that fetches the CookieManager singleton and turns cookie
 * acceptance on. Writes stay in memory unless flushImmi is true or flush is called. Reads fetch
 * the whole cookie header for a URL and split it into a map. Exceptions are caught, and reads fall
 * back to an empty string, an empty map or the caller's default.
 */
package com.chat.qsai.foundation.cookie

import android.text.TextUtils
import android.webkit.CookieManager
import com.chat.qsai.foundation.config.AppManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

object Cookies {

    /**
     * Runs on every use, so acceptance is re-enabled before each operation.
     */
    private val cookieManager: CookieManager
        get() {
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            return cookieManager
        }

    fun putCookieToWeb(key: String, value: String, url: String = AppManager.getTopDomain(), expires: Long? = null, flushImmi: Boolean = false) {
        // Returns before the flush step as well, so an empty URL or key writes and flushes
        // nothing.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return
        }

        try {
            var cookie = "$key=$value"
            // Milliseconds since the epoch, formatted as an HTTP date in GMT; for example 0
            // becomes "Thu, 01 Jan 1970 00:00:00 GMT".
            expires?.let {
                val gmt = TimeZone.getTimeZone("UTC")
                val calendar = GregorianCalendar(gmt)
                calendar.time = Date(expires)
                val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
                format.timeZone = gmt
                cookie += ";expires=${format.format(calendar.time)}"
            }
            cookieManager.setCookie(url, cookie)
            cookieManager.setCookie(url, cookie)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Runs even when setting the cookie threw.
        if (flushImmi) {
            flush()
        }
    }

    /**
     * @param cookieString 格式类似："key1=value1;key2=value2;key3=value3"
     */
    fun putCookieStringToWeb(cookieString: String, url: String = AppManager.getTopDomain(), flushImmi: Boolean = false) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(cookieString)) {
            return
        }

        try {
            cookieManager.setCookie(url, cookieString)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (flushImmi) {
            flush()
        }
    }

    fun getCookieFromWeb(key: String, defaultValue: String? = null, url: String = AppManager.getTopDomain()): String? {
        val cookies: Map<String, String> = parseCookiesFromWeb(url)
        return try {
            // getValue throws for a missing key, and the catch turns that into defaultValue.
            cookies.getValue(key)
        } catch (e: Exception) {
            defaultValue
        }
    }

    fun getCookieFullString(url: String = AppManager.getTopDomain()): String {
        return try {
            // getCookie gives null when the URL has no cookies; this maps that to an empty string.
            cookieManager.getCookie(url) ?: ""
        } catch (e: Exception) {
            ""
        }
    }

    fun parseCookiesFromWeb(url: String = AppManager.getTopDomain()): Map<String, String> {
        val cookies = mutableMapOf<String, String>()
        val cookieString = getCookieFullString(url)

        try {
            if (!TextUtils.isEmpty(cookieString)) {
                // Example: "a=1; b=x=y; c" gives a to 1 and b to x=y, and drops c; if a key
                // repeats, the later entry wins.
                val arrays = cookieString.split(";")
                for (cookie in arrays) {
                    try {
                        if (TextUtils.isEmpty(cookie)) {
                            continue
                        }

                        val key_value = cookie.trim().split("=", limit = 2)
                        // Only entries with an '=' are kept; the split is at the first '=', so a
                        // value may itself contain '='.
                        if (key_value.size == 2) {
                            cookies[key_value[0]] = key_value[1]
                        }
                    } catch (e: Exception) {
                        //ignore
                    }
                }
            }
        } catch (e: Exception) {
            //ignore
        }
        return cookies
    }

    fun deleteCookie(key: String, url: String = AppManager.getTopDomain(), flushImmi: Boolean = false) {
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(key)) {
            return
        }

        try {
            // Deletes by overwriting the cookie with an empty value and an expiry in the past; it
            // only matches a cookie stored for the same URL.
            cookieManager.setCookie(url, "$key=;expires=Mon, 17 Oct 2011 10:47:11 UTC;")
        } catch (e: Exception) {
            e.printStackTrace()
        }

        if (flushImmi) {
            flush()
        }
    }

    fun clearAll() {
        try {
            // Clears cookies for every domain with no result callback, and does not flush.
            cookieManager.removeAllCookies(null)
        } catch (e: Exception) {
            //ignore
        }
    }

    fun flush() {
        try {
            // Writes the in-memory cookies to persistent storage.
            cookieManager.flush()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
