/*
 * Reads display fields and builds group-chat system tip text from two message shapes: the custom
 * data attached to live IM messages, and the system message records loaded from chat history. For
 * each shape there is a public tip method and a public visibility method. Each one unpacks the
 * event, operator, operated members and group info, then hands them to a shared private routine,
 * so both sources give the same wording and the same visibility decision. Both private routines
 * read the logged-in user's id from non-clearing preferences as a string and compare it with
 * member ids. The bot and user string getters return an empty string in place of null fields.
 */
package com.chat.qsai.business.main.im

import android.text.TextUtils
import android.util.Log
import com.chat.qsai.business.main.chat.model.GroupInfoBean
import com.chat.qsai.business.main.chat.model.IMCloudCustomDataBean
import com.chat.qsai.business.main.chat.model.OperatedMemberListBean
import com.chat.qsai.business.main.chat.model.OperatorMemberBean
import com.chat.qsai.business.main.model.ChatHistoryBean
import com.chat.qsai.foundation.util.Pref
import kotlin.jvm.JvmStatic

class IMMsgUtil {
companion object {

    /**
     * Returns the message object itself with no null fallback, unlike the string getters below.
     */
    fun getBotChatMsgBean(iMCloudCustomDataBean: IMCloudCustomDataBean): IMCloudCustomDataBean.ContentBean.MsgBean {
        return iMCloudCustomDataBean.content.msg
    }

    /**
     * Reads the same path as getUserChatFullText; the name and avatar getters are paired the same
     * way.
     */
    fun getBotChatFullText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.msg.fullText ?: ""
    }

