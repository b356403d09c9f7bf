/*
 * Holder with funName preset to a fixed tag and a text string that starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatOverDialogShowRestartEvent {
    var funName = "ChatOverDialogRestart"
    var text = ""
}
