package com.chat.qsai.business.main

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.chat.qsai.foundation.urd.Routes
import com.chat.qsai.foundation.webapp.IWebAppPathInterceptor
import com.yy.android.core.urd.common.UrdUriRequest

/**
 * A page of one of MainActivity's tabs is not opened on its own: MainActivity is brought up on
 * that tab ("_tab", a MainTabDelegate tab name), which loads the url ("_deeplink_redirected_url").
 */
class MainWebAppPathInterceptor : IWebAppPathInterceptor {

    override fun intercept(
        context: Context,
        url: String,
        path: String,
        extras: Bundle,
        requestCode: Int?,
        flags: Int?,
        overridePendingTransition: IntArray?
    ): Boolean {
        val tab = tabOf(path) ?: return false
        extras.putString("_tab", tab)
        extras.putString("_deeplink_redirected_url", url)
        UrdUriRequest(context, Routes.NativePage.Main).putExtras(extras).start()
        return true
    }

    /** The tab whose url has this path; MainTabDelegate's names. */
    private fun tabOf(path: String): String? {
        val wanted = path.trim('/')
        return mapOf(
            "book" to Routes.BlockBox.book(),
            "home" to Routes.BlockBox.home(),
            "user" to Routes.BlockBox.user()
        ).entries.firstOrNull { (_, tabUrl) -> Uri.parse(tabUrl).path?.trim('/') == wanted }?.key
    }
}
