package com.chat.qsai.business.main.chat.model;

import java.util.List;

/**
 * JSON payload of a group IM custom message: event is "bot-chat", "user-chat" or a group event
 * such as "add-user" or "publish-notice".
 */
public class IMCloudCustomDataBean {
    public String event;
    public ContentBean content;

    public static class ContentBean {
        public OperatorMemberBean operatorMember;
        public List<OperatedMemberListBean> operatedMemberList;
        public GroupInfoBean groupInfo;
        public RecordInfoBean record;
        /**
         * Bot output state: 0 start, 1 output, 2 end, 3 stop, 4 error.
         */
        public int msgEvent;
        public MsgBean msg;

        public static class MsgBean {
            public String msgId;
            public String userId;
            public String userName;
            /**
             * The increment of this event; fullText is the whole reply so far.
             */
            public String text;
            public String fullText;
            /**
             * Set when the reply replaces the message regenerateMsgId.
             */
            private boolean regenerate;
            public String regenerateMsgId;

            public boolean isRegenerate() {
                return regenerate;
            }
        }
    }
}
