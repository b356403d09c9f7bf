/*
 * Event carrying just a function name string, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 聊天设置返回事件监听
 */
class ChatSettingCallBackChatPageEventBean {
    var func: String = ""
}
