/*
 * Holder with a nullable function name, source activity string and game prop id.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class YYWebAppActivityOnDestoryEvent {
    var funName: String? = ""
    var fromActivity: String? = ""
    var gamePropId: Int? = 0
}
