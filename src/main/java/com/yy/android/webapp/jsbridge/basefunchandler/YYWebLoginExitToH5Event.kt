/*
 * Holder with one mutable funName string that starts empty and carries no other data.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebLoginExitToH5Event {
    var funName = ""
}
