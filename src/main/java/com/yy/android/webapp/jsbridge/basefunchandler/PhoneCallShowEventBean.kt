/*
 * Holder pairing a function name with an icon visibility flag, false by default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class PhoneCallShowEventBean {
    var funcName:String = ""
    var iconVisible:Boolean = false
}
