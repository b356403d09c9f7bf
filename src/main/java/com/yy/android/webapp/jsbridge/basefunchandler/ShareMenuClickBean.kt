/*
 * Bundles menu item strings with a function name, request id and a YYJSRequestHandleCallback, the
 * type bridge handlers reply through.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import com.yy.android.webapp.jsbridge.funcintercept.YYJSRequestHandleCallback

class ShareMenuClickBean {
    var items:ArrayList<String> = ArrayList()
    var func:String = ""
    var reqId:String? = ""
    var callback: YYJSRequestHandleCallback? = null
}
