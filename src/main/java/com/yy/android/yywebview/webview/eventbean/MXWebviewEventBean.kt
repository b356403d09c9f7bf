/*
 * Event payload holding one func string, which is empty by default.
 */
package com.yy.android.yywebview.webview.eventbean

class MXWebviewEventBean {
    var func: String = ""
}
