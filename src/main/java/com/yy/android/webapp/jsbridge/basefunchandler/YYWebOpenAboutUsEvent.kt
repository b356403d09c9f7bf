/*
 * Holder of funName and host strings, both empty until callers assign them.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenAboutUsEvent {
    var funName = ""
    var host = ""
}
