/*
 * Pairs the bridge that sent showPhoneCall with its parsed call details in a single EventBus
 * event.
 */
package com.chat.qsai.foundation.webapp.jsapi

import com.yy.android.webapp.jsbridge.YYJSBridge

class VoiceCallIconClickWithJSBridgeBean {
    var jsBridge: YYJSBridge? = null
    var voiceCallIconClickBeanDepressed: VoiceCallIconClickBeanDepressed? = null
}
