package com.yy.android.webapp.jsbridge.funcintercept

import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg

/**
 * Takes a handler's answer to one page call and sends it to the page.
 */
interface YYJSRequestHandleCallback {
    fun onResult(respMsg: YYJSBMsg)
}
