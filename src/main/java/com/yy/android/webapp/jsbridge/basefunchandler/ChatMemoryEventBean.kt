/*
 * Holds nullable strings that start empty and a screenY that starts at 0.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class ChatMemoryEventBean {
    var funName:String? = ""
    var content:String? = ""
    var screenY:Int = 0
}
