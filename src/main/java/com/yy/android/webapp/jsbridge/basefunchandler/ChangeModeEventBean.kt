/*
 * Event carrying only a function name, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

/**
 * 切换模式
 */
class ChangeModeEventBean {
    var funcName: String = ""
}
