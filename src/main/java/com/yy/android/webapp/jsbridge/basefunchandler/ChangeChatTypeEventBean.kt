/*
 * Event pairing a function name with an integer chat type, default 0.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class ChangeChatTypeEventBean {
    var funcName:String = ""
    var chatType:Int = 0
}
