/*
 * Mutable holder for group-chat invite data; every field defaults to empty or zero.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class InviteGroupChatInterceptBean {
    var funcName: String = ""
    var url:String=""
    var residualNum:Int  = 0
    var userNum:Int  = 0
    var sessionId:String = ""
    var groupName:String = ""
    var groupAvatar:String = ""
}
