package com.chat.qsai.business.main.chat.utils;

import com.chat.qsai.business.main.chat.model.OperatorMemberBean;
import com.chat.qsai.business.main.chat.model.RecordInfoBean;
import com.chat.qsai.business.main.im.IMMsgUtil;
import com.chat.qsai.business.main.model.ChatHistoryBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.model.GroupNoticeInfoBean;
import com.chat.qsai.business.main.model.GroupToDoInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the rows of the group chat list: time rows between messages, rows for the group's tip
 * events kept in history, and the two merged in time order.
 */
public class ChatMsgBuild {
    /**
     * A time row goes before a message sent this long or more after the one before it.
     */
    private static final long TIME_ROW_GAP = 5 * 60 * 1000L;

    /**
     * The message, preceded by a time row when it comes TIME_ROW_GAP or more after lastChatAt.
     */
    public static List<ChatMsgEntity> buildAddTimeStampMessages(ChatMsgEntity entity, long lastChatAt) {
        List<ChatMsgEntity> list = new ArrayList<>();
        if (entity.chatAt - lastChatAt >= TIME_ROW_GAP) {
            list.add(timeRow(entity.chatAt));
        }
        list.add(entity);
        return list;
    }

    /**
     * The messages in order, with a time row before the first and before each one that comes
     * TIME_ROW_GAP or more after the one before it.
     */
    public static List<ChatMsgEntity> buildAddTimeStampMessages(List<ChatMsgEntity> entities) {
        List<ChatMsgEntity> list = new ArrayList<>();
        long last = 0;
        for (ChatMsgEntity entity : entities) {
            list.addAll(buildAddTimeStampMessages(entity, last));
            last = entity.chatAt;
        }
        return list;
    }

    private static ChatMsgEntity timeRow(long chatAt) {
        ChatMsgEntity row = new ChatMsgEntity(ChatMsgEntity.CHAT_TYPE_TIMESTAMP);
        row.chatAt = chatAt;
        return row;
    }

    /**
     * Tip rows for the history's system messages this user may see: a notice row (senderType 18),
     * a to-do row (19), or a plain tip (15) for the events history shows. Others are left out.
     */
    public static List<ChatMsgEntity> buildChatMessagesFromSystemMessages(List<ChatHistoryBean.SystemMessageBean> systemMessages, boolean isOwner) {
        List<ChatMsgEntity> list = new ArrayList<>();
        for (ChatHistoryBean.SystemMessageBean bean : systemMessages) {
            if (bean.content == null || !IMMsgUtil.judgeMessageCanShowFlagFromSystemMessageBean(bean, isOwner)) {
                continue;
            }
            ChatMsgEntity row = new ChatMsgEntity();
            OperatorMemberBean operator = bean.content.getOperatorMember();
            RecordInfoBean record = bean.content.getRecord();
            if ("publish-notice".equals(bean.event)) {
                GroupNoticeInfoBean notice = new GroupNoticeInfoBean();
                if (record != null) {
                    notice.content = record.content;
                }
                if (operator != null) {
                    notice.publisherId = operator.id;
                    notice.publisherName = operator.name;
                    notice.publisherAvatar = operator.avatar;
                    notice.publisherType = operator.type;
                }
                row.senderType = 18;
                row.content = IMMsgUtil.getSystemMessageTipNoticeTextFromSystemMessageBean(bean);
                row.groupNoticeInfo = notice;
            } else if ("publish-todo".equals(bean.event)) {
                GroupToDoInfoBean todo = new GroupToDoInfoBean();
                if (record != null) {
                    todo.recordId = record.recordId;
                    todo.content = record.content;
                }
                if (operator != null) {
                    todo.publisherId = operator.id;
                    todo.publisherName = operator.name;
                    todo.publisherAvatar = operator.avatar;
                    todo.publisherType = operator.type;
                }
                row.senderType = 19;
                row.content = IMMsgUtil.getSystemMessageTipToDoTextFromSystemMessageBean(bean);
                row.groupToDoInfo = todo;
            } else if (IMMsgUtil.isTipTypeNeedShowInHistory(bean.event)) {
                row.senderType = 15;
                row.content = IMMsgUtil.getSystemMessageTipTextFromSystemMessageBean(bean);
            } else {
                continue;
            }
            if (operator != null) {
                row.id = operator.id;
                row.name = operator.name;
            }
            row.messageId = String.valueOf(bean.id);
            row.chatAt = bean.createTime;
            row.contentType = 0;
            row.sessionType = "2";
            list.add(row);
        }
        return list;
    }

    /**
     * Both lists (each already in time order) as one list in time order; at equal times the chat
     * record comes first.
     */
    public static List<ChatMsgEntity> buildChatMessagesMergeOrderByChatAt(List<ChatMsgEntity> chatRecords, List<ChatMsgEntity> tips) {
        List<ChatMsgEntity> list = new ArrayList<>();
        int i = 0, j = 0;
        while (i < chatRecords.size() || j < tips.size()) {
            if (j >= tips.size() || (i < chatRecords.size() && chatRecords.get(i).chatAt <= tips.get(j).chatAt)) {
                list.add(chatRecords.get(i++));
            } else {
                list.add(tips.get(j++));
            }
        }
        return list;
    }

    /**
     * The bot's guide statements as list rows, in their order.
     */
    public static List<ChatMsgEntity> buildGuideListMessages(List<ChatMsgEntity> guideStatements) {
        return new ArrayList<>(guideStatements);
    }
}
