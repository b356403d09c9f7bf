/*
 * Holder of funName and an Int thirthduration that defaults to zero.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebVoiceCallHangUpEvent {
    var funName = ""
    var thirthduration = 0
}
