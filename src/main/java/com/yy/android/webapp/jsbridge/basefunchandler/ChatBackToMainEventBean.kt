/*
 * Event carrying only a function name string, empty by default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 聊天列表点击返回触发
 */
class ChatBackToMainEventBean {
    var func: String = ""
}
