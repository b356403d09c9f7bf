/*
 * The pay handler builds this event with type 1. It carries the request's callback and reqId so
 * that a receiver can reply to that request.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

class CommonPayEventBean {
    var callback: YYJSRequestHandleCallback? = null
    var type: Int = 0
    var func: String = ""
    var payOrderStr: String? = ""
    var payOrderId: String? = ""
    var payChannel: Int = 1
    var reqId: String? = ""
}
