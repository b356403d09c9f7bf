/*
 * Holder whose funName defaults to a fixed tag, paired with a text string that is empty by
 * default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatRestartDialogH5CancelEvent {
    var funName = "ChatRestartDialogCancel"
    var text = ""
}
