/*
 * Holds a single function name string, empty until set.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class PhoneCallClickEventBean {
    var funcName:String = ""
}
