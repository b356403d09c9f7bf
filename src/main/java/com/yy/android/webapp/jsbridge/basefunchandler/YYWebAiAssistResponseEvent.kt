/*
 * Holder for a function name, content text and a show type string.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class YYWebAiAssistResponseEvent {
    var funName: String = ""
    var content: String = ""
    var showType: String = ""
}
