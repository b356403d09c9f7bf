package com.chat.qsai.business.main.chat.model;

/**
 * Answer of chat/message/add/v2 (the user's group message as stored); the client puts its own
 * localTempMessageId in the body to find the pending row.
 */
public class GroupSendBackResponseBean {
    private int code;
    private BodyBean body;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public static class BodyBean {
        private String localTempMessageId;
        private String messageId;
        /**
         * 0 sent; 1 or 2 blocked.
         */
        private int contentType;
        private String content;
        private String avatar;
        private String name;

        public String getLocalTempMessageId() {
            return localTempMessageId;
        }

        public void setLocalTempMessageId(String localTempMessageId) {
            this.localTempMessageId = localTempMessageId;
        }

        public String getMessageId() {
            return messageId;
        }

        public int getContentType() {
            return contentType;
        }

        public String getContent() {
            return content;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }
    }
}
