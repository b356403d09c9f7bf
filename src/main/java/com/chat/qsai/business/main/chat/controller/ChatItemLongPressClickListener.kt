/*
 * Handles taps in the long-press popup on a chat message. It closes the popup, then acts on the
 * tapped entry's iconId. "copy" copies the text of the given view, which must be a TextView, and
 * clears its selection. "translate" marks the message to show its translation, fetches the
 * translation first if none is stored, and asks the activity to redraw that message.
 */
package com.chat.qsai.business.main.chat.controller

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.chat.qsai.business.main.chat.model.ChatItemLongPressIconBean
import com.chat.qsai.business.main.chat.utils.MarkDownUtils
import com.chat.qsai.business.main.chat.views.ChatItemLongPressPopupWindowAdapter
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.ChatTranslateBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.google.gson.Gson
import okhttp3.Call
import java.io.IOException

/**
 * 长按弹框复制和翻译 接口监听
 */
class ChatItemLongPressClickListener(
    private val popupWindow: PopupWindow,
    private val list: List<ChatItemLongPressIconBean>,
    private val activity: ChatActivity,
    private val tvView: View,
    private val chatMsgEntity: ChatMsgEntity
) : ChatItemLongPressPopupWindowAdapter.OnItemLongPressClickListener {
    override fun onItemLongPressClick(pos: Int) {
        popupWindow.dismiss() //点击了某个条目，立马让弹窗消失
        if (list[pos].iconId.equals("copy")) {
            activity.copyText((tvView as TextView).text.toString())
            (tvView as TextView).isSelected = false
        }
        // This is checked separately from "copy"; an entry with any other iconId only closes the
        // popup.
        if (list[pos].iconId.equals("translate")) {
            // The flag is set before the request, so a redraw during the fetch already sees it;
            // the failure path turns it off again.
            chatMsgEntity.translateShow = true
            if (chatMsgEntity.translateString.isNullOrEmpty()) {
                // No translation yet: fetched as the translate button under an answer does, and kept for later binds.
                val params = HashMap<String, String>()
                params["messageId"] = chatMsgEntity.messageId
                params["content"] = chatMsgEntity.content
                HttpWrapper().request(HttpWrapper.URL_TRANSLATE, params, 1, true, object : HttpWrapper.Callback {
                    override fun onFailure(call: Call?, e: IOException?) {
                        chatMsgEntity.translateShow = false
                        ToastUtils.showLong("翻译失败，请重试")
                    }

                    override fun onResponse(call: Call?, body: String?) {
                        val chatTranslateBean = Gson().fromJson(body, ChatTranslateBean::class.java)
                        // With the text stored, the next translate tap skips the request and goes
                        // straight to the else branch.
                        chatMsgEntity.translateString = MarkDownUtils.dealCompatEnterKey(chatTranslateBean.body.content)
                        activity.refreshItem(chatMsgEntity)
                    }
                })
            } else {
                activity.refreshItem(chatMsgEntity)
            }
        }
    }

}
