package com.yy.android.webapp.exp.jsapi.dialog

/**
 * Params of showModal. Empty texts fall back to the default labels; showCancel defaults to true.
 */
class YYWebAppShowModalReqBody {
    var title: String? = null
    var content: String? = null
    var showCancel: Boolean = true
    var cancelText: String? = null
    var cancelColor: String? = null
    var confirmText: String? = null
    var confirmColor: String? = null
}
