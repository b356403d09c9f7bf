/*
 * Holder with a preset funName tag, a Long currentTime starting at zero, and text starting empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebCommunicationSpeechFirstDetectedEvent {
    var funName = "CommunicationSpeechFirstDetected"
    var currentTime: Long = 0
    var text = ""
}
