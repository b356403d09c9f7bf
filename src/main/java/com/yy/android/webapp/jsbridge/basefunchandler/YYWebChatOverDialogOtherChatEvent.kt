/*
 * Holder whose funName is preset to its own tag, with an empty text string for callers to fill.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatOverDialogOtherChatEvent {
    var funName = "ChatOverDialogOtherChat"
    var text = ""
}
