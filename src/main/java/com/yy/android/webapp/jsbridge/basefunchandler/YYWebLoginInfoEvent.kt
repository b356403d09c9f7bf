/*
 * Holder of a request name, a nullable reqId and an optional callback; unlike its siblings, the
 * name field is func rather than funName.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

@Keep
class YYWebLoginInfoEvent {
    var func = ""
    var reqId: String? = ""
    var callback: YYJSRequestHandleCallback? = null
}
