package com.chat.qsai.business.main.chat.model;

/**
 * Answer of shortLink/getOriginLink.
 */
public class GroupChatInviteShareToLongBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public String originalLink;
    }
}
