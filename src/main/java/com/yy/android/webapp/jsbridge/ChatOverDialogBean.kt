package com.yy.android.webapp.jsbridge

/**
 * Params of showPageSheet: the sheet's text and its items.
 */
class ChatOverDialogBean {
    var alertText: String? = null
    var itemList: List<ItemListBean>? = null

    class ItemListBean {
        var title: String? = null
        var isEnable: Boolean = false
        var color: String? = null
        var state: Int = 0
    }
}
