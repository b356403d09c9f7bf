/*
 * Holder with a preset funName tag and a vadStatus flag that defaults to false.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebCommunicationAudioInterruptEvent {
    var funName = "CommunicationInterrupt"
    var vadStatus = false
}
