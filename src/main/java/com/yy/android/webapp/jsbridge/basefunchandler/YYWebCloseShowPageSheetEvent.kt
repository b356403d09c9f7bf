/*
 * Holder of two strings, funName and text, both empty unless a caller assigns them.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebCloseShowPageSheetEvent {
    var funName = ""
    var text = ""
}
