/*
 * Holds an integer type, a function name and a url, all starting empty or 0.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class InviteGroupChatCallbackShortUrl {
    var type:Int = 0
    var funcName:String = ""
    var url:String = ""
}
