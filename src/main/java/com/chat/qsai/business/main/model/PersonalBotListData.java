/*
 * Holds a personal bot list reply: code, message and a BodyBean, each private behind get and set
 * pairs. The body carries two separate lists, reminder messages as BotMessagesBean and bots as
 * BotsBean, and nothing here links entries across them. Getters return the stored value or
 * reference unchanged and setters replace it, so any list handed out is shared, not copied.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class PersonalBotListData {

    private BodyBean body;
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
     * Both lists are null until set.
     */
    public static class BodyBean {
        private List<BotMessagesBean> botMessages;
        private List<BotsBean> bots;

        /**
         * Returns the stored list itself; edits through it change this body.
         */
        public List<BotMessagesBean> getBotMessages() {
            return botMessages;
        }

        public void setBotMessages(List<BotMessagesBean> botMessages) {
            this.botMessages = botMessages;
        }

        public List<BotsBean> getBots() {
            return bots;
        }

        public void setBots(List<BotsBean> bots) {
            this.bots = bots;
        }

        /**
         * A reminder text paired with its remindMsgId string.
         */
        public static class BotMessagesBean {
            private String message;
            private String remindMsgId;

            public String getMessage() {
                return message;
            }

            public void setMessage(String message) {
                this.message = message;
            }

            public String getRemindMsgId() {
                return remindMsgId;
            }

            public void setRemindMsgId(String remindMsgId) {
                this.remindMsgId = remindMsgId;
            }
        }

        /**
         * A bot summary. Some fields have other types than in ChatHistoryBean.BotInfo: visibility
         * is a String here but an int there, and supportDialog is a String here but a boolean
         * there, so values need conversion to move between the two.
         */
        public static class BotsBean {
            // 0 未提审 1 审查中 2 审查通过 3 审查不通过 4 已发布
            private int botState;
            private int id;
            private String name;
            private String desc;
            private String avatar;
            private String visibility;
            private int popularity;

            private String voiceName;
            private String sttRecLang;
            private String supportDialog; // 是否支持对话模式(0:否，1:是)
            private String inputType; // 0文字1语音
            private String actionDesc;
            private String botChatType;
            private String highLightStr; // 变更了描述

            private String createAccount;
            private List<String> defaultQuestions; // 默认新会话的问题列表
            private List<String> botTag; // bot标签
            private List<String> botCategory; // bot顶级分类

            /**
             * Returns the raw state code, 0 to 4 per the field note; nothing here checks the
             * range.
             */
            public int getBotState() {
                return botState;
            }

            public void setBotState(int botState) {
                this.botState = botState;
            }

            public String getVisibility() {
                return visibility;
            }

            public void setVisibility(String visibility) {
                this.visibility = visibility;
            }

            /**
             * Bot id as an int, the same type as ChatHistoryBean.BotInfo.botId, so the two compare
             * directly.
             */
            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public int getPopularity() {
                return popularity;
            }

            public void setPopularity(int popularity) {
                this.popularity = popularity;
            }

            public String getVoiceName() {
                return voiceName;
            }

            public void setVoiceName(String voiceName) {
                this.voiceName = voiceName;
            }

            public String getSttRecLang() {
                return sttRecLang;
            }

            public void setSttRecLang(String sttRecLang) {
                this.sttRecLang = sttRecLang;
            }

            /**
             * Raw text, "0" or "1" per the field note, so a boolean test needs a string
             * comparison; null means unset.
             */
            public String getSupportDialog() {
                return supportDialog;
            }

            public void setSupportDialog(String supportDialog) {
                this.supportDialog = supportDialog;
            }

            /**
             * Returns text, not an int, so comparisons must be against strings.
             */
            public String getInputType() {
                return inputType;
            }

            public void setInputType(String inputType) {
                this.inputType = inputType;
            }

            public String getActionDesc() {
                return actionDesc;
            }

            public void setActionDesc(String actionDesc) {
                this.actionDesc = actionDesc;
            }

            public String getBotChatType() {
                return botChatType;
            }

            public void setBotChatType(String botChatType) {
                this.botChatType = botChatType;
            }

            public String getHighLightStr() {
                return highLightStr;
            }

            public void setHighLightStr(String highLightStr) {
                this.highLightStr = highLightStr;
            }

            public String getCreateAccount() {
                return createAccount;
            }

            public void setCreateAccount(String createAccount) {
                this.createAccount = createAccount;
            }

            /**
             * Returns the stored list itself; edits through it change this bean.
             */
            public List<String> getDefaultQuestions() {
                return defaultQuestions;
            }

            /**
             * Stores the caller's list by reference, so later edits by the caller show here.
             */
            public void setDefaultQuestions(List<String> defaultQuestions) {
                this.defaultQuestions = defaultQuestions;
            }

            public List<String> getBotTag() {
                return botTag;
            }

            /**
             * Stored by reference like the other list setters.
             */
            public void setBotTag(List<String> botTag) {
                this.botTag = botTag;
            }

            /**
             * Shared reference, null when never set.
             */
            public List<String> getBotCategory() {
                return botCategory;
            }

            public void setBotCategory(List<String> botCategory) {
                this.botCategory = botCategory;
            }

        }
    }
}
