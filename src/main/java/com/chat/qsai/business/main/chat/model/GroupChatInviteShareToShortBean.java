package com.chat.qsai.business.main.chat.model;

/**
 * Answer of shortLink/create.
 */
public class GroupChatInviteShareToShortBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public String shortLink;
    }
}
