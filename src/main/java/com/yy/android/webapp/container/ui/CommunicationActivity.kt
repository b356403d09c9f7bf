package com.yy.android.webapp.container.ui

/**
 * The web container for a voice conversation page (a url with pageType=CommunicationActivity).
 */
open class CommunicationActivity : YYDefaultWebAppActivity() {

    companion object {
        /** The speech recognizer the conversation uses: "QCloud" or "Microsoft". */
        @JvmField
        var recognizerSourceKeyType = "QCloud"

        /** Whether the conversation ended because the page finished it. */
        @JvmField
        var isOverByFinish = false
    }
}
