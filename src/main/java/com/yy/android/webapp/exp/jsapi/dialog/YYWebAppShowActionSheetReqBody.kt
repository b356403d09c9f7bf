package com.yy.android.webapp.exp.jsapi.dialog

/**
 * Params of showActionSheet: the items, each a title and its colour.
 */
class YYWebAppShowActionSheetReqBody {
    var itemList: List<Item>? = null

    class Item {
        var title: String? = null
        var color: String? = null
    }
}
