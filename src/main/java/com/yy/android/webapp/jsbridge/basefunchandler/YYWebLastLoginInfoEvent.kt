/*
 * Holder of a single funName string, empty by default, with no other fields.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebLastLoginInfoEvent {
    var funName = ""
}