    fun getBotChatText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.msg.text ?: ""
    }

    fun getBotChatName(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.operatorMember.name ?: ""
    }

    fun getBotChatAvatar(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.operatorMember.avatar ?: ""
    }

    fun getUserChatFullText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.msg.fullText ?: ""
    }

    fun getUserChatName(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.operatorMember.name ?: ""
    }

    fun getUserChatAvatar(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        return iMCloudCustomDataBean.content.operatorMember.avatar ?: ""
    }

    /**
     * Event codes are matched exactly and case-sensitively; any code outside these ten is not
     * treated as a tip.
     */
    fun isTipType(event : String): Boolean {
        val tipArray = arrayOf("remove-bot", "add-bot", "remove-user", "add-user", "exit-user", "disband-group", "modify-group-name", "publish-notice", "publish-todo", "recall-todo")
        return tipArray.contains(event)
    }

    @JvmStatic
    fun isTipTypeNeedShowInHistory(event : String): Boolean {
        val tipArray = arrayOf("remove-bot", "add-bot", "remove-user", "add-user", "exit-user", "disband-group", "modify-group-name")
        return tipArray.contains(event)
    }

    /**
     * Chooses first-person wording when the logged-in user is the operator, and otherwise names
     * the operator in quotes. Events outside the seven handled codes fall through both when blocks
     * and return an empty string.
     */
    private fun getCommonSystemMessageTipText(event: String, operatorMember: OperatorMemberBean, operatedMemberList: List<OperatedMemberListBean>?, groupInfo: GroupInfoBean?): String {
        var tipText = ""
        // The stored id is a Long, but member ids are compared as strings, so it is converted
        // before any TextUtils.equals check.
        val loginUid = Pref.getNonClear().getLongValue("login_uid").toString()

        val operatorId = operatorMember.id
        val operatorName = operatorMember.name

        // Member names are joined with a comma and space, so members A and B render as "A, B"; a
        // null list leaves this value null rather than empty.
        val operatedMemberListTemp = operatedMemberList?.joinToString(", ") { it.name }
        val groupName: String = if (groupInfo != null) groupInfo.groupName else ""

        // Here disband-group, add-bot, modify-group-name and remove-bot produce the same text as
        // in the other branch; only exit-user, add-user and remove-user change with who acted.
        if (TextUtils.equals(operatorId, loginUid)) {
            when (event) {
                "disband-group" -> {
                    tipText = "群主解散了群聊"
                }

                "exit-user" -> {
                    tipText = "你退出了群聊"
                }

                "add-user" -> {
                    // A null or empty list, or a list holding only the current user, means the user
                    // joined on their own. Any other list means the user invited those members.
                    tipText = if (operatedMemberList == null || operatedMemberList.isEmpty() || (operatedMemberList.size == 1 && TextUtils.equals(operatedMemberList[0].id, loginUid))) {
                        "你加入了群聊"
                    } else {
                        "你邀请了\"$operatedMemberListTemp\"加入了群聊"
                    }
                }

                "add-bot" -> {
                    tipText = "智能体\"$operatedMemberListTemp\"加入了群聊"
                }

                "remove-user" -> {
                    tipText = "你移除了\"$operatedMemberListTemp\""
                }

                "modify-group-name" -> {
                    tipText = "群主修改群名称为\"${groupName}\""
                }

                "remove-bot" -> {
                    tipText = "智能体\"$operatedMemberListTemp\"被移出了群聊"
                }
            }
        } else {
            when (event) {
                "disband-group" -> {
                    tipText = "群主解散了群聊"
                }

                "exit-user" -> {
                    tipText = "\"${operatorName}\"退出了群聊"
                }

                "add-user" -> {
                    // A null list and an empty list both give an empty joined string here, so both
                    // read as the operator joining alone rather than inviting someone.
                    tipText = if (TextUtils.isEmpty(operatedMemberListTemp)) {
                        "\"${operatorName}\"加入了群聊"
                    } else {
                        "\"${operatorName}\"邀请了\"$operatedMemberListTemp\"加入了群聊"
                    }
                }

                "add-bot" -> {
                    tipText = "智能体\"$operatedMemberListTemp\"加入了群聊"
                }

                "remove-user" -> {
                    tipText = "\"${operatorName}\"移除了\"$operatedMemberListTemp\""
                }

                "modify-group-name" -> {
                    tipText = "群主修改群名称为\"${groupName}\""
                }

                "remove-bot" -> {
                    tipText = "智能体\"$operatedMemberListTemp\"被移出了群聊"
                }
            }
        }

        // Logs every result at debug level, including the empty string returned for unhandled
        // events.
        Log.d("IMMsgUtil", "tipText:" + tipText)
        return tipText
    }

    /**
     * Entry point for chat-history records; exposed as a static method for Java callers.
     */
    @JvmStatic
    fun getSystemMessageTipTextFromSystemMessageBean(systemMessageBean: ChatHistoryBean.SystemMessageBean): String {
        val event = systemMessageBean.event

        val operatorMember = systemMessageBean.content.operatorMember
        val operatedMemberList = systemMessageBean.content.operatedMemberList
        val groupInfo = systemMessageBean.content.groupInfo;

        return getCommonSystemMessageTipText(event, operatorMember, operatedMemberList, groupInfo)
    }

    /**
     * Entry point for live IM custom data; it shares the same wording rules as the history path.
     */
    fun getSystemMessageTipText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        val event = iMCloudCustomDataBean.event

        val operatorMember = iMCloudCustomDataBean.content.operatorMember
        val operatedMemberList = iMCloudCustomDataBean.content.operatedMemberList
        val groupInfo = iMCloudCustomDataBean.content.groupInfo;

        return getCommonSystemMessageTipText(event, operatorMember, operatedMemberList, groupInfo)
    }

    /**
     * Notice and to-do getters read the same record content field; each returns an empty string
     * when the record is absent.
     */
    fun getSystemMessageTipNoticeText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        val record = iMCloudCustomDataBean.content.record
        return if (record != null) record.content else ""
    }

    @JvmStatic
    fun getSystemMessageTipNoticeTextFromSystemMessageBean(systemMessageBean: ChatHistoryBean.SystemMessageBean): String {
        val record = systemMessageBean.content.record
        return if (record != null) record.content else ""
    }

    fun getSystemMessageTipToDoText(iMCloudCustomDataBean: IMCloudCustomDataBean): String {
        val record = iMCloudCustomDataBean.content.record
        return if (record != null) record.content else ""
    }

    @JvmStatic
    fun getSystemMessageTipToDoTextFromSystemMessageBean(systemMessageBean: ChatHistoryBean.SystemMessageBean): String {
        val record = systemMessageBean.content.record
        return if (record != null) record.content else ""
    }

    /**
     * Rules are checked in order: chat-push is always hidden, even from the owner; the owner then
     * sees every other event; exit-user is shown only to the member who left; remove-user only to
     * members who were removed; any other event is shown to everyone. Example: a non-owner with
     * uid 7 sees remove-user for members with ids 3 and 7, but not for 3 and 5.
     */
    private fun getCommonJudgeMessageCanShowFlag(event: String, operatorMember: OperatorMemberBean?, operatedMemberList: List<OperatedMemberListBean>?, isOwner : Boolean): Boolean {
        var shouldShow = false
        val loginUid = Pref.getNonClear().getLongValue("login_uid").toString()

        // Inside this first check, shouldShow's initial false is always overwritten.
        shouldShow = if(TextUtils.equals(event, "chat-push")) {
            false
        } else if(isOwner) {
            true
        } else {
            when (event) {
                "exit-user" -> {
                    if(operatorMember == null) { // Tips仅群主和被操作人可见
                        false
                    } else if(TextUtils.equals(operatorMember.id, loginUid)) {
                        true
                    } else {
                        false
                    }
                }

                "remove-user" -> {
                    if(operatedMemberList == null) {
                        false
                    } else {
                        var temp = false
                        // Stops at the first operated member whose id matches the logged-in user;
                        // duplicates do not change the result.
                        for(operatedMember in operatedMemberList) {
                            if(TextUtils.equals(operatedMember.id, loginUid)) {
                                temp = true
                                break
                            }
                        }

                        temp
                    }
                }

                else -> {
                    true
                }
            }
        }

        return shouldShow
    }

    /**
     * Visibility check for history records; isOwner must come from the caller, because it is not
     * derived from the message.
     */
    @JvmStatic
    fun judgeMessageCanShowFlagFromSystemMessageBean(systemMessageBean: ChatHistoryBean.SystemMessageBean, isOwner: Boolean): Boolean {
        val event = systemMessageBean.event

        val operatorMember: OperatorMemberBean = systemMessageBean.content.operatorMember
        val operatedMemberList = systemMessageBean.content.operatedMemberList

        return getCommonJudgeMessageCanShowFlag(event, operatorMember, operatedMemberList, isOwner)
    }

    /**
     * Live-message counterpart of the history visibility check, passing the same fields to the
     * shared rule.
     */
    fun judgeMessageCanShowFlagFromIMCloudCustomDataBean(iMCloudCustomDataBean: IMCloudCustomDataBean, isOwner: Boolean): Boolean {
        val event = iMCloudCustomDataBean.event

        val operatorMember: OperatorMemberBean = iMCloudCustomDataBean.content.operatorMember
        val operatedMemberList = iMCloudCustomDataBean.content.operatedMemberList

        return getCommonJudgeMessageCanShowFlag(event, operatorMember, operatedMemberList, isOwner)
    }
}
}
