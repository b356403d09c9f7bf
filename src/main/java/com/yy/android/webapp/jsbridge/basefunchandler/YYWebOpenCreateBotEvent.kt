/*
 * Holder of funName and openUrl strings, both empty until a caller sets them.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenCreateBotEvent {
    var funName = ""
    var openUrl = ""
}
