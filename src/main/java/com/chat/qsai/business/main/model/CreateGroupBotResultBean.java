/*
 * Response wrapper whose body carries a groupId and a sessionId, both long.
 */
package com.chat.qsai.business.main.model;

public class CreateGroupBotResultBean {

    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public long groupId;
        public long sessionId;
    }
}
