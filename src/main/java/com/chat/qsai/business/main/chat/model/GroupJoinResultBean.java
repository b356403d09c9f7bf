package com.chat.qsai.business.main.chat.model;

/**
 * Answer of chat/group/join.
 */
public class GroupJoinResultBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        private boolean newJoin;

        public boolean isNewJoin() {
            return newJoin;
        }
    }
}
