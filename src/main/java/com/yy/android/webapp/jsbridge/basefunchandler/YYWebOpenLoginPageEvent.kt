/*
 * Holder of a name, a nullable reqId and an optional YYJSRequestHandleCallback, so a request id
 * and its callback stay together; both may be null.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

@Keep
class YYWebOpenLoginPageEvent {
    var funName = ""
    var reqId: String? = ""
    var callback: YYJSRequestHandleCallback? = null
}
