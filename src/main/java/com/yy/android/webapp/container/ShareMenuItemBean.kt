/*
 * Plain holder for the name of one share menu entry.
 */
package com.yy.android.webapp.container

class ShareMenuItemBean {
    var shareName: String = ""
}
