/*
 * Holds the parsed showPagePopver params: sourceIndex and the item titles.
 */
package com.yy.android.webapp.exp.jsapi.dialog

import java.util.ArrayList

class YYWebAppShowPopupPoverBody {
    var sourceIndex = 0
    var items:ArrayList<String>?=null
}
