/*
 * Holds two integer ids and a collect flag, which starts false.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

class CollectBotBean {
    var id:Int = 0
    var funName:String = ""
    var isCollect:Boolean = false
    var botId:Int = 0
}
