/*
 * Event carrying only a function name, which starts empty.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class ExitChildEventBean {
    var func: String = ""
}
