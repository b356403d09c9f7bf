/*
 * Holder of funName plus startTime, rid, type and text strings, all empty by default, and three
 * flags (interruption, speechTextDetected, soundDetected) that all start false.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebVoiceCallToH5Event {
    var funName = ""
    var startTime = ""
    var rid = ""
    var type = ""
    var text = ""
    var interruption = false
    var speechTextDetected = false
    var soundDetected = false
}
