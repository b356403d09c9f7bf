/*
 * Declares the chat bar that a web-app container drives: switches that enable or disable its
 * controls, show and hide calls for the whole bar, the phone-call icon and the send text, a
 * background color setter and a bridge setter. Getters return the bar's own views (edit text,
 * voice image, send text, phone-call icon, record button), so a caller can wire listeners or read
 * input on them directly.
 */
package com.yy.android.webapp.container.ui.components

import android.widget.ImageView
import android.widget.TextView

import com.yy.android.webapp.jsbridge.YYJSBridge
import com.yy.android.webapp.widget.EmojiconEditText
import com.yy.android.webapp.widget.RecordButton

interface IYYWebAppContainerChatBar {
    fun setCharBtnEnable(enable: Boolean)
    fun openCharBar()
    fun setEditEnable(enable: Boolean)
    fun setPhoneCallEnable(enable: Boolean)
    fun setTextSentEnable(enable: Boolean)
    fun hasPhoneCall(has: Boolean)
    fun setChatBarBgColor(color: Int)
    fun chatBarShow()
    fun chatBarHide()
    fun setJSBridge(mxJSBridge: YYJSBridge)
    fun chatBarEditText(): EmojiconEditText
    fun chatBarImgVoice(): ImageView
    fun chatBarTextSend(): TextView
    fun phoneCallIcon(): TextView
    fun chatBarRecordButton(): RecordButton
    fun showPhoneCall()
    fun hidePhoneCall()
    fun showTextSend()
    fun hideTextSend()
}
