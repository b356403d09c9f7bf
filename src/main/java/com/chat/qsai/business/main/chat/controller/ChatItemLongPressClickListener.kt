package com.chat.qsai.business.main.chat.controller

import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import com.chat.qsai.business.main.chat.model.ChatItemLongPressIconBean
import com.chat.qsai.business.main.chat.views.ChatItemLongPressPopupWindowAdapter
import com.chat.qsai.business.main.model.ChatMsgEntity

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
        // Dismissed first, so the popup closes whichever action runs.
        popupWindow.dismiss() //点击了某个条目，立马让弹窗消失
        // Actions are chosen by iconId. Other ids only close the popup.
        if (list[pos].iconId.equals("copy")) {
            activity.copyText((tvView as TextView).text.toString())
            (tvView as TextView).isSelected = false
        }
        if (list[pos].iconId.equals("translate")) {
            // The flag is set before refreshItem, so the redrawn row shows the translation.
            chatMsgEntity.translateShow = true
            activity.refreshItem(chatMsgEntity)
        }
    }

}
