/*
 * Carries a JS callback and reqId with a style string; the callback starts null and reqId starts
 * empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

class DarkModeDataEventBean {
    var callback: YYJSRequestHandleCallback? = null
    var func: String = ""
    var style: String = ""
    var reqId: String? = ""
}
