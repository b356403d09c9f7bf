/*
 * Holder carrying just a funName string, which starts as an empty string.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebNewMessageToH5Event {
    var funName = ""
}
