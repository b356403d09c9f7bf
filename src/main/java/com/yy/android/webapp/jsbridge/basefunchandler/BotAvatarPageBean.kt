/*
 * Holds a nullable image list, an index starting at 0, and a function name.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import java.util.ArrayList

class BotAvatarPageBean {
    var imageList: ArrayList<String>?= null
    var index:Int = 0
    var funcName:String= ""
}
