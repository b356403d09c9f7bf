package com.chat.qsai.business.main.chat.controller

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ImageSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChatGroupBotListItemBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.views.ChatGroupBotListDialogAdapter
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.utils.DisplayUtils
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.yy.android.library.kit.util.ScreenUtil
import com.yy.android.webapp.YYWebApp
import com.yy.android.webapp.container.YYHybridLaunchParams
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.jsbridge.basefunchandler.PhoneCallClickEventBean
import java.util.stream.Collectors
import org.greenrobot.eventbus.EventBus

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {

    private var sessionId: String? = null
    private var chatGroupBotAtMap: LinkedHashMap<String, Int> = LinkedHashMap()
    private var chatBarSpannableStringBuilder = SpannableStringBuilder()
    private var botId: String? = null
    private var chatGroupBotListData: MutableList<ChatGroupBotListItemBean.BodyBean.BotsBean>? = null
    private var url: String? = null
    private var groupBotOperateShowPrefKey: String? = null

    private fun showChatGroupBotListDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.main_chat_group_notice_list_dialog, null, false)
        val dialog = AlertDialog.Builder(this, R.style.share_theme_dialog).setView(view).create()
        dialog.window?.setBackgroundDrawableResource(R.drawable.main_chat_ai_response_bg)
        val iconFont = view.findViewById<TextView>(R.id.chat_group_bot_list_dialog_close_iv)
        iconFont.typeface = Typeface.createFromAsset(assets, "fonts/iconfont.ttf")
        val recyclerView = view.findViewById<RecyclerView>(R.id.chat_group_notice_list_dialog_rv)
        recyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val adapter = ChatGroupBotListDialogAdapter()
        adapter.setData(chatGroupBotListData)
        recyclerView.adapter = adapter
        iconFont.setOnClickListener {
            dialog.dismiss()
        }
        adapter.setOnDialogBotItemClickListener(object :
            ChatGroupBotListDialogAdapter.OnDialogBotItemClickListener {
            override fun onDelete(item: ChatGroupBotListItemBean.BodyBean.BotsBean) {
                goChatBotDetailPage(item.botId)
                adapter.setData(null)
                dialog.dismiss()
                // botId!! throws if no bot id is set. "3" tags the detail click and "2" tags the @
                // click in the tracking event.
                YYTacker.onCharBotListClk(botId!!, sessionId, "3")
            }

            override fun onClick(item: ChatGroupBotListItemBean.BodyBean.BotsBean) {
                val replace = "@${item.botName} "
                setAtSpan(replace)
                adapter.setData(null)
                dialog.dismiss()
                YYTacker.onCharBotListClk(botId!!, sessionId, "2")
            }
        })
        // The window size and gravity are set after show() so that the layout applied while
        // showing doesn't replace them.
        dialog.show()
        val params = dialog.window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height is 82% of the screen. For example, a 2000px screen gives 1640px.
        params?.height = (ScreenUtil.getScreenHeight(this) * 0.82f).toInt()
        dialog.window?.attributes = params
        dialog.window?.setGravity(Gravity.BOTTOM)
    }

    /**
     * Appends the mention to the long-lived builder and then re-applies one image span per key in
     * chatGroupBotAtMap. The key order (LinkedHashMap insertion order) decides which entry gets
     * the index-0 colour.
     */
    private fun setAtSpan(replace: String) {
        chatBarSpannableStringBuilder?.append(replace)
        val currentText = findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
            .chatBarEditText()?.text.toString()
        val currentTextStr = currentText + replace
        if (!TextUtils.isEmpty(currentTextStr)) {
            chatGroupBotAtMap.keys.forEachIndexed { index, s ->
                val view = getSpanView(this, s, index)
                if (view != null) {
                    val bgAtDrawable =
                        DisplayUtils.convertViewToDrawable(view).apply {
                            // ImageSpan draws using the drawable's bounds, so they must be set to
                            // the rendered view's size before the span is built.
                            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        }
                    val imageSpan = ImageSpan(bgAtDrawable)
                    if (chatBarSpannableStringBuilder != null) {
                        // indexOf finds only the first occurrence, so a name that appears twice
                        // gets its chip on the first one only. A result below zero is clamped to
                        // the start of the text.
                        var startIndex = chatBarSpannableStringBuilder!!.indexOf(s).run {
                            if (this < 0) 0 else this
                        }
                        val endIndex = startIndex + s.length
                        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed right before or after the chip
                        // out of the span.
                        chatBarSpannableStringBuilder?.setSpan(
                            imageSpan,
                            startIndex,
                            endIndex,
                            SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            // setTextKeepState replaces the text but keeps the current selection and cursor state.
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(chatBarSpannableStringBuilder)
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(currentTextStr)
        }
    }

    /**
     * Rebuilds the chips from the chat bar's current text. Nothing is written back when the text
     * is empty.
     */
    private fun setAtSpan() {
        val currentText = findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).chatBarEditText()
            ?.text.toString()
        val spannableString = SpannableString(currentText)
        if (!TextUtils.isEmpty(currentText)) {
            chatGroupBotAtMap.keys.forEachIndexed { index, s ->
                val view = getSpanView(this, s, index)
                if (view != null) {
                    val bgAtDrawable =
                        DisplayUtils.convertViewToDrawable(view).apply {
                            setBounds(0, 0, this.intrinsicWidth, this.intrinsicHeight)
                        }
                    val imageSpan = ImageSpan(bgAtDrawable)
                    var startIndex = currentText.indexOf(s).run {
                        if (this < 0) 0 else this
                    }
                    val endIndex = startIndex + s.length
                    spannableString.setSpan(
                        imageSpan,
                        startIndex,
                        endIndex,
                        SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
            }
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar)
                .chatBarEditText()
                ?.setTextKeepState(spannableString)
        }
    }

    /**
     * Builds the chip view that is turned into a drawable. The index-0 entry uses its own colour,
     * and every other entry shares the second colour.
     */
    private fun getSpanView(context: Context, text: String, index: Int): View {
        val view = TextView(context).apply {
            this.text = text
            setSingleLine(true)
            ellipsize = TextUtils.TruncateAt.END
            // maxEms with END ellipsize cuts long bot names to one line of about 10 ems, ending in
            // "…".
            maxEms = 10
            textSize = ScreenUtil.dp2Px(this@GroupChatActivity, 14).toFloat()
            if (index != 0) {
                setTextColor(getColor(R.color.color_bg_chat_tv_color))
            } else {
                setTextColor(getColor(R.color.color_5959fc))
            }
        }
        // The wrapper adds 10dp of horizontal padding so that neighbouring chips don't touch.
        return FrameLayout(context).apply {
            setPadding(
                ScreenUtil.dp2Px(this@GroupChatActivity, 10),
                0,
                ScreenUtil.dp2Px(this@GroupChatActivity, 10),
                0
            )
            addView(view)
        }
    }

    private fun initViews() {
        // Toggles the operate panel and stores the new state under groupBotOperateShowPrefKey in
        // the non-clearing prefs.
        findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility == View.VISIBLE) {
                Pref.getNonClear()
                    .putBooleanValue(groupBotOperateShowPrefKey, false)
                findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility = View.GONE
            } else {
                Pref.getNonClear()
                    .putBooleanValue(groupBotOperateShowPrefKey, true)
                findViewById<LinearLayout>(R.id.chat_group_bot_operate_out_ll).visibility = View.VISIBLE
            }

        }
        findViewById<LinearLayout>(R.id.chat_group_bot_operate_add_ll).setOnClickListener {
            // This event is posted on every tap, whether or not the user is logged in.
            EventBus.getDefault().post(PhoneCallClickEventBean().apply {
                funcName = "clickPhoneCall"
            })
            // A stored login_uid above zero counts as logged in. Otherwise the one-key login
            // screen opens instead.
            if (Pref.getNonClear().getLongValue("login_uid") > 0) {
                YYWebApp.globalHybridActivityLauncher.pushWindow(
                    this@GroupChatActivity,
                    YYHybridLaunchParams().apply {
                        // url!! throws if url is unset. The "&" suffix assumes url already carries
                        // a query string.
                        setUrl(this@GroupChatActivity.url!! + "&pageType=CommunicationActivity")
                        setTitle("")
                        setNavigationStyle("default")
                        setNavigationBarTextStyleWhite()
                    })
            } else {
                startActivity(Intent("com.chat.qsai.business.main.OneKeyLogin"))
            }
        }
    }

    /**
     * Returns a fresh empty entity rather than null when the list is empty.
     */
    private fun getLastItem(): ChatMsgEntity {
        return if (chatAdapter.data.size == 0) {
            ChatMsgEntity()
        } else {
            chatAdapter.data[chatAdapter.data.size - 1]
        }
    }

    /**
     * Throws IndexOutOfBoundsException when pos is outside the data range.
     */
    private fun getItem(pos: Int): ChatMsgEntity = chatAdapter.data[pos]

    private fun getItemByMessageId(messageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.messageId == messageId }.collect(Collectors.toList())
                .firstOrNull()
        }
        return null
    }

    /**
     * Finds the message whose allAnswers contain the given id. Entries with null allAnswers never
     * match.
     */
    private fun getFatherItemByChildMessageId(messageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream()
                .filter { it.allAnswers?.map { ch -> ch.messageId }?.contains(messageId) ?: false }
                .collect(Collectors.toList()).firstOrNull()
        }
        return null
    }

    private fun getAskItemByLocalTempMessageId(localTempMessageId: String): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.localTempMessageId == localTempMessageId }
                .collect(Collectors.toList()).firstOrNull()
        }
        return null
    }

    private fun getLastAskItem(): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            // senderType 1 is treated as an ask, and the last matching entry wins.
            return chatAdapter.data.stream().filter { it.senderType == 1 }.collect(Collectors.toList()).lastOrNull()
        }
        return null
    }

    private fun getLastAnswer(): ChatMsgEntity? {
        if (chatAdapter != null && chatAdapter.data != null) {
            return chatAdapter.data.stream().filter { it.senderType == 2 }.collect(Collectors.toList()).lastOrNull()
        }
        return null
    }

    /**
     * Uses the newest answer that has memory records and isn't the final list item. Returns 0 when
     * there is none.
     */
    private fun getLastAnswerMemoryId(): Long {
        if (chatAdapter != null && chatAdapter.data != null) {
            val list = chatAdapter.data.stream().filter {
                it.senderType == 2 && it.memoryRecords?.size ?: 0 > 0 && !isLast(it)
            }.collect(Collectors.toList())
            if (list.isNotEmpty()) {
                return list.last().lastMemoryId
            }
        }
        return 0
    }

    private fun isLast(chatMsgEntity: ChatMsgEntity?): Boolean =
        chatAdapter.getItemPosition(chatMsgEntity) == (chatAdapter.data.size - 1)

    /**
     * A child answer id falls back to its parent, so the id counts as last when the parent is the
     * last item.
     */
    private fun judgeLastMessageByMessageId(messageId: String): Boolean {
        var message = getItemByMessageId(messageId)
        if (message == null) {
            message = getFatherItemByChildMessageId(messageId)
        }
        if (message != null) {
            return chatAdapter.getItemPosition(message) == (chatAdapter.data.size - 1)
        }
        return false
    }

    private fun refreshLastItem() {
        chatAdapter.notifyItemChanged(chatAdapter.data.size - 1)
    }

    fun onViewClick(view: View) {
        when (view.id) {
            R.id.group_invite_btn -> {
                // The invite tip is hidden before the invite flow starts, so it doesn't stay on
                // screen behind it.
                findViewById<Group>(R.id.group_invite_group).visibility = View.GONE
                dealGroupInviteClick()
                YYTacker.onCharInviteFromTipBtnClick(botId!!, sessionId, "2")
            }
            R.id.group_invite_close_tv -> {
                findViewById<Group>(R.id.group_invite_group).visibility = View.GONE
            }
            R.id.group_todo_tv -> {
                // operateTodo(1) runs before the detail dialog opens. The finish button sends 2.
                operateTodo(1)
                showGroupToDoDetailDialog()
            }
            R.id.group_todo_finish_btn -> {
                operateTodo(2)
            }
            R.id.click_rule_tip_icon_tv -> {
                showGroupClickBotRuleDialog()
            }
            R.id.new_message_tip_tv -> {
                smoothScrollToBottomNotJudge()
            } else -> {

            }
        }
    }
}
