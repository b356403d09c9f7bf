/*
 * Holds an envelope with a numeric code, a message and a body that describes one chat item, and
 * the body may carry a nested ad record. Every type here is a mutable bean: each field is reached
 * only through its getter and setter pair, nothing is validated or computed, and no state is
 * shared between instances. A caller reaches the ad record by calling getBody() and then
 * getAdData(). Either step can return null, because reference fields stay null until their setter
 * runs.
 */
package com.chat.qsai.business.main.chat.model;

/**
 * Code and message sit beside the body rather than inside it, so they can be read without touching
 * the body. Unset, code reads 0 and message reads null.
 */
public class AdInfoChatItemBean {

    /**
     * Null until setBody is called, so check it before chaining into getAdData; otherwise the
     * chain throws a NullPointerException.
     */
    private BodyBean body;
    /**
     * A plain int with no range check; an unset code and an explicit 0 look the same to a reader.
     */
    private int code;
    private String message;

    public BodyBean getBody() {
        return body;
    }

    public void setBody(BodyBean body) {
        this.body = body;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so it can be created without an AdInfoChatItemBean instance. Of its
     * 27 fields, the primitives start at 0 or false and every String, Object or AdDataBean field
     * starts null.
     */
    public static class BodyBean {

        /**
         * The only field typed with a nested bean; it stays null unless setAdData is called.
         */
        private AdDataBean adData;
        /**
         * Many fields below are typed Object. Any value can be assigned and is stored with no
         * conversion, so a reader must check the runtime type before casting.
         */
        private Object allAnswers;
        private Object audioDuration;
        private Object audioS3Url;
        private Object avatar;
        private Object bookRef;
        /**
         * canChat and referenceOnlyTip are primitive booleans read through isCanChat and
         * isReferenceOnlyTip. Unset, they read false, never null.
         */
        private boolean canChat;
        /**
         * chatAt and messageId are long, so values past the int limit of 2147483647 are held
         * without overflow.
         */
        private long chatAt;
        /**
         * The only String in the body; null until setContent is called.
         */
        private String content;
        /**
         * contentType, msgStatus, sceneType and senderType are ints with no range check here. An
         * unset one reads 0, which cannot be told apart from an explicit 0.
         */
        private int contentType;
        private Object contextRefer;
        private Object costTime;
        private Object guideQuestion;
        private Object id;
        private Object interruptOffset;
        private Object interruptStatus;
        /**
         * isAudio and isNarration are Object rather than boolean, so their accessors are
         * getIsAudio and getIsNarration and can return null.
         */
        private Object isAudio;
        private Object isNarration;
        private Object likeStatus;
        private Object memoryRecords;
        private long messageId;
        private int msgStatus;
        private Object name;
        private boolean referenceOnlyTip;
        private int sceneType;
        private int senderType;
        /**
         * startMessageId is Object while messageId is long, so comparing the two needs a cast or
         * conversion by the caller.
         */
        private Object startMessageId;

        public long getMessageId() {
            return messageId;
        }

        public void setMessageId(long messageId) {
            this.messageId = messageId;
        }

        public int getSenderType() {
            return senderType;
        }

        public void setSenderType(int senderType) {
            this.senderType = senderType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getChatAt() {
            return chatAt;
        }

        public void setChatAt(long chatAt) {
            this.chatAt = chatAt;
        }

        public Object getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(Object likeStatus) {
            this.likeStatus = likeStatus;
        }

        public Object getInterruptStatus() {
            return interruptStatus;
        }

        public void setInterruptStatus(Object interruptStatus) {
            this.interruptStatus = interruptStatus;
        }

        public int getMsgStatus() {
            return msgStatus;
        }

        public void setMsgStatus(int msgStatus) {
            this.msgStatus = msgStatus;
        }

        public Object getInterruptOffset() {
            return interruptOffset;
        }

        public void setInterruptOffset(Object interruptOffset) {
            this.interruptOffset = interruptOffset;
        }

        public Object getBookRef() {
            return bookRef;
        }

        public void setBookRef(Object bookRef) {
            this.bookRef = bookRef;
        }

        public int getContentType() {
            return contentType;
        }

        public void setContentType(int contentType) {
            this.contentType = contentType;
        }

        public Object getContextRefer() {
            return contextRefer;
        }

        public void setContextRefer(Object contextRefer) {
            this.contextRefer = contextRefer;
        }

        public Object getGuideQuestion() {
            return guideQuestion;
        }

        public void setGuideQuestion(Object guideQuestion) {
            this.guideQuestion = guideQuestion;
        }

        public Object getAudioS3Url() {
            return audioS3Url;
        }

        public void setAudioS3Url(Object audioS3Url) {
            this.audioS3Url = audioS3Url;
        }

        public Object getAudioDuration() {
            return audioDuration;
        }

        public void setAudioDuration(Object audioDuration) {
            this.audioDuration = audioDuration;
        }

        public int getSceneType() {
            return sceneType;
        }

        public void setSceneType(int sceneType) {
            this.sceneType = sceneType;
        }

        public Object getCostTime() {
            return costTime;
        }

        public void setCostTime(Object costTime) {
            this.costTime = costTime;
        }

        public Object getStartMessageId() {
            return startMessageId;
        }

        public void setStartMessageId(Object startMessageId) {
            this.startMessageId = startMessageId;
        }

        public Object getIsAudio() {
            return isAudio;
        }

        public void setIsAudio(Object isAudio) {
            this.isAudio = isAudio;
        }

        public Object getAllAnswers() {
            return allAnswers;
        }

        public void setAllAnswers(Object allAnswers) {
            this.allAnswers = allAnswers;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public Object getAvatar() {
            return avatar;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public Object getId() {
            return id;
        }

        public void setId(Object id) {
            this.id = id;
        }

        public Object getIsNarration() {
            return isNarration;
        }

        public void setIsNarration(Object isNarration) {
            this.isNarration = isNarration;
        }

        public Object getMemoryRecords() {
            return memoryRecords;
        }

        public void setMemoryRecords(Object memoryRecords) {
            this.memoryRecords = memoryRecords;
        }

        public boolean isCanChat() {
            return canChat;
        }

        public void setCanChat(boolean canChat) {
            this.canChat = canChat;
        }

        public boolean isReferenceOnlyTip() {
            return referenceOnlyTip;
        }

        public void setReferenceOnlyTip(boolean referenceOnlyTip) {
            this.referenceOnlyTip = referenceOnlyTip;
        }

        /**
         * Returns the stored reference itself, so changes made through the returned AdDataBean are
         * seen by this body.
         */
        public AdDataBean getAdData() {
            return adData;
        }

        public void setAdData(AdDataBean adData) {
            this.adData = adData;
        }

        /**
         * Ad record with ten fields. channel and interactionType are Strings and type is an int
         * that starts at 0; the other seven are Object and start null.
         */
        public static class AdDataBean {

            private Object actionDescription;
            private Object actionUrl;
            private String channel;
            private String interactionType;
            private Object imageList;
            private Object video;
            private Object adescription;
            /**
             * aid is typed Object in this class, with accessors getAid and setAid.
             */
            private Object aid;
            /**
             * The only primitive in the ad record, so an unset type reads 0 instead of null.
             */
            private int type;
            private Object appName;

            public String getChannel() {
                return channel;
            }

            public void setChannel(String channel) {
                this.channel = channel;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }

            public Object getAppName() {
                return appName;
            }

            public void setAppName(Object appName) {
                this.appName = appName;
            }

            public Object getActionDescription() {
                return actionDescription;
            }

            public void setActionDescription(Object actionDescription) {
                this.actionDescription = actionDescription;
            }

            public Object getActionUrl() {
                return actionUrl;
            }

            public void setActionUrl(Object actionUrl) {
                this.actionUrl = actionUrl;
            }


            public String getInteractionType() {
                return interactionType;
            }

            public void setInteractionType(String interactionType) {
                this.interactionType = interactionType;
            }


            public Object getImageList() {
                return imageList;
            }

            public void setImageList(Object imageList) {
                this.imageList = imageList;
            }

            public Object getVideo() {
                return video;
            }

            public void setVideo(Object video) {
                this.video = video;
            }

            public Object getAdescription() {
                return adescription;
            }

            public void setAdescription(Object adescription) {
                this.adescription = adescription;
            }

            public Object getAid() {
                return aid;
            }

            public void setAid(Object aid) {
                this.aid = aid;
            }
        }
    }
}
