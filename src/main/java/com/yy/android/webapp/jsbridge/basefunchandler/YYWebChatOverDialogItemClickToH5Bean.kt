/*
 * Mutable holder of a name string and an integer tapIndex that starts at zero. @Keep stops code
 * shrinking from removing or renaming the class.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebChatOverDialogItemClickToH5Bean {
    var funName = ""
    var tapIndex = 0
}
