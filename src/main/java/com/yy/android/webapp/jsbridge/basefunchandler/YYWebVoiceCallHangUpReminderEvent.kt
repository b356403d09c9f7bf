/*
 * Holder of funName and an Int twentyDuration that starts at zero.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebVoiceCallHangUpReminderEvent {
    var funName = ""
    var twentyDuration = 0
}
