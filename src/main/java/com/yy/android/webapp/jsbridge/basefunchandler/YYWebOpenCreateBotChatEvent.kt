/*
 * Holder of funName, openUrl, an integer botId that defaults to zero, and botName.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenCreateBotChatEvent {
    var funName = ""
    var openUrl = ""
    //机器人id
    var botId = 0
    //机器人名称
    var botName = ""
}
