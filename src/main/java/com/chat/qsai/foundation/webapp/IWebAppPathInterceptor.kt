package com.chat.qsai.foundation.webapp

import android.content.Context
import android.os.Bundle

/**
 * Found through Mod: gets each page url of the app's own host, with its path, before
 * InfiniteWebAppLauncher opens it; true means it opened something itself.
 */
interface IWebAppPathInterceptor {
    fun intercept(
        context: Context,
        url: String,
        path: String,
        extras: Bundle,
        requestCode: Int?,
        flags: Int?,
        overridePendingTransition: IntArray?
    ): Boolean
}
