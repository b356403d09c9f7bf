/*
 * Holder of funName, a Long duration starting at zero, and a type string that starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebVoiceCallExitToH5Event {
    var funName = ""
    var duration: Long = 0
    var type = ""
}
