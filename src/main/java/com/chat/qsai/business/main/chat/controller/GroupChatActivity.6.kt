package com.chat.qsai.business.main.chat.controller

import android.text.TextUtils
import android.util.Log
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import club.daltelio.baselibrary.yytacker.YYTacker
import com.alibaba.fastjson.JSON
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.chat.qsai.foundation.util.Pref
import com.tencent.imsdk.v2.V2TIMMessage
import com.yy.android.webapp.container.RightItems
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerChatBar
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar
import com.yy.android.webapp.widget.MicroSpeechManage
import com.yy.android.webapp.widget.TcSpeechManage

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {

    private val TAG = "GroupChatActivity"

    private var sessionId: String? = ""
    private var botId: String? = ""
    private var botName: String? = ""
    private var botAvatar: String? = ""

    /**
     * 是否群主
     */
    var isOwner: Boolean = false

    private var maxUserCount = 0
    private var groupUserCount = 0

    /**
     * 本次 Activity 中获取的 最新的一条聊天 memoryId
     */
    private var lastMemoryId: Long = 0

    /**
     * 是否支持记忆管理菜单
     */
    private var mShowMemoryManageMenu = false

    /**
     * 是否超出了非会员发送次数限制
     */
    private var overNotPrimeSendLimitFlag = false

    private var supportRecommendAnswer = false //是否支持推荐回答

    private var supportDialog = false //是否支持语音通话

    private var continueWords: String? = null

    lateinit var chatAdapter: GroupChatAdapter
    private var pageNo = 0
    private var hisMsgList: ArrayList<V2TIMMessage>? = null
    private var lastMessageId: String? = null
    private var groupType: String? = "1"
    private var sttRecLang: String? = ""

    private var isShowPresetQuestion = false //是否展示预设问题的上报
    private var inputType: String? = ""
    private var sessionType: String? = ""

    private var oldChatDataSize = 0

    //机器人信息
    private var botInfo: ChatHistoryBean.BotInfo? = null

    private fun dealHisData(hisData: String, isFromServer: Boolean) {
        val historyBean = JSON.parseObject<ChatHistoryBean>(
            hisData,
            ChatHistoryBean::class.java
        )
        // Only a fresh server response stops here, before any field or list is touched. Cached
        // history with the same code is still rendered.
        if (historyBean.code == 193000700 && isFromServer) {
            //服务器出现问题
            Log.d(TAG, "服务负载过高，弹出弹窗提示用户回到首页")
          showServerErrorGoHomeDialog()
            return
        }

        isOwner = historyBean.body.botInfo.isOwner
        botName = historyBean.body.botInfo.botName
        botAvatar = historyBean.body.botInfo.botAvatar
        groupUserCount = historyBean.body.botInfo.userCount
        maxUserCount = historyBean.body.botInfo.maxUserCount
        chatAdapter.setUserCount(historyBean.body.botInfo.userCount)
        val createAccount = historyBean.body.botInfo.createAccount
        val mAssistantNums = historyBean.body.botInfo.botNums
        mShowMemoryManageMenu = historyBean.body.showMemoryManageMenu
        overNotPrimeSendLimitFlag = historyBean.body.botInfo.overNotPrimeSendLimitFlag
        supportRecommendAnswer = historyBean.body.botInfo.supportRecommendAnswer
        setChatBarBotGroupFoldIcon(true)
        supportDialog = historyBean.body.botInfo.supportDialog
        if (supportDialog) {
            setChatBarPhoneCallIcon(true)
        } else {
            setChatBarPhoneCallIcon(false)
        }
        // When opened with voice input, the chat bar starts open.
        if (TextUtils.equals(inputType, "voice")) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).openCharBar()
        }
        groupType = historyBean.body.botInfo.groupType.toString() ?: "1"
        chatAdapter.setBotInfo(historyBean.body.botInfo)
        chatAdapter.setIsOwner(isOwner)
        chatAdapter.setGroupType(groupType)
        MediaPlayerManager.getInstance().setBotInfo(historyBean.body.botInfo)

        // Avoids passing null on to the nav bar.
        if (TextUtils.isEmpty(botAvatar)) {
            botAvatar = ""
        }

        setNavBarData(botName, botAvatar, createAccount, mAssistantNums)

        // Must be set before the read receipt and the cache key below use it.
        sessionId = historyBean.body.botInfo.sessionId.toString()

        updateGroupInfo()

        continueWords = historyBean.body.botInfo.continueWord
        // lastMessageId is the first record of the page, and the read receipt goes to the last
        // one. It is only sent for server data, so showing the cache does not resend it.
        if (historyBean.body.chatRecords != null && historyBean.body.chatRecords.size > 0 && isFromServer) {
            lastMessageId = historyBean.body.chatRecords[0].messageId
            sendMessageReadInfo(
                sessionId!!,
                historyBean.body.chatRecords[historyBean.body.chatRecords.size - 1].messageId,
                true,
                true
            )
        }

        // The same locale is applied to both speech engines, for normal input and for voice calls.
        sttRecLang = historyBean.body.botInfo.sttRecLang
        TcSpeechManage.speechLocale = sttRecLang
        TcSpeechManage.voiceCallSpeechLocale = sttRecLang
        MicroSpeechManage.speechLocale = sttRecLang
        MicroSpeechManage.voiceCallSpeechLocale = sttRecLang

        if (isFromServer) {
            // Only the first server page clears the list, replacing whatever the cached copy
            // showed. Later pages prepend to what is already there.
            if (pageNo == 1) {
                //第一次拉取的时候，再去拉取数据
                getGroupBotData(historyBean.body.botInfo.sessionId.toString())
                chatAdapter?.data?.clear()
            }
        }

        val mList = ChatMsgBuild.buildChatMessagesMergeOrderByChatAt(
            historyBean.body.chatRecords ?: emptyList(),
            ChatMsgBuild.buildChatMessagesFromSystemMessages(
                (historyBean.body.systemMessages ?: emptyList()).toMutableList(),
                isOwner
            )
        )
        // Stays -1 when no message has contentType 1. The preset questions then go to position 0.
        var index = -1
        if (mList != null && mList.size > 0) {
            val mList2 = ChatMsgBuild.buildAddTimeStampMessages(mList)
            var memoryId: Long = 0
            for (chatMsgEntity in mList2) {
                chatMsgEntity.supportRecommendAnswer = supportRecommendAnswer
                if (chatMsgEntity.allAnswers != null && chatMsgEntity.allAnswers.size > 0) {
                    val allAnswerNums = chatMsgEntity.allAnswers.size
                    for (y in 0 until allAnswerNums) {
                        chatMsgEntity.allAnswers[y].supportRecommendAnswer =
                            supportRecommendAnswer
                        chatMsgEntity.allAnswers[y].isHistory = true
                    }
                }
                //标记是来自于历史的消息
                chatMsgEntity.isHistory = true
                chatMsgEntity.sessionType = sessionType

                // memoryId carries forward within this page and starts at 0 on each call. Bot
                // messages with memory records ending in 5, then none, then 9 get lastMemoryId 5,
                // 5 and 9. A bot message before any record gets 0.
                if (chatMsgEntity.senderType == 2) {
                    //AI机器人
                    //如果此条记忆中有 memoryList 列表，取 此列表中最后一条 memoryId
                    if (chatMsgEntity.memoryRecords != null && chatMsgEntity.memoryRecords.size > 0) {
                        memoryId =
                            chatMsgEntity.memoryRecords[chatMsgEntity.memoryRecords.size - 1].memoryId
                        chatMsgEntity.lastMemoryId = memoryId
                        if (memoryId > lastMemoryId) {
                            //更新 Activity中 保存的 最新 lastMemoryId
                            lastMemoryId = memoryId
                        }
                    } else {
                        //如果此条消息中没有 memoryList 列表，沿用之前取到的 memoryId
                        chatMsgEntity.lastMemoryId = memoryId
                    }
                }
            }
            // Older history is prepended above rows already shown.
            chatAdapter?.addData(0, mList2)
            //找到第一条 contentType 为 1 的消息位置
            for (i in mList2.indices) {
                if (mList2[i].contentType == 1) {
                    index = i
                    break
                }
            }
        }
        // No further page means this is the oldest history, so the preset questions belong here.
        // The impression is reported at most once per Activity.
        if (!historyBean.body.hasNext && historyBean.body.botInfo.demoQuestions.size > 0) {
            if (!isShowPresetQuestion) {
                isShowPresetQuestion = true
                YYTacker.onChatImpressionPresetQuestion(botId!!)
            }
            val demoQuestions = historyBean.body.botInfo.demoQuestions
            val question = ChatMsgEntity()
            question.demoQuestions = demoQuestions
            question.senderType = 3
            chatAdapter?.addData(index + 1, question)
        }

        /**
         * 是否展示对话背景.
         */
        if (!historyBean.body.hasNext && !TextUtils.isEmpty(historyBean.body.botInfo.chatBg)) {
            val bg = ChatMsgEntity()
            bg.senderType = 4
            bg.content = historyBean.body.botInfo.chatBg
            // index was found before the preset question row was inserted. When index is 0 or -1,
            // the background goes to the top.
            if (index <= 0) {
                chatAdapter?.addData(0, bg)
            } else {
                chatAdapter?.addData(index - 1, bg)
            }
        }
        if (!historyBean.body.hasNext) {
            //添加 引导文案
            val guideStatementList = historyBean.body.botInfo.guideStatementReqList
            // Guide items of type 11 are shown as type 2 before building the messages.
            if (guideStatementList != null && !guideStatementList.isEmpty()) {
                for (i in guideStatementList.indices) {
                    val statement = guideStatementList[i]
                    if (statement.itemType == 11) {
                        statement.itemType = 2
                    }
                }
                val guides =
                    ChatMsgBuild.buildGuideListMessages(guideStatementList)
                if (!guides.isEmpty()) {
                    //群聊不需要判断顺序
                    chatAdapter!!.addData(0, guides)
                }
            }
            // With no older page left, pulling up no longer triggers loading.
            chatAdapter!!.upFetchModule.setUpFetchEnable(false) //不能再加载数据啦～
        }
        // 支持深色背景时强制使用夜间模式
        if (historyBean.body.botInfo.canDeepBg) {
            // Night mode is only ever forced on here and is not switched back for bots without it.
            delegate.setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        val bgShowType: Int = historyBean.body.botInfo.bgShowType
        // Dissolved (-1) or removed (-2) state is acted on only from server data, not from the
        // cached copy.
        if (isFromServer) {
            botInfo = historyBean.body.botInfo
            if (botInfo != null) {
                if (botInfo?.groupStatus == -1) {
                    //群聊解散
                    val text = "群主已解散该群聊"
                    showDissolutionGroupDialog(text)
                } else if (botInfo?.groupStatus == -2) {
                    //人员被移除群聊
                    val text = "你已被移除了群聊"
                    showDissolutionGroupDialog(text)
                }
            }
        }
        // Cache is written under this sessionId key, so sessionId must already be assigned above.
        // Buffered messages are replayed only after server history is in place, then dropped so
        // they replay once.
        if (pageNo == 1) {
            //根据背景展示类型进行处理
            dealUIByBgShowType(historyBean.body.botInfo, bgShowType)
            if (isFromServer) {
                Pref.getNonClear().putStringValue("history_chat_list_$sessionId", hisData)
                if (hisMsgList != null) {
                    if (hisMsgList!!.size > 0) {
                        for (msg in hisMsgList!!) {
                            receiveMsg(msg)
                        }
                        hisMsgList = null
                    }
                }
            }
            smoothScrollToBottomNotJudge()
        }
        findViewById<RecyclerView>(R.id.rv).setAdapter(chatAdapter)
        chatAdapter?.notifyDataSetChanged()
        if (pageNo > 1) {
            // 加载更多时，列表定位到指定位置
            if (historyBean.body.chatRecords != null && historyBean.body.chatRecords.size > 0) {
                //有数据显示到 定位到 插入了新数据的位置
                findViewById<RecyclerView>(R.id.rv).scrollToPosition(chatAdapter.data.size - oldChatDataSize)
            } else {
                //无数据的情况下 显示到 列表最顶
                findViewById<RecyclerView>(R.id.rv).scrollToPosition(0)
            }
        }
        // Recorded after every call, so the next older page can work out how many rows it added.
        oldChatDataSize = chatAdapter.data.size
        if (isFromServer) {
            // Pages only advance on server data, so rendering the cached copy does not skip the
            // first server fetch.
            pageNo++
        }
    }

    private fun setNavBarRightIcon() {
        val rightItemsList: MutableList<RightItems> = ArrayList()
        //群聊邀请-----开始
        val rightItemsChatInvite = RightItems()
        rightItemsChatInvite.func = "onCharInviteClick"
        rightItemsChatInvite.icon = "&#xe754"
        // The invite icon is greyed out once the group is full, for example 20 of 20 members.
        if (groupUserCount >= maxUserCount) {
            rightItemsChatInvite.iconColor = "#C6C6CC"
        }
        rightItemsList.add(rightItemsChatInvite)

        //群聊邀请-----结束

        //更多-----开始
        val rightItemChatMore = RightItems()
        rightItemChatMore.func = "onChatMoreClick"
        rightItemChatMore.icon = "&#xe72d"
        rightItemsList.add(rightItemChatMore)

        if (rightItemsList.size > 0) {
            findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarIconListViewShow(
                rightItemsList
            )
        }
    }

    /**
     * 获取群聊信息未读数量
     */
    private fun getUnReadData() {
        HttpWrapper().request(
            HttpWrapper.URL_UNREAD,
            null,
            0,
            false,
            UnReadDataCallback()
        )
    }

    /**
     * chatBar中是否展示群聊机器人折叠按钮
     *
     * @param showStatus 是否展示
     */
    private fun setChatBarBotGroupFoldIcon(showStatus: Boolean) {
        // Showing the fold icon also hides text send. Hiding the icon does not bring text send
        // back.
        if (showStatus) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasBotGroupChat(true)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).showBotGroupFoldIcon()
            //同时隐藏文字发送
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideTextSend()
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasBotGroupChat(false)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideBotGroupFoldIcon()
        }
    }

    /**
     * 设置电话呼叫按钮是否被支持
     */
    private fun setChatBarPhoneCallIcon(showStatus: Boolean) {
        // As with the fold icon, enabling the call button hides text send, and disabling it leaves
        // text send as it was.
        if (showStatus) {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasPhoneCall(true)

            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).showPhoneCall()
            //同时隐藏文字发送
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hideTextSend()
        } else {
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hasPhoneCall(false)
            findViewById<YYWADefaultContainerChatBar>(R.id.chatBar).hidePhoneCall()
        }
    }

    /**
     * 设置顶部数据
     * @param botName 机器人姓名
     * @param botAvatar 机器人头像
     * @param botCreator 创建者账号
     * @param mAssistantNums 群聊人数
     */
    private fun setNavBarData(
        botName: String?,
        botAvatar: String?,
        botCreator: String?,
        mAssistantNums: Int
    ) {
        if (!TextUtils.isEmpty(botName)) {
            val title: TextView? =
                findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarTitleView()
            title?.text = botName
        }

        // The emptiness check above keeps the non-null assertion from throwing.
        if (!TextUtils.isEmpty(botAvatar)) {
            findViewById<YYWADefaultContainerNavBar>(
                R.id.navBar
            ).navBarBotGroupAvatarShow(this, botAvatar!!)
        }
        findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarBotTitleArrowHide()

        //只在群聊时展示群聊人数
        if (TextUtils.equals(sessionType, "2") && mAssistantNums > 0) {
            findViewById<YYWADefaultContainerNavBar>(R.id.navBar).navBarGroupUserCountViewShow(
                getString(
                    R.string.chat_group_user_nums,
                    mAssistantNums
                )
            )
        }
    }
}
