/*
 * Event holding only a function name, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class AppCallBackChatPageEventBean {
    var func: String = ""
}
