/*
 * Holder of funName, openUrl, a botId that defaults to zero, and botName and botAvatar strings.
 */
package com.yy.android.webapp.jsbridge.basefunchandler

import androidx.annotation.Keep

@Keep
class YYWebOpenCreateBotEditEvent {
    var funName = ""
    var openUrl = ""
    var botId = 0
    //机器人名称
    var botName = ""
    //机器人头像
    var botAvatar = ""
}
