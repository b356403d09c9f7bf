/*
 * Event carrying just a function name string, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 返回的事件监听
 */
class BackTrackCallBackChatPageEventBean {
    var func: String = ""
}
