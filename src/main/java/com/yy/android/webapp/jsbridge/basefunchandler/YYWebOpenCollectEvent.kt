/*
 * Holder of two empty-by-default strings, funName and host, set by callers.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenCollectEvent {
    var funName = ""
    var host = ""
}
