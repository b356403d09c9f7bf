/*
 * Event carrying just a function name string, empty by default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class GroupChatLoginEventBean {
    var func: String = ""
}
