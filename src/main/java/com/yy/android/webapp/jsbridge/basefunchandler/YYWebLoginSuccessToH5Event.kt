/*
 * Holder with a single funName string, empty until a caller assigns it.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebLoginSuccessToH5Event {
    var funName = ""
}
