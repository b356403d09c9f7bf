/*
 * Mutable holder of string fields for an icon, func, colours and title text, plus a red-dot flag;
 * all default to empty or false.
 */
package com.yy.android.webapp.container

class RightItems {
    var icon = ""
    var func = ""
    var iconColor: String = ""
    var iconTitle: String = ""
    var iconTitleColor: String = ""
    var iconTitleBackgroundColor: String = ""
    var showRedDot: Boolean = false
}
