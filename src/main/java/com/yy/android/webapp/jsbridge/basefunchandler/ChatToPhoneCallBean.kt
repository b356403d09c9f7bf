/*
 * Holds a single function name string, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 条聊天切换到语音残留bean
 */
class ChatToPhoneCallBean {
    var funName:String = ""
}
