/*
 * Event carrying only a function name string, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 返回的事件监听
 */
class GroupInviteCallGroupChatFinishEventBean {
    var func: String = ""
}
