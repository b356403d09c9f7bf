package com.chat.qsai.business.main.chat.controller

import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.Group
import com.chat.qsai.business.main.R
import com.chat.qsai.business.main.chat.model.GroupSendBackResponseBean
import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMMsgUtil
import com.chat.qsai.business.main.model.ChangeGroupchatNickNameBean
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupNoticeInfoBean
import com.chat.qsai.business.main.model.GroupToDoInfoBean
import com.chat.qsai.business.main.model.MemberBean
import com.chat.qsai.business.main.utils.HttpWrapper
import com.chat.qsai.foundation.base.InfiniteActivity
import com.google.gson.Gson
import com.tencent.imsdk.v2.V2TIMMessage
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent
import java.io.IOException
import okhttp3.Call
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {
    private var botInfo: ChatHistoryBean.BotInfo? = null
    private var content: String? = null
    private var pageNo = 1
    /**
     * This stays "" until paging sets it. The h5 clear event resets it together with pageNo.
     */
    private var lastMessageId: String? = ""
    private var groupNoticeInfoBean: GroupNoticeInfoBean? = null
    private var groupToDoInfoBean: GroupToDoInfoBean? = null
    /**
     * Copied from the group-info response's userCount. It is not derived from the members list.
     */
    private var groupUserCount = 0
    private var hisMsgList: ArrayList<V2TIMMessage>? = null
    private var newJoin = false
    private var sessionId: String? = null
    private var sessionType: String? = null
    private var currentUserId: String? = null
    private var creatorType: String = ""
    /**
     * Replaced as a whole on each group-info response. It starts empty so the adapter never gets
     * null.
     */
    private var groupMemberListData: List<MemberBean> = ArrayList()

    private fun dealUserChatTypeMsg(iMCloudCustomDataBean: IMCloudCustomDataBean) {
        val messageId = iMCloudCustomDataBean.content.msg.msgId
        if (!TextUtils.isEmpty(messageId)) {
            val existEntity = getItemByMessageId(messageId)
            // A message already loaded from history is not added again. This stops a live push
            // from duplicating an entry that paging has already shown.
            if (existEntity?.isHistory == true) {
                return
            }
        }
        val text = IMMsgUtil.getUserChatFullText(iMCloudCustomDataBean)
        val name = IMMsgUtil.getUserChatName(iMCloudCustomDataBean)
        val avatar = IMMsgUtil.getUserChatAvatar(iMCloudCustomDataBean)
        val operatorId = iMCloudCustomDataBean.content.operatorMember.id
        // This throws if sessionId is still null when a user-chat message arrives.
        sendMessageReadInfo(sessionId!!, messageId, false, true)    // 回调已读回执
        val messages: MutableList<ChatMsgEntity> =
            createAnswerMessage(messageId, text, 0, 0, 11, name, avatar, operatorId, "", "")
        chatAdapter.addData(messages)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }

    private fun createAnswerMessage(
        messageId: String,
        content: String?,
        contentType: Int,
        msgStatus: Int,
        senderType: Int,
        name: String?,
        avatar: String?,
        operatorId: String,
        userName: String?,
        userId: String?,
    ): MutableList<ChatMsgEntity> {
        val aiMessage = ChatMsgEntity()
        aiMessage.chatAt = System.currentTimeMillis()
        aiMessage.messageId = messageId
        aiMessage.content = content
        aiMessage.contentType = contentType
        aiMessage.msgStatus = msgStatus
        aiMessage.senderType = senderType    // 需要区分 ai 的
        aiMessage.sessionType = sessionType
        aiMessage.name = name
        aiMessage.avatar = avatar
        aiMessage.replySpeakingIndex = 0
        aiMessage.id = operatorId
        aiMessage.userName = userName
        aiMessage.userId = userId
        // The previous item's chatAt is passed to the builder. The builder returns a list, so the
        // caller must add all of it, not just this one entity.
        return ChatMsgBuild.buildAddTimeStampMessages(aiMessage, lastItem.chatAt)
    }

    /*关联收到消息后更新聊天的消息的发送状态*/
    fun dealSendCallbackMsg(bean: GroupSendBackResponseBean?) {
        // A null bean counts as a failure, the same as any non-zero code.
        val isSuccess = bean != null && bean.code == 0     //code = 0表示成功，其他失败
        if (isSuccess) {
            bean!!.body.let {
                val localTempMessageId = it.localTempMessageId
                val tempItem = getAskItemByLocalTempMessageId(localTempMessageId)
                val messageId = it.messageId
                val contentType = it.contentType
                val content = it.content
                val avatar = it.avatar
                val name = it.name
                if (tempItem != null) {
                    // contentType 0 maps to msgStatus 0, and 1 or 2 map to 1. Any other value
                    // leaves the pending status as it was. contentType is then forced to 0 for
                    // every case.
                    when (contentType) {
                        0 -> tempItem.msgStatus = 0
                        1 -> tempItem.msgStatus = 1
                        2 -> tempItem.msgStatus = 1
                    }
                    tempItem.messageId = messageId.toString()
                    tempItem.contentType = 0
                    tempItem.content = content
                    tempItem.avatar = avatar
                    tempItem.name = name
                    chatAdapter.notifyDataSetChanged()
                }
            }
        } else {
            // A null bean or a null body matches no local item, so the temporary message keeps its
            // pending status.
            bean?.body?.let {
                val localTempMessageId = it.localTempMessageId
                val tempItem = getAskItemByLocalTempMessageId(localTempMessageId)
                if (tempItem != null) {
                    tempItem.msgStatus = -2 //发送失败
                    tempItem.contentType = 0
                    chatAdapter.notifyDataSetChanged()
                }
            }
        }
    }

    fun receiveMsg(msg: V2TIMMessage) {
        // Messages for any other group are dropped before they are buffered or parsed.
        if (!TextUtils.equals(msg.groupID, sessionId)) {
            return
        }
        // Messages that arrive before botInfo is set are only buffered in hisMsgList, in arrival
        // order, and are not rendered here.
        if (botInfo == null) {
            if (hisMsgList == null) {
                hisMsgList = ArrayList()
            }
            hisMsgList!!.add(msg)
            return
        }
        when (msg.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                // The payload is read as UTF-8 JSON. A malformed payload makes Gson throw here.
                val customData = String(msg.customElem.data, Charsets.UTF_8)
                Log.d(TAG, "onRecvNewMessage:customData:${customData}---msg:$msg")
                val iMCloudCustomDataBean = Gson().fromJson(
                    String(msg.customElem.data, Charsets.UTF_8),
                    IMCloudCustomDataBean::class.java
                )
                if (IMMsgUtil.isTipType(iMCloudCustomDataBean.event)) {
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "publish-notice")) {
                        // 新公告
                        sendMessageReadInfo(
                            sessionId!!,
                            iMCloudCustomDataBean.content.msg.msgId,
                            true,
                            true
                        )    // 回调已读回执
                        dealTipTypePublishNoticeMsg(iMCloudCustomDataBean)
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "publish-todo"
                        )
                    ) {
                        // 新待办
                        sendMessageReadInfo(
                            sessionId!!,
                            iMCloudCustomDataBean.content.msg.msgId,
                            true,
                            true
                        )    // 回调已读回执
                        dealTipTypePublishToDoMsg(iMCloudCustomDataBean)
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "recall-todo"
                        )
                    ) {
                        // 待办撤回提示不展示
                    } else {
                        dealTipTypeMsg(iMCloudCustomDataBean)
                    }
                    updateGroupInfo()
                    getGroupBotData(sessionId!!)
                    onceShowFromGroupWordsOutputManagerMap()

                    // If operatorMember is null or its name is empty, the tip names "群主" as the
                    // remover. The dialog opens only when the current user is in
                    // operatedMemberList. The return ends the loop after the first match.
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "remove-user")) {
                        // 移除用户
                        val name =
                            if (iMCloudCustomDataBean.content.operatorMember == null) "" else iMCloudCustomDataBean.content.operatorMember.name
                        val memberName = if (TextUtils.isEmpty(name)) "群主" else name
                        iMCloudCustomDataBean.content.operatedMemberList?.let {
                            for (member in it) {
                                if (TextUtils.equals(
                                        member.id,
                                        currentUserId
                                    )
                                ) {
                                    showDissolutionGroupDialog("你已被${memberName}移除了群聊")
                                    return
                                }
                            }
                        }
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "disband-group"
                        )
                    ) {
                        // 解散群聊
                        if (TextUtils.equals(
                                iMCloudCustomDataBean.content.operatorMember.id,
                                currentUserId
                            )
                        ) {
                            // 自己解散的自己不用处理
                        } else {
                            showDissolutionGroupDialog("群主已解散该群聊")
                        }
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event,
                            "modify-group-name"
                        )
                    ) {
                        // 修改群名
                        updateGroupInfo()
                        onceShowFromGroupWordsOutputManagerMap()
                    }
                } else {
                    if (TextUtils.equals(iMCloudCustomDataBean.event, "bot-chat")) {
                        // 机器人发消息
                        dealBotChatTypeMsg(iMCloudCustomDataBean)
                        onceShowFromGroupWordsOutputManagerMap()
                    } else if (TextUtils.equals(
                            iMCloudCustomDataBean.event, "user-chat"
                        )
                    ) {
                        // Messages sent by the current user are skipped here. Their status is
                        // updated through dealSendCallbackMsg, which matches them by
                        // localTempMessageId.
                        if (TextUtils.equals(
                                iMCloudCustomDataBean.content.operatorMember.id,
                                currentUserId
                            )
                        ) {
                            // 自己发的消息不处理
                        } else {
                            // 用户发消息
                            dealUserChatTypeMsg(iMCloudCustomDataBean)
                            onceShowFromGroupWordsOutputManagerMap()
                        }
                    }
                }
            }

            // Group tip elements are ignored. Group events arrive as custom elements instead.
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> {
            }

            else -> {
                // Any other element type shows a toast and is logged by its numeric type.
                Toast.makeText(
                    this,
                    "暂时不支持此消息的接收",
                    Toast.LENGTH_SHORT
                ).show()
                Log.e("im", "" + msg.elemType)
            }
        }
    }

    private fun updateGroupInfo() {
        // With no sessionId there is nothing to query, so no request is sent.
        if (TextUtils.isEmpty(sessionId)) {
            return;
        }
        val queryParams: MutableMap<String, Any> = HashMap()
        queryParams["sessionId"] = sessionId!!
        val httpWrapper = HttpWrapper()
        httpWrapper.requestWithArray(HttpWrapper.URL_CHAT_GROUP_INFO,
            queryParams,
            0,
            false,
            object : HttpWrapper.Callback {
                override fun onResponse(call: Call, response: String) {
                    Log.d(TAG, "群信息内容 response:$response")
                    val dataClass = Gson().fromJson(
                        response, ChangeGroupchatNickNameBean::class.java
                    )
                    if (dataClass.body != null) {
                        if (dataClass.body.notice != null) {
                            this@GroupChatActivity.groupNoticeInfoBean = dataClass.body.notice
                            // The notice dialog opens only on the first group-info response after
                            // joining. newJoin is cleared on any response that has a body, even
                            // one with no notice.
                            if (newJoin) {
                                showGroupNoticeDetailDialog()
                            }
                        } else {
                            this@GroupChatActivity.groupNoticeInfoBean = null
                        }
                        newJoin = false

                        if (dataClass.body.todoList != null && dataClass.body.todoList.isNotEmpty()) {
                            this@GroupChatActivity.groupToDoInfoBean = dataClass.body.todoList[0]
                        } else {
                            this@GroupChatActivity.groupToDoInfoBean = null
                        }
                        if (this@GroupChatActivity.groupToDoInfoBean != null) {
                            findViewById<Group>(R.id.group_todo_group).visibility = View.VISIBLE
                            findViewById<TextView>(R.id.group_todo_tv).text =
                                this@GroupChatActivity.groupToDoInfoBean!!.content
                            // state 1 means unfinished, so the finish button is shown. Any other
                            // state hides it.
                            if (this@GroupChatActivity.groupToDoInfoBean!!.state == 1) {
                                // 未完成
                                findViewById<TextView>(R.id.group_todo_finish_btn).visibility =
                                    View.VISIBLE
                            } else {
                                // 已完成
                                findViewById<TextView>(R.id.group_todo_finish_btn).visibility =
                                    View.GONE
                            }
                        } else {
                            findViewById<Group>(R.id.group_todo_group).visibility = View.GONE
                        }

                        clickBotStrategy = dataClass.body.clickBotStrategy
                        Log.d(TAG, "群信息内容 clickBotStrategy:$clickBotStrategy")
                        botListAdapter.clickBotStrategy = clickBotStrategy

                        creatorType = dataClass.body.creatorType
                        groupName = dataClass.body.groupName
                        groupAvatar = dataClass.body.groupAvatar
                        groupMemberListData = dataClass.body.members

                        chatAdapter.setGroupMemberListData(groupMemberListData)
                        chatAdapter.userCount = dataClass.body.userCount
                        groupUserCount = dataClass.body.userCount
                        // The nav bar count is the size of the returned members list, while the
                        // adapter gets userCount. The two values can differ.
                        setNavBarData(groupName, groupAvatar, "", groupMemberListData.size)
                        setNavBarRightIcon()
                    }
                }

                // On failure the fields keep their last values and the views are left unchanged.
                override fun onFailure(call: Call, e: IOException) {
                }
            })
    }

    /**
     * h5 emit 事件的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onEvent(event: YYWebAppEmitEvent) {
        Log.d("===debug", "接收到h5发送的 emit 消息:${event.params.event}")
        // Clearing resets paging to its starting state: lastMessageId "" and pageNo 1. Up-fetch is
        // turned back on so getData loads from the newest page again.
        if (event.params.event == "web.groupChatClear") {
            Log.d("===debug", "h5清除聊天的通知")
            chatAdapter.setList(arrayListOf())
            chatAdapter.upFetchModule.isUpFetchEnable = true
            lastMessageId = ""
            pageNo = 1
            getData()
        } else if (event.params.event == "web.groupChatDismiss") {
            Log.d("===debug", "h5退出群聊、解散群聊的通知")
            finish()
        } else if (event.params.event == "web.groupChatAvatar") {
            updateGroupInfo()
        } else if (event.params.event == "web.groupChatName") {
            updateGroupInfo()
        }
    }
}
