package com.chat.qsai.business.main.chat.controller

import android.text.TextUtils
import android.util.Log
import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.chat.model.OperatorMemberBean
import com.chat.qsai.business.main.chat.model.RecordInfoBean
import com.chat.qsai.business.main.chat.utils.ChatMsgBuild
import com.chat.qsai.business.main.chat.utils.GroupWordsOutputManager
import com.chat.qsai.business.main.databinding.MainActivityGroupChatBinding
import com.chat.qsai.business.main.im.IMMsgUtil
import com.chat.qsai.business.main.model.ChatMsgEntity
import com.chat.qsai.business.main.model.GroupNoticeInfoBean
import com.chat.qsai.business.main.model.GroupToDoInfoBean
import com.chat.qsai.foundation.base.InfiniteActivity

class GroupChatActivity : InfiniteActivity<MainActivityGroupChatBinding>(), GroupWordsOutputManager.OnWordsListener {

    private val TAG = GroupChatActivity::class.java.simpleName
    /***
     * 判断是否群主
     */
    private var isOwner = false
    /***
     * 处理其他提示信息
     */
    fun dealTipTypeMsg(msgBean: IMCloudCustomDataBean){
        var systemMessageTipText = IMMsgUtil.getSystemMessageTipText(msgBean)
        // 判断该条消息是否可以用户可以见
        var judgeResult = IMMsgUtil.judgeMessageCanShowFlagFromIMCloudCustomDataBean(msgBean,isOwner)
        // Visibility is decided with isOwner, which starts false. Hidden messages are only logged
        // and never added to the list.
        if (!judgeResult){
            Log.d(TAG,"该条消息你不可见，消息内容：$systemMessageTipText")
            return
        }
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        // An empty ID skips this check, so such a message is always appended. Otherwise it is
        // dropped only when an item with the same ID already exists and is marked as history; a
        // non-history duplicate is appended again.
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        val answerMessage = createAnswerMessage(messageId,systemMessageTipText,0,0,15,"","avatar","","","")
        chatAdapter.addData(answerMessage)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()

    }

    /***
     * 处理发布公告信息
     */
    fun dealTipTypePublishNoticeMsg(msgBean: IMCloudCustomDataBean){
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        // Same duplicate rule as dealTipTypeMsg: only an existing history item with this ID stops
        // the append.
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        val sender = ChatMsgEntity()
        val groupNoticeInfo = GroupNoticeInfoBean()
        // A missing record leaves the notice content unset. A missing operatorMember leaves the
        // publisher and sender fields unset. The entry is still added in both cases.
        if (msgBean.content.record != null) {
            val record: RecordInfoBean = msgBean.content.record
            groupNoticeInfo.content = record.content
        }
        if (msgBean.content.operatorMember != null) {
            val operatorMember: OperatorMemberBean = msgBean.content.operatorMember
            groupNoticeInfo.publisherId = operatorMember.id
            groupNoticeInfo.publisherName = operatorMember.name
            groupNoticeInfo.publisherAvatar = operatorMember.avatar
            groupNoticeInfo.publisherType = operatorMember.type
            sender.id = operatorMember.id
            sender.name = operatorMember.name
        }
        // Stamped with the local receive time, not a time taken from msgBean.
        sender.chatAt = System.currentTimeMillis()
        sender.messageId = "" + messageId
        sender.content = IMMsgUtil.getSystemMessageTipNoticeText(msgBean)
        sender.contentType = 0
        // Notice entries use senderType 18; to-do entries below use 19.
        sender.senderType = 18
        sender.sessionType = "2"
        sender.groupNoticeInfo = groupNoticeInfo
        // lastItem.chatAt is read before the new entries are added, so it is the time of the
        // previous last item.
        val listAddTime: List<ChatMsgEntity> = ChatMsgBuild.buildAddTimeStampMessages(sender, lastItem.chatAt)
        chatAdapter.addData(listAddTime)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }


    /***
     * 处理发布要你办信息
     */
    fun dealTipTypePublishToDoMsg(msgBean: IMCloudCustomDataBean){
        // 消息ID
        val messageId: String = if (msgBean.content.msg != null) msgBean.content.msg.msgId else ""
        // Same duplicate rule as the notice handler.
        if (!TextUtils.isEmpty(messageId)){
            val tempItem = getItemByMessageId(messageId)
            if (tempItem != null && tempItem.isHistory){
                return
            }
        }
        val sender = ChatMsgEntity()
        val groupToDoInfoBean = GroupToDoInfoBean()
        // Unlike the notice, the to-do also keeps the record's recordId.
        if (msgBean.content.record != null) {
            val record: RecordInfoBean = msgBean.content.record
            groupToDoInfoBean.recordId = record.recordId
            groupToDoInfoBean.content = record.content
        }
        if (msgBean.content.operatorMember != null) {
            val operatorMember: OperatorMemberBean = msgBean.content.operatorMember
            groupToDoInfoBean.publisherId = operatorMember.id
            groupToDoInfoBean.publisherName = operatorMember.name
            groupToDoInfoBean.publisherAvatar = operatorMember.avatar
            groupToDoInfoBean.publisherType = operatorMember.type
            sender.id = operatorMember.id
            sender.name = operatorMember.name
        }
        sender.chatAt = System.currentTimeMillis()
        sender.messageId = "" + messageId
        sender.content = IMMsgUtil.getSystemMessageTipToDoText(msgBean)
        sender.contentType = 0
        sender.senderType = 19
        sender.sessionType = "2"
        sender.groupToDoInfo = groupToDoInfoBean
        val listAddTime: List<ChatMsgEntity> = ChatMsgBuild.buildAddTimeStampMessages(sender, lastItem.chatAt)
        chatAdapter.addData(listAddTime)
        chatAdapter.notifyDataSetChanged()
        smoothScrollToBottomByAddNewData()
    }
}
