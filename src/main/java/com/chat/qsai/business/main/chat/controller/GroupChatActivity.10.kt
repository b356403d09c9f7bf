package com.chat.qsai.business.main.chat.controller

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.ChangeQuestionEventBean
import com.chat.qsai.business.main.chat.model.EditConversationEventBean
import com.chat.qsai.business.main.chat.model.RetryMessageButtonEventBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.foundation.base.InfiniteActivity
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeChatTypeEventBean
import com.yy.android.webapp.jsbridge.basefunchandler.TextSendImpressionEventBean
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {

    private var botId: String? = null
    private var clickBotStrategy: Int = 0
    private var editLayoutView: View? = null
    private var groupUserCount: Int = 0
    private var isShowTextSend = false
    private var ratingBarView: View? = null
    private var refreshCounter: Int = 0
    private var refreshListHandler: RefreshListHandler? = null
    private var sessionId: String? = null
    private val TAG = GroupChatActivity::class.java.simpleName
    private val TAGDEBUGWord = "GroupChatWordDebug"
    private var sessionType: String? = null
    private var selfControlCanClickBotFlag: Boolean = false

    // 记录展示次数防止当String页面自动刷新时同一个页面内会多次打点
    var impressionRetryButtonMessageIds: MutableSet<String> = mutableSetOf<String>()
    var impressionChangeQuestionMessageIds: MutableSet<String> = mutableSetOf<String>()
    private var currentImSpeakingBotIds: MutableSet<String> = mutableSetOf<String>()

    /**
     * Holds the activity only weakly, so a pending delayed message does not keep a finished
     * activity alive. If the activity is already collected, the message is dropped with no
     * refresh.
     */
    private class RefreshListHandler(activity: GroupChatActivity) : Handler() {
        private val mWeakReference: WeakReference<GroupChatActivity> = WeakReference(activity)

        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            activity?.refreshListForHandle()
        }
    }

    /**
     * Impressions are logged once per messageId for the life of this activity; clicks are logged
     * every time. botId and sessionType must be set before any of these events arrive, or the !!
     * throws.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChangeQuestionEventBean) {
        if (TextUtils.equals(event.showName, "showChangeQuestion")) {
            if (!impressionChangeQuestionMessageIds.contains(event.messageId)) {
                impressionChangeQuestionMessageIds.add(event.messageId)
                YYTacker.onChatImpressionChangeQuestion(botId!!, sessionId, sessionType!!)
            }
        } else if (TextUtils.equals(event.clickName, "clickChangeQuestion")) {
            YYTacker.onChatClickChangeQuestion(botId!!, sessionId, sessionType!!)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: RetryMessageButtonEventBean) {
        if (event.showName.equals("showRetryMessage")) {
            if (!impressionRetryButtonMessageIds.contains(event.messageId)) {
                impressionRetryButtonMessageIds.add(event.messageId)
                YYTacker.onChatImpressionRetryButton(botId!!, sessionId, sessionType!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: ChangeChatTypeEventBean) {
        if (event.funcName.equals("changeChatType")) {
            if (event.chatType == 1) {
                YYTacker.onChatChangeToText(botId!!, sessionId, sessionType!!)
            } else {
                YYTacker.onChatChangeToVoice(botId!!, sessionId, sessionType!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: TextSendImpressionEventBean) {
        if (event.funcName.equals("showTextSend")) {
            // Logged at most once per activity instance.
            if(!isShowTextSend) {
                isShowTextSend = true
                YYTacker.onChatImpressionTextSendButton(botId!!, sessionId, sessionType!!)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: EditConversationEventBean) {
        if (event.funcName == "editConversation") {
            editLayoutView = event.view
        }else if (event.funcName == "ratingBarGuide") {
            ratingBarView = event.view
        }
    }

    // 合并频繁刷新：400ms内只触发一次notifyDataSetChanged
    fun refreshListNotifyDataSetChanged() {
        // When no handler has been assigned, nothing is scheduled and the list is not refreshed.
        // Each call cancels the pending message and restarts the 400 ms wait, so the refresh runs
        // 400 ms after the last call. For example, calls at 0, 100 and 300 ms give one refresh at
        // 700 ms.
        if (refreshListHandler != null) {
            if (refreshListHandler!!.hasMessages(1)) {
                refreshListHandler!!.removeMessages(1)
            }
            refreshListHandler!!.sendEmptyMessageDelayed(1, 400L)
        }
    }

    private fun refreshListForHandle() {
        chatAdapter.notifyDataSetChanged()
    }

    private fun refreshItem(chatMsgEntity: ChatMsgEntity) {
        val pos = chatAdapter.getItemPosition(chatMsgEntity)
        Log.d(
            TAG,
            "refreshItem(answerChatMsgEntity!!) called:" + pos + " " + chatMsgEntity.replySpeakingIndex
        )
        // A message that is not found (-1) or sits in the last row is redrawn as the last item
        // only when the low-frequency check passes. The debounced full refresh is still scheduled
        // afterwards so the final text always lands.
        if (pos == -1 || pos == chatAdapter.data.size - 1) {
            if (groupUserCount > 1) {
                refreshCounter++
                if (isLowFrequencyRefreshNeeded()) {
                    refreshLastItem()
                    // Reset right after refreshing so the next low-frequency refresh counts from
                    // zero.
                    resetRefreshCounter()
                }
            } else {
                refreshCounter++
                if (isLowFrequencyRefreshNeeded()) {
                    refreshLastItem()
                    resetRefreshCounter()
                }
            }
            refreshListNotifyDataSetChanged()
        } else {
            refreshCounter++
            if(isLowFrequencyRefreshNeeded()) {
                chatAdapter.notifyDataSetChanged()
                resetRefreshCounter()
            }
            refreshListNotifyDataSetChanged()
        }
    }

    /**
     * Looks the id up first as a row, then as a child answer of a row. It returns silently when
     * neither matches or when no answer is being spoken (replySpeakingIndex == -1).
     */
    fun changeItemContentByMessageId(charSequence: CharSequence?, messageId: String) {
        var tempChatMsgEntity = getItemByMessageId(messageId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(messageId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        // With no alternative answers, the row itself receives the text. Otherwise the answer at
        // replySpeakingIndex does, and that index must be within allAnswers.
        val answerChatMsgEntity: ChatMsgEntity? = if( tempChatMsgEntity?.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        }else {
            tempChatMsgEntity.allAnswers?.get(tempChatMsgEntity.replySpeakingIndex)
        }
        // 状态为1时保持不变
        if (answerChatMsgEntity!!.msgStatus != 1) {
            answerChatMsgEntity.spanContent = charSequence
            answerChatMsgEntity.content = charSequence.toString()
            // -1 marks the answer as still streaming. The shown answer also takes the parent row's
            // name, id, avatar and narration flag.
            answerChatMsgEntity.msgStatus = -1
            answerChatMsgEntity.name = tempChatMsgEntity.name
            answerChatMsgEntity.id = tempChatMsgEntity.id
            answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
            answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
            // The parent row is passed because the adapter lists parent rows, not the answers
            // inside them.
            refreshItem(tempChatMsgEntity)
        }

    }

    override fun onWords(charSequence: CharSequence?, botChatMsgId: String) {
        Log.d(TAG, "onWords :$charSequence")
        Log.d(TAGDEBUGWord, "onWords :$charSequence")
        changeItemContentByMessageId(charSequence, botChatMsgId)
    }

    override fun onWordsSection(charSequence: CharSequence?, botChatMsgId: String) {
        Log.d(TAG, "onWordsSection:$charSequence")
        Log.d(TAGDEBUGWord, "onWordsSection:$charSequence")
        changeItemContentByMessageId(charSequence, botChatMsgId)
    }

    override fun onWordsEnd(content: String, botChatMsgId: String) {
        Log.d(TAG, "onWordsEnd: content:$content")
        Log.d(TAGDEBUGWord, "onWordsEnd: content:$content")
        // Hidden before the lookup, so the stop button goes away even when the message is no
        // longer in the list.
        hideStopReplayButton()
        var tempChatMsgEntity = getItemByMessageId(botChatMsgId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(botChatMsgId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        val answerChatMsgEntity: ChatMsgEntity = if(tempChatMsgEntity.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        } else {
            tempChatMsgEntity.allAnswers[tempChatMsgEntity.replySpeakingIndex]
        }
        // contentType is reset even when msgStatus is 1. Empty final content becomes status 2,
        // anything else status 0.
        answerChatMsgEntity.contentType = 0
        // 状态为1时保持不变
        if (answerChatMsgEntity.msgStatus != 1) {
            if (TextUtils.isEmpty(content)) answerChatMsgEntity.msgStatus =
                2 else answerChatMsgEntity.msgStatus = 0
        }
        // Unlike streaming updates, the final content and identity fields are written even when
        // msgStatus is 1; only the status is kept.
        answerChatMsgEntity.content = content
        answerChatMsgEntity.name = tempChatMsgEntity.name
        answerChatMsgEntity.id = tempChatMsgEntity.id
        answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
        answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
        refreshItem(tempChatMsgEntity!!)
    }

    override fun onOnceShowAllContent(
        allMarkdownStr: String,
        allContent: String,
        botChatMsgId: String
    ) {
        Log.d(
            TAG,
            "onOnceShowAllContent:allMarkdownStr:$allMarkdownStr+   And allContent:$allContent"
        )
        Log.d(
            TAGDEBUGWord,
            "onOnceShowAllContent:allMarkdownStr:$allMarkdownStr+   And allContent:$allContent"
        )
        hideStopReplayButton()
        var tempChatMsgEntity = getItemByMessageId(botChatMsgId)
        if(tempChatMsgEntity == null) {
            tempChatMsgEntity = getFatherItemByChildMessageId(botChatMsgId)
        }
        if(tempChatMsgEntity == null) return
        if(tempChatMsgEntity.replySpeakingIndex == -1) return
        val answerChatMsgEntity: ChatMsgEntity = if(tempChatMsgEntity.allAnswers == null || tempChatMsgEntity.allAnswers.isEmpty()) {
            tempChatMsgEntity
        } else {
            tempChatMsgEntity.allAnswers[tempChatMsgEntity.replySpeakingIndex]
        }
        answerChatMsgEntity.contentType = 0
        // 状态为1时保持不变
        if (answerChatMsgEntity.msgStatus != 1) {
            if (TextUtils.isEmpty(allContent)) answerChatMsgEntity.msgStatus =
                2 else answerChatMsgEntity.msgStatus = 0
        }
        // spanContent receives the markdown string, while content receives the plain text.
        answerChatMsgEntity.spanContent = allMarkdownStr
        answerChatMsgEntity.content = allContent
        answerChatMsgEntity.name = tempChatMsgEntity.name
        answerChatMsgEntity.id = tempChatMsgEntity.id
        answerChatMsgEntity.avatar = tempChatMsgEntity.avatar
        answerChatMsgEntity.isNarration = tempChatMsgEntity.isNarration
        refreshItem(tempChatMsgEntity!!)
    }

    private fun enableChatBarViews(){
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setEditEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setCharBtnEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setTextSentEnable(true)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPhoneCallEnable(true)
    }
    private fun disableChatBarViews(){
        //先将原有的都disable掉
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setEditEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setCharBtnEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setTextSentEnable(false)
        findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).setPhoneCallEnable(false)
    }
    /**
     * Strategy 0, and any strategy other than 1, depends only on selfControlCanClickBotFlag.
     * Strategy 1 also shows the wait text while any bot is in currentImSpeakingBotIds.
     */
    fun dealBotClickTipShowText (){
        if(clickBotStrategy == 0) {
            if(selfControlCanClickBotFlag){
                findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
            }else {
                findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
            }
        }else {
            if(clickBotStrategy == 1){
                if(selfControlCanClickBotFlag){
                    if(currentImSpeakingBotIds.size > 0) {
                        findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                    }else {
                        findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
                    }
                }else {
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                }

            }else {
                if(selfControlCanClickBotFlag){
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "点击角色进行回复"
                }else {
                    findViewById<TextView>(R.id.bot_click_tip_tv).text = "待角色回复完成后可点选"
                }
            }

        }
    }
    fun enableBotClickRelatedViews() {
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        // The flag is set before the tip text is updated, because dealBotClickTipShowText reads
        // it.
        selfControlCanClickBotFlag = true
        dealBotClickTipShowText()
        botListAdapter.setSelfControlCanClickBotFlag(selfControlCanClickBotFlag)
        botListAdapter.notifyDataSetChanged()
        // Enabling cancels the recover countdown, while disabling starts it.
        cancelGroupBotClickRecoverTimeCountDown()
    }
    fun disableBotClickRelatedViews() {
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        selfControlCanClickBotFlag = false
        dealBotClickTipShowText()
        botListAdapter.setSelfControlCanClickBotFlag(selfControlCanClickBotFlag)
        botListAdapter.notifyDataSetChanged()
        startGroupBotClickRecoverTimeCountDown()
    }
    // 处理现在真正在说话的botId清单
    // 参数type，有add，有remove
    public fun dealCurrentImSpeakingBotIds(type: String, botId: String) {
        if(clickBotStrategy == 0) return
        if(type == "add") {
            if(!currentImSpeakingBotIds.contains(botId)) {
                currentImSpeakingBotIds.add(botId)
                // The countdown starts only when the id is newly added; a repeated "add" for the
                // same bot does nothing.
                startGroupBotClickByOtherRecoverTimeCountDown()
            }
        }else {
            if(currentImSpeakingBotIds.contains(botId)) {
                currentImSpeakingBotIds.remove(botId)
            }
        }
        dealBotClickTipShowText()
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        botListAdapter.notifyDataSetChanged()
    }
    /**
     * Clears the set whatever the strategy, unlike dealCurrentImSpeakingBotIds.
     */
    public fun cleanAllCurrentImSpeakingBotIdsAndNotify() {
        currentImSpeakingBotIds.clear()
        dealBotClickTipShowText()
        botListAdapter.setCurrentImSpeakingBotIds(currentImSpeakingBotIds)
        botListAdapter.notifyDataSetChanged()
    }



    fun showStopReplyButton() {
        Log.d(TAG, "showStopReplyButton: ")
        // The impression is logged only when the button goes from GONE to visible, not when it was
        // already visible or INVISIBLE.
        if (findViewById<LinearLayout>(R.id.stop_reply_button).visibility == View.GONE) {
            YYTacker.onChatImpressionStopReply(botId!!, sessionId, sessionType!!)
        }
        findViewById<View>(R.id.stop_reply_button).visibility = View.VISIBLE
        disableChatBarViews()
    }
}
