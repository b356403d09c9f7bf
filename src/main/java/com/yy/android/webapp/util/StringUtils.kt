package com.yy.android.webapp.util

object StringUtils {

    /** Recognized speech text for display: null reads as empty. */
    @JvmStatic
    fun optVoiceString(text: String?): String = text ?: ""
}
