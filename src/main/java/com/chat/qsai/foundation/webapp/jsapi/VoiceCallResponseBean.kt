/*
 * Plain mutable holder with an integer type and three strings, all defaulting to zero or empty.
 */
package com.chat.qsai.foundation.webapp.jsapi

class VoiceCallResponseBean {
    var type: Int = 0
    var rid: String = ""
    var text: String = ""
    var content: String = ""
}
