/*
 * Pairs a click payload with a bridge; both start as null.
 */
package com.yy.android.webapp.jsbridge

class VoiceCallIconClickWithJSBridgeBean {
    var voiceCallIconClickBean: VoiceCallIconClickBean? = null
    var jsBridge: YYJSBridge? = null
}
