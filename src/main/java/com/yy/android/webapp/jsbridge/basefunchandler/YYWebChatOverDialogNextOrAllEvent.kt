/*
 * Holder whose funName is preset to a fixed tag, with text empty until a caller assigns it.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatOverDialogNextOrAllEvent {
    var funName = "ChatOverDialogNextOrAll"
    var text = ""
}
