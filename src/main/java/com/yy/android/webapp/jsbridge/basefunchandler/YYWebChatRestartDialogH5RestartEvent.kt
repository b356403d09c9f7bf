/*
 * Holder with a preset funName tag and a mutable text string that starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatRestartDialogH5RestartEvent {
    var funName = "ChatRestartDialogRestart"
    var text = ""
}
