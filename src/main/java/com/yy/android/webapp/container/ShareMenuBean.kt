/*
 * Mutable holder of an optional item list, a source index, a func string, and a width and row
 * height that default to 138 and 50.
 */
package com.yy.android.webapp.container

class ShareMenuBean {
    var items: List<ShareMenuItemBean>? = null
    var sourceIndex: Int = 0
    var func: String = ""
    var width: Int = 138
    var rowHeight: Int = 50
}
