/*
 * Posted on EventBus; func names the action and stays empty until set.
 */
package com.yy.android.yywebview.webview.eventbean

class StoryH5PageCallBackChatPageEventBean {
    var func: String = ""
}
