/*
 * Holder whose funName is preset to a fixed tag and whose text starts as an empty string.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatRestartDialogHideEvent {
    var funName = "ChatRestartDialogHide"
    var text = ""
}
