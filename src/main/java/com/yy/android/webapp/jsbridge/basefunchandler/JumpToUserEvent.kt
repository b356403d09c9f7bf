/*
 * Mutable holder carrying only a function name, empty by default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 跳转主页事件
 * */
class JumpToUserEvent {
    var funName: String = ""
}
