/*
 * Logs the user out on the device. It first posts a logout event on EventBus for web pages, then
 * resets the stored login, auth and child-mode values in the non-clear preference store. It also
 * deletes the uid and Authorization cookies for the top domain.
 */
package com.chat.qsai.business.main.utils

import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.config.AppManager
import com.chat.qsai.foundation.cookie.Cookies
import com.chat.qsai.foundation.util.Pref
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginExitToH5Event

import org.greenrobot.eventbus.EventBus

object AccountHelper {

    fun clearAccountData() {
        // The event carries funName "web.message.logout" and is posted before any local data is
        // reset.
        val event = YYWebLoginExitToH5Event()
        event.funName = "web.message.logout"
        EventBus.getDefault().post(event)
        // Values are overwritten with empty strings, zeros and false rather than removed, so later
        // readers get these defaults; note that login_can_exit is reset to 2, not 0.
        Pref.getNonClear().putStringValue("login_phone", "")
        Pref.getNonClear().putStringValue("login_nickname", "")
        Pref.getNonClear().putStringValue("login_display_nickname", "")
        Pref.getNonClear().putStringValue("login_head_icon", "")
        Pref.getNonClear().putLongValue("login_uid", 0)
        Pref.getNonClear().putBooleanValue("login_is_guest", false)
        Pref.getNonClear().putIntValue("login_register_source", 0)
        Pref.getNonClear().putIntValue("login_can_exit", 2)
        Pref.getNonClear().putLongValue("login_bind_time", 0)
        Pref.getNonClear().putStringValue("login_authorization", "")
        Pref.getNonClear().putIntValue("login_merge_data", 0)
        Pref.getNonClear().putStringValue("login_info_data", "")
        // Both cookies are deleted for the domain returned by AppManager.getTopDomain(), with the
        // same true flag passed each time.
        Cookies.deleteCookie(
            "uid",
            AppManager.getTopDomain(),
            true
        )
        Cookies.deleteCookie(
            "Authorization",
            AppManager.getTopDomain(),
            true
        )

        Pref.getNonClear().putStringValue("auth_name", "")
        Pref.getNonClear().putStringValue("auth_idCardNum", "")
        Pref.getNonClear().putBooleanValue("auth_status", false)

        InfiniteApplication.setHasCheckVerify(false)
        // 清除青少年模式数据
        Pref.getNonClear().putBooleanValue("child_mode", false)
        // Only the childModeQuery key for the current TimeUtils.getDay() value is cleared; keys
        // stored under other days keep their values.
        val day = TimeUtils.getDay()
        Pref.getNonClear().putBooleanValue("childModeQuery$day", false)
        Pref.getNonClear().putBooleanValue("child_mode_is_teenager", false)
    }

}
