package com.chat.qsai.business.main.model;

/**
 * One group member as shown in its card (chat/group/member).
 */
public class GroupMemberInfoBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public boolean canChat;
        public boolean isCollect;
        /**
         * -1 once the member has left the group.
         */
        public int memberStatus;
        public String memberAvatar;
        public String memberOriginName;
        public String desc;
        public int popularity;
        public int collectNum;
    }
}
