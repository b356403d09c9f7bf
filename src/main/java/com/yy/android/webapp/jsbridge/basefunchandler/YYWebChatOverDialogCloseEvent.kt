/*
 * Holder whose function name defaults to ChatOverDialogClose, plus a text field.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class YYWebChatOverDialogCloseEvent {
    var funName: String = "ChatOverDialogClose"
    var text: String = ""
}
