/*
 * Carries rid, text and content from onPhoneCallTextResponse; type starts at 0.
 */
package com.yy.android.webapp.jsbridge

class VoiceCallResponseBean {
    var type : Int = 0
    var rid : String = ""
    var text : String = ""
    var content : String = ""
}
