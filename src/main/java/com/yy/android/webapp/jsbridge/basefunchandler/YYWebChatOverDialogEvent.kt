/*
 * Bundles a ChatOverDialogBean with a function name, request id and a YYJSRequestHandleCallback,
 * the pair bridge handlers use to send a result.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.jsbridge.ChatOverDialogBean
import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

class YYWebChatOverDialogEvent {
    var funName: String = ""
    var callback: YYJSRequestHandleCallback? = null
    var chatOverDialogBean: ChatOverDialogBean? = null
    var reqId: String = ""
}
