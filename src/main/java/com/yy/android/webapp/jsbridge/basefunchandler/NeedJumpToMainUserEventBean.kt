/*
 * Holder with two flags defaulting to false and a nullable function name.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class NeedJumpToMainUserEventBean {
    var needJump: Boolean = false
    var needReload: Boolean = false
    var funcName:String? = ""
}
