package com.chat.qsai.business.main.chat.controller

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.chat.utils.NetworkUtil
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMManager
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupChatChangeEventBean
import com.chat.qsai.business.main.utils.KeyBoardUtil
import com.chat.qsai.foundation.base.InfiniteActivity
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAudioPlayFinishEvent
import java.io.UnsupportedEncodingException
import java.lang.ref.WeakReference
import java.util.UUID
import kotlinx.android.synthetic.main.main_activity_group_chat.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 *
 * 群聊主页面
 */
open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {
    private var canClickUserFlag: Boolean = false
    private val TAG = GroupChatActivity::class.java.simpleName
    private var pageNo = 0
    private var lastMessageId: String? = null
    private var sessionId: String? = null
    lateinit var chatAdapter: GroupChatAdapter
    private var botId: String? = null
    private var content: String? = null
    private var answerChatMsgEntity: ChatMsgEntity? = null
    private var refreshListHandler: RefreshListHandler? = null
    private var pageStartTime: Long? = null
    private var pageEndTime: Long? = null
    private var continueWords: String? = null
    private var isAudio: Boolean = false
    private var lastSendChatMsgEntity: ChatMsgEntity? = null
    private var sessionType: String? = null
    private var chatAdvancedMsgListener: IMManager.ChatAdvancedMsgListener? = null


    private var canClickBotFlag: Boolean = true


    private var mYYWebAppAudioResultEvent: YYWebAppAudioResultEvent? = null

    /**
     * This is a nested (non-inner) class holding only a weak reference, so queued messages do not
     * keep a destroyed activity alive. Every message, whatever its what, triggers
     * refreshListForHandle.
     */
    private class RefreshListHandler(activity: GroupChatActivity) : Handler() {
        private val mWeakReference: WeakReference<GroupChatActivity>
        override fun handleMessage(msg: Message) {
            val activity = mWeakReference.get()
            activity?.refreshListForHandle()
        }

        init {
            mWeakReference = WeakReference(activity)
        }
    }

    /**
     * 平滑滚动到底部 带判断
     */
    private fun smoothScrollToBottomByAddNewData() {
        scrollToBottom(2)
    }

    /**
     * 平滑滚动到底部 不带判断
     */
    private fun smoothScrollToBottomNotJudge() {
        scrollToBottom(1)
    }

    /**
     * 平滑滚动到最后一条数据，type=1 直接滚动  type=2 先判断是否应该滚动
     *
     * @param type 详见上述
     */
    private fun scrollToBottom(type: Int) {
        if (type == 1) {
            (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                getBottomDataPosition(),
                Int.MIN_VALUE
            )
            new_message_tip_tv.visibility = View.GONE
        } else {
            val offsetY = rv.computeVerticalScrollOffset()
            val range = rv.computeVerticalScrollRange()
            val extent = rv.computeVerticalScrollExtent()
            Log.d(
                TAG,
                "scrollToBottom 触发的判断recyclerView滑动了offset:$offsetY" +
                        "  ,range:" + range + "  ,extent:" + extent
            )
            // The content fits within one screen, so there is nothing to scroll past, and the tip
            // is never needed.
            if (range - extent <= 0) {
                Log.d(TAG, "内容没有超过一屏幕，需要scrollToBottom，不需要展示新消息")
                (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                    getBottomDataPosition(),
                    Int.MIN_VALUE
                )
                new_message_tip_tv.visibility = View.GONE
            } else {
                // The gap is range - extent - offsetY, in pixels. For example, with range 3000,
                // extent 1000 and offset 1800 the gap is 200, which is over 150, so the view does
                // not move and the new-message tip is shown instead.
                if (range - extent - offsetY > 150) {
                    Log.d(TAG, "距离底部超过150，不需要scrollToBottom")
                    new_message_tip_tv.visibility = View.VISIBLE
                } else {
                    Log.d(TAG, "距离底部不超过150，需要scrollToBottom")
                    (rv.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
                        getBottomDataPosition(),
                        Int.MIN_VALUE
                    )
                    new_message_tip_tv.visibility = View.GONE
                }
            }
        }
    }

    /**
     * @return 获取第一条数据位置
     */
    private val topDataPosition: Int
        get() = chatAdapter.headerLayoutCount + 1

    /**
     * rv 滚动到底部的时候 rv的position
     *
     * @return 获取最后一条数据位置
     */
    private fun getBottomDataPosition(): Int {
        // This is the adapter position of the last data item, after the headers. For example, 1
        // header and 5 messages give position 5. With no messages it is headerLayoutCount - 1.
        return chatAdapter.headerLayoutCount + chatAdapter.data.size - 1
    }


    override fun provideLayoutResID(): Int {
        return R.layout.main_activity_group_chat
    }

    override fun onDestroy() {
        super.onDestroy()
        pageEndTime = System.currentTimeMillis()
        // Stay time is end minus start, in milliseconds. This needs botId and pageStartTime to be
        // set already, or the !! throws.
        YYTacker.onChatPageStayTracker(
            botId!!,
            sessionId, "2", pageEndTime!! - pageStartTime!!
        )
        chatAdapter.destroy()
        // IMManager is a singleton, so the listener must be removed or the activity stays
        // reachable after destroy.
        if (chatAdvancedMsgListener != null) {
            IMManager.getInstance()
                .removeMsgListener(chatAdvancedMsgListener!!)
            chatAdvancedMsgListener = null
        }
        chatSendCallback = null
        if (refreshListHandler != null) {
            // Only messages with what == 1 are removed here.
            refreshListHandler?.removeMessages(1)
            refreshListHandler = null
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: YYWebAudioPlayFinishEvent) {
        if (event.funName == "onSpeechSynthesizerStop") {
            MediaPlayerManager.getInstance().stop()
            // 1 means AI response audio is playing. The button icon is reset to the play state
            // once playback stops.
            if (MediaPlayerManager.getInstance().isAiResponseAudioPlaying() == 1) {
                MediaPlayerManager.getInstance().stopAiResponsePlay();
                ai_response_play_tv.setImageResource(R.mipmap.main_ai_response_play)
            }
        }
    }

    /**
     * 群状态发生变化
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(groupChatChangeEventBean: GroupChatChangeEventBean) {
        Log.d(TAG, "更新群状态 更新状态")
        if (groupChatChangeEventBean.funcName.equals("groupChatChangeEventBean")) {
            // Types 1 and 2 clear the list, re-enable up-fetch and reset paging to page 1 with an
            // empty lastMessageId, so getData reloads from the start. Type 3 closes the page.
            // Other types are ignored.
            if (groupChatChangeEventBean.type == 1) {
                chatAdapter.setList(java.util.ArrayList())
                chatAdapter.upFetchModule.isUpFetchEnable = true
                lastMessageId = ""
                pageNo = 1
                getData()
            } else if (groupChatChangeEventBean.type == 2) {
                chatAdapter.setList(java.util.ArrayList())
                chatAdapter.upFetchModule.isUpFetchEnable = true
                lastMessageId = ""
                pageNo = 1
                getData()

            } else if (groupChatChangeEventBean.type == 3) {
                finish()
            }
        }
    }


    private var chatSendCallback: IMManager.ChatSendCallback? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Throws(UnsupportedEncodingException::class)
    fun onEvent(event: YYWebAppAudioResultEvent) {
        mYYWebAppAudioResultEvent = event
        // When offline, the text is only shown locally, with an empty messageId and status -2.
        // Nothing is sent.
        if (!NetworkUtil.isNetAvailable(this)) {
            val chatMsgEntity = ChatMsgEntity()
            chatMsgEntity.chatAt = System.currentTimeMillis()
            chatMsgEntity.messageId = ""
            chatMsgEntity.msgStatus = -2
            chatMsgEntity.content = event.content
            chatMsgEntity.contentType = 0
            chatMsgEntity.senderType = 1
            chatMsgEntity.sessionType = sessionType
            chatAdapter.addData(chatMsgEntity)
            chatAdapter.notifyDataSetChanged()
            smoothScrollToBottomByAddNewData()
            return
        }
        if (event.funName == "onChatBarSendText") {
            if ("presetQuestion" == event.type) {
                //点击了预设问题
                YYTacker.onChatClickPresetQuestion(botId!!)
            }
            if ("followQuestion" == event.type) {
                //预设问题 点击或者系统建议问题
                YYTacker.onChatClickFollowQuestion(botId!!)
            }
            // "continue" sends the stored continueWords rather than the event content.
            if ("continue" == event.type) {
                //继续输出、追问输出
                content = continueWords.toString().trim()
            } else {
                content = event.content.toString().trim()
            }
            // Blank text after trimming sends nothing, but content has already been overwritten.
            if (TextUtils.isEmpty(content)) {
                return
            }
            isAudio = "audio" == event.type
            // The same random id is set on the local entity and passed to sendMsg, which ties the
            // two together.
            val localTempMessageId: String = UUID.randomUUID().toString()
            lastSendChatMsgEntity = ChatMsgEntity()
            // 发送消息的临时id
            lastSendChatMsgEntity!!.localTempMessageId = localTempMessageId
            lastSendChatMsgEntity!!.chatAt = System.currentTimeMillis()
            lastSendChatMsgEntity!!.content = content
            lastSendChatMsgEntity!!.contentType = 0
            lastSendChatMsgEntity!!.senderType = 1
            lastSendChatMsgEntity!!.isShowLoading = true
            lastSendChatMsgEntity!!.sessionType = sessionType
            lastSendChatMsgEntity!!.isAudio = isAudio
            // The last item's chatAt is passed so the builder can decide on timestamp entries. The
            // whole returned list is added.
            val list = ChatMsgBuild.buildAddTimeStampMessages(lastSendChatMsgEntity, getLastItem().chatAt)

            //添加到list内
            chatAdapter.addData(list)
            chatAdapter.notifyDataSetChanged()

            smoothScrollToBottomByAddNewData()
            //埋点
            var atBotIds = ""
            if (TextUtils.isEmpty("continue")) {
                atBotIds = "self"
            } else {
                atBotIds = "continue"
            }
            // sessionType defaults to "1" here, and that value stays set for later events.
            if (sessionType == null) {
                sessionType = "1"
            }
            //埋点集成
            YYTacker.onChatSendTracker(botId!!, atBotIds, sessionId, sessionType!!)
            //发送消息
            KeyBoardUtil.hideKeyBoard(this)
            sendMsg(sessionId, content, isAudio, localTempMessageId)
            // A continue send also reports a bot click, carrying the event's operatorId.
            if ("continue" == event.type) {

                sendBotChatClickToIm(botId!!,sessionId!!,isAudio,lastAnswerMemoryId,event.operatorId,1,"","","")
            }
        } else if (event.funName == "onGroupBotClickSendText") {
            //群聊 bot 点击发送回调，"-1" 时不带 bot
            var sendId = event.content
            // "-1" means no bot is chosen, so it is sent as an empty id.
            if (TextUtils.equals(event.content, "-1")) {
                sendId = ""
            }
            // Audio mode follows the last asked item, or false if there is none.
            val isAudio = if (lastAskItem != null){
                lastAskItem!!.isAudio
            }else{
                false
            }
            sendBotChatClickToIm(botId!!,sessionId!!, isAudio,lastAnswerMemoryId,sendId!!,1,"","","")

            disableBotClickRelatedViews()

        } else if (event.funName == "onChatBarSendTextRetry") {
            //点击了重试按钮
            if (!TextUtils.isEmpty(event.type)) {
                //点击了重试按钮后台的埋点
                if ("clickRetryMessage" == event.type) {
                    YYTacker.onChatClickRetryButton(botId!!, sessionId, sessionType!!)
                }
            }
            // content carries the item index as text. toInt throws NumberFormatException if it is
            // not numeric.
            answerChatMsgEntity = getItem(event.content!!.toInt())
            val text =
                if (!TextUtils.isEmpty(content)) content.toString() else ""
            sendBotChatClickToIm(botId!!,sessionId!!,answerChatMsgEntity!!.isAudio,lastAnswerMemoryId,"",1,"",
                answerChatMsgEntity!!.messageId,text)

            disableChatBarViews()
        } else if (event.funName == "onChatBarSendTextRebuild") {
            //点击了重新生成并集成埋点 重新生成
            answerChatMsgEntity = getItem(event.content!!.toInt())
            // Regenerate passes the answer's messageId in a different argument slot than retry
            // does.
            sendBotChatClickToIm(botId!!,sessionId!!,answerChatMsgEntity!!.isAudio,lastAnswerMemoryId,"",1,answerChatMsgEntity!!.messageId,"","")

            if (sessionType == null) {
                sessionType = "1"
            }
            YYTacker.onChatSendTracker(botId!!, "regeneration", sessionId, sessionType!!)

            disableBotClickRelatedViews()

        } else if (event.funName == "OnChatOperateBot") {

            var index = event.content!!.toInt()

            // Bot clicks are ignored while canClickBotFlag is false. It starts true, while
            // canClickUserFlag starts false.
            if(canClickBotFlag){
                dealShowBotInfo(getItem(index))
            }
        } else if (event.funName == "OnChatOperateUser") {

            val tea_user_id = event.content!!.toString()

            if(canClickUserFlag) {
                dealShowUserInfo(tea_user_id)
            }

        }
    }


}
