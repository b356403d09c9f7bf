package com.chat.qsai.business.main.model;

/**
 * Group invitation card (chat/group/invitation); body is null when the group no longer exists.
 */
public class AppLinkGroupChatInviteDialogData {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public InviterBean inviter;
        public String groupName;
        public int userCount;
        public int botCount;
        public String groupAvatar;
        public String groupId;
    }

    public static class InviterBean {
        public String name;
    }
}
