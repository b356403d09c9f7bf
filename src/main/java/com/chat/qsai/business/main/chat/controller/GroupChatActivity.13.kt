package com.chat.qsai.business.main.chat.controller

import android.text.TextUtils
import android.util.Log
import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMMsgUtil
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.foundation.base.InfiniteActivity

// This file is an excerpt of the GroupChatActivity class. It holds the handler that applies
// a bot chat message event (start, output, end, stop, error) to the matching chat items.
// Members used here but declared elsewhere in the class:
//   fun getChatAdapter(): GroupChatAdapter
//   private fun getItemByMessageId(messageId: String): ChatMsgEntity?
//   private fun smoothScrollToBottomByAddNewData()
//   private fun sendMessageReadInfo(sessionId: String, lastReadMessageId: String, readNoticeTodo: Boolean, readChatMessage: Boolean)
//   private fun refreshItem(chatMsgEntity: ChatMsgEntity)
//   fun enableBotClickRelatedViews()
//   fun dealCurrentImSpeakingBotIds(type: String, botId: String)
//   private fun getOrCreateGroupWordsOutputManagerByMessageId(messageId: String): GroupWordsOutputManager
//   private fun createAnswerMessage(messageId: String, content: String, contentType: Int, msgStatus: Int, senderType: Int, name: String, avatar: String, operatorId: String, userName: String, userId: String): List<ChatMsgEntity>
class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(),
    GroupWordsOutputManager.OnWordsListener {

    private var sessionId: String? = null

    private val TAG = ""

    var currentUserId: String? = null


    /**
     * Applies one bot output event to the chat list. Events 0 and 1 add the bot to the speaking
     * set. Events 2, 3 and 4 remove it. A regenerated message updates the current answer of the
     * row named by regenerateMsgId. Any other message is found or created by its own id.
     */
    private fun dealBotChatTypeMsg(data: IMCloudCustomDataBean) {
        val messageId = data.content.msg.msgId
        val botChatName = IMMsgUtil.getBotChatName(data)
        val avatarUrl = IMMsgUtil.getBotChatAvatar(data)
        //智能体回复的完整数据(非增量)
        val botChatText = IMMsgUtil.getBotChatFullText(data)
        //智能体回复的增量数据
        val botAdditionalText = IMMsgUtil.getBotChatText(data)

        //消息事件msgEvent（0:开始输出事件 1：输出中 2：输出结束 3：输出停止 4：输出出错）
        val msgEvent = data.content.msgEvent
        //智能体ID
        val botId = data.content.operatorMember.id
        //是否是重新生成的消息
        val isRegenerateMessage = data.content.msg.isRegenerate
        //重新生成时，被重新生成的那条消息的id
        val regenerateMsgId = data.content.msg.regenerateMsgId
        //发消息的用户id
        val fromUserId = data.content.msg.userId
        //用户名
        val userName = data.content.msg.userName ?: ""

        // For regeneration, the row is found by regenerateMsgId, and the incoming messageId
        // becomes the new answer's id.
        if (isRegenerateMessage) {
            // 重新生成消息：更新现有消息
            //找到被重新生成的那条消息
            val myItem1 = getItemByMessageId(regenerateMsgId) ?: return
            // replySpeakingIndex must lie in 0 until allAnswers.size. Otherwise the event is
            // dropped silently and no speaking-bot or click state changes.
            if (myItem1.allAnswers == null
                || myItem1.replySpeakingIndex < 0 || myItem1.allAnswers!!.size <= myItem1.replySpeakingIndex
            ) {
                return
            }
            // myItem is one answer inside the row's allAnswers list, while myItem1 is the row
            // itself. Field updates go to the answer, and refreshItem is called on the row.
            val myItem = myItem1.allAnswers!![myItem1.replySpeakingIndex]
            // mMessageId is read before any reassignment below. Event 0 replaces the placeholder
            // id, so a later event 1 or 2 takes the incremental branch. The "-1" branches run only
            // when no event 0 reached this answer first.
            val mMessageId = myItem.messageId
            // History answers are never changed by live regeneration events.
            if (myItem.isHistory) {
                return
            }

            when (msgEvent) {
                0 -> {
                    //开始
                    dealCurrentImSpeakingBotIds("add", botId)
                    //发送已读回执
                    sendMessageReadInfo(sessionId!!, messageId, false, true)
                    myItem.messageId = messageId
                }

                1 -> {
                    dealCurrentImSpeakingBotIds("add", botId)
                    //输出中
                    //占位消息id"-1"，换成真实的消息id
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                    } else {
                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //非首次输出增量数据
                        manager.speak(botAdditionalText, 1)
                    }
                }

                2 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //结束
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId

                        val manager: GroupWordsOutputManager =
                            getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                        // The end signal (type 2) is queued after the last text, so the manager
                        // finishes with the final words already received.
                        manager.speak("", 2)
                    } else {
                        val manager: GroupWordsOutputManager =
                            getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //非首次输出增量数据
                        manager.speak(botAdditionalText, 1)
                        manager.speak("", 2)
                    }

                    Log.d(TAG, "换一换走到了msgEvent=2")
                    // Only the user who triggered the reply gets the bot controls re-enabled.
                    // TextUtils.equals treats two nulls as equal.
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=2,且智能体回复的是自己")
                    }
                }

                3 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //输出停止，消息状态写1
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId
                        myItem.msgStatus = 1
                        // Status 1 (stopped) is also written to every entry in this answer's
                        // allAnswers whose id matches the event, so those entries agree with
                        // myItem.
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                    } else {
                        myItem.msgStatus = 1
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                    }
                    // The row is redrawn so the new status appears. Events 1 and 2 rely on the
                    // output manager instead of this call.
                    refreshItem(myItem1)

                    Log.d(TAG, "换一换走到了msgEvent=3")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=3,且智能体回复的是自己")
                    }
                }

                4 -> {
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //出错，消息状态写2
                    if (TextUtils.equals(mMessageId, "-1")) {
                        myItem.messageId = messageId
                        myItem.msgStatus = 2
                        // Status 2 (error) is mirrored to matching entries in allAnswers, in the
                        // same way as the stop case.
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                    } else {
                        myItem.msgStatus = 2
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                    }
                    refreshItem(myItem1)

                    Log.d(TAG, "换一换走到了msgEvent=4")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "换一换走到了msgEvent=4,且智能体回复的是自己")
                    }
                }
            }
        } else {
            //正常添加消息
            when (msgEvent) {
                // Only history rows are skipped here. Every other start event appends a new row,
                // whether or not one with this id exists.
                0 -> {
                    //开始
                    //查找这条消息
                    val myItem = getItemByMessageId(messageId)
                    if (myItem != null) {
                        //历史消息忽略
                        if (myItem.isHistory) {
                            return
                        }
                    }

                    dealCurrentImSpeakingBotIds("add", botId)

                    //发送已读回执
                    sendMessageReadInfo(sessionId!!, messageId, false, true)

                    //添加数据
                    val list: List<ChatMsgEntity> = createAnswerMessage(
                        messageId,
                        "",
                        -1,
                        -1,
                        2,
                        botChatName,
                        avatarUrl,
                        botId,
                        userName,
                        fromUserId,
                    )

                    // The whole list is rebound before scrolling, so the scroll sees the new row.
                    chatAdapter.addData(list)
                    chatAdapter.notifyDataSetChanged()
                    smoothScrollToBottomByAddNewData()
                }

                1 -> {
                    //输出中
                    //获取之前的数据
                    val myItem = getItemByMessageId(messageId)
                    if (myItem != null) {
                        if (myItem.isHistory) {
                            // A history row is only continued when needIMfillInFlag is set. Any
                            // other history row ignores live output and returns before the
                            // speaking-bot set is touched.
                            if (!myItem.needIMfillInFlag) {
                                //不需要补数据的历史消息，忽略
                                return
                            } else {
                                dealCurrentImSpeakingBotIds("add", botId)

                                // Filling in always targets the first answer of the row.
                                myItem.replySpeakingIndex = 0
                                // The first filled-in event speaks the full text and sets the
                                // flag. Later events append only deltas, so the text is not
                                // duplicated. The flag is set before speaking, so a repeated event
                                // never speaks the full text twice.
                                if (myItem.fullTextFilledFlag) {
                                    //已经补过全量，只补增量数据
                                    Log.d(TAG, "补增量:$botAdditionalText")
                                    val manager = getOrCreateGroupWordsOutputManagerByMessageId(
                                        messageId,
                                    )
                                    manager.speak(botAdditionalText, 1)
                                } else {
                                    Log.d(TAG, "补全量:$botChatText")
                                    //第一次要填充全量数据
                                    myItem.fullTextFilledFlag = true
                                    val manager = getOrCreateGroupWordsOutputManagerByMessageId(
                                        messageId,
                                    )
                                    //首次输出完整数据
                                    manager.speak(botChatText, 1)
                                }
                            }
                        } else {
                            dealCurrentImSpeakingBotIds("add", botId)

                            //更新数据
                            val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                            //非首次输出增量数据
                            manager.speak(botAdditionalText, 1)
                        }
                    } else {
                        dealCurrentImSpeakingBotIds("add", botId)
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            -1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()

                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                    }
                }

                2 -> {
                    //结束
                    //查找这条消息
                    val myItem = getItemByMessageId(messageId)
                    // An end event arriving with no prior events still creates the row. It speaks
                    // the full text and then the end signal in one pass.
                    if (myItem == null) {
                        dealCurrentImSpeakingBotIds("delete", botId)
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            -1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()


                        val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                        //首次输出完整数据
                        manager.speak(botChatText, 1)
                        manager.speak("", 2)
                    } else {
                        if (myItem.isHistory) {
                            if (!myItem.needIMfillInFlag) {
                                //不需要补数据的历史消息，忽略
                                return
                            }
                            dealCurrentImSpeakingBotIds("delete", botId)

                            myItem.replySpeakingIndex = 0
                            if (myItem.fullTextFilledFlag) {
                                //已经补过全量，只补增量数据
                                Log.d(TAG, "补增量:$botAdditionalText")
                                val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                                manager.speak(botAdditionalText, 1)
                                manager.speak("", 2)
                            } else {
                                Log.d(TAG, "补全量:$botChatText")
                                //第一次要填充全量数据
                                myItem.fullTextFilledFlag = true
                                val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                                //首次输出完整数据
                                manager.speak(botChatText, 1)
                                manager.speak("", 2)
                            }
                        } else {
                            dealCurrentImSpeakingBotIds("delete", botId)
                            //更新数据
                            val manager = getOrCreateGroupWordsOutputManagerByMessageId(messageId)
                            //非首次输出增量数据
                            manager.speak(botAdditionalText, 1)
                            manager.speak("", 2)
                        }
                    }

                    Log.d(TAG, "普通消息走到了msgEvent=2")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=2,且智能体回复的是自己")
                    }
                }

                // Stop removes the bot from the speaking set before the lookup. Unlike events 1
                // and 2, this path updates history rows too. No remaining text is spoken, so the
                // row keeps whatever was already output.
                3 -> {
                    //输出停止
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //更新数据，消息状态写1
                    val myItem = getItemByMessageId(messageId)
                    if (myItem != null) {
                        // Status 1 marks the answer as stopped. Matching entries in allAnswers get
                        // the same value below.
                        myItem.msgStatus = 1
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 1
                                }
                            }
                        }
                        refreshItem(myItem)
                    } else {
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            1,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()
                    }

                    Log.d(TAG, "普通消息走到了msgEvent=3")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=3,且智能体回复的是自己")
                    }
                }

                4 -> {
                    //出错
                    dealCurrentImSpeakingBotIds("delete", botId)
                    //更新数据，消息状态写2
                    val myItem = getItemByMessageId(messageId)
                    if (myItem != null) {
                        // Status 2 marks the answer as failed. It is mirrored to matching
                        // allAnswers entries.
                        myItem.msgStatus = 2
                        if (myItem.allAnswers != null && myItem.allAnswers!!.size > 0) {
                            val iterator = myItem.allAnswers!!.iterator()
                            while (iterator.hasNext()) {
                                val aa = iterator.next()
                                if (TextUtils.equals(aa.messageId, messageId)) {
                                    aa.msgStatus = 2
                                }
                            }
                        }
                        refreshItem(myItem)
                    } else {
                        //本地还没有这条消息，新建一条
                        val list: List<ChatMsgEntity> = createAnswerMessage(
                            messageId,
                            "",
                            -1,
                            2,
                            2,
                            botChatName,
                            avatarUrl,
                            botId,
                            userName,
                            fromUserId,
                        )

                        chatAdapter.addData(list)
                        chatAdapter.notifyDataSetChanged()
                        smoothScrollToBottomByAddNewData()
                    }

                    Log.d(TAG, "普通消息走到了msgEvent=4")
                    if (TextUtils.equals(fromUserId, this.currentUserId)) {
                        this.enableBotClickRelatedViews();
                        Log.d(TAG, "普通消息走到了msgEvent=4,且智能体回复的是自己")
                    }
                }
            }
        }
    }

}
