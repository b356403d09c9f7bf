/*
 * Adds a bot from the group bot dialog as an @ mention in the chat bar, allowing only one mention
 * per message. A tap first checks every bot in the dialog's list for "@name" already present in
 * the chat bar text. If none is found, it records the mention and moves the caret to the end.
 */
package com.chat.qsai.business.main.chat.controller

import android.app.AlertDialog
import android.widget.Toast
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.views.ChatGroupBotListDialogAdapter
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar

class ShowChatGroupBotListDialogListener(
    private val chatGroupBotListDialogAdapter: ChatGroupBotListDialogAdapter,
    private val activity: ChatActivity,
    private val chatGroupBotListDialog: AlertDialog
) : ChatGroupBotListDialogAdapter.OnDialogBotItemClickListener {
    override fun onDialogBotItemClick(pos: Int) {
        var isSendMessageInput = false
        // The match is a plain substring search, so a bot named "Al" also matches the text
        // "@Alice".
        for (chatGroupBotListBean in chatGroupBotListDialogAdapter.getData()) {
            // The chat bar's edit text must be present; if it or its text is null, the !! throws.
            if (activity.findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()?.text!!
                    .contains("@" + chatGroupBotListBean.name)
            ) { //只检查一次 有一个一模一样的就可以了
                isSendMessageInput = true
                break
            }
        }
        // The toast warns and the picked bot is not added.
        if (isSendMessageInput) { //正在聊天窗口中已经输入了@内容的
            Toast.makeText(
                activity,
                "一段对话仅可@一个智能体",
                Toast.LENGTH_SHORT
            )
                .show()
            chatGroupBotListDialog.dismiss()
            return
        }
        chatGroupBotListDialog.dismiss()
        val name = chatGroupBotListDialogAdapter.getData()[pos].name
        val id = chatGroupBotListDialogAdapter.getData()[pos].id
        // Keyed by "@name", so picking a bot with the same name replaces the stored id.
        activity.chatGroupBotAtMap["@${name}"] = id
        activity.setAtSpan(name)
        if (activity.findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText() != null) {
            activity.findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText().setSelection(activity.findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()?.text?.length!!) //定位到正确位置
        }
    }
}
