/*
 * Holder pairing a funName string with a host string, both empty by default.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenCeoEvent {
    var funName = ""
    var host = ""
}
