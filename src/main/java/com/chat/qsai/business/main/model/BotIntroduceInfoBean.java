/*
 * Plain holder for a bot's info answer. getCode and getBody return the public fields directly, so
 * an absent body reads as null and an absent code as 0. In BodyBean, unset flags stay false, unset
 * numbers 0 and unset strings null.
 */
package com.chat.qsai.business.main.model;

/**
 * Settings page info of one bot (qiushi/bot/base/info).
 */
public class BotIntroduceInfoBean {
    public int code;
    public BodyBean body;

    public int getCode() {
        return code;
    }

    public BodyBean getBody() {
        return body;
    }

    public static class BodyBean {
        public boolean isTop;
        public boolean isCollect;
        public boolean openBgMusic;
        public boolean showMemoryManageMenu;
        public boolean showEditButton;
        public boolean showDeleteButton;
        public boolean showProdInfoButton;
        public boolean hasProdVersion;
        public boolean createByMyself;
        /**
         * 0..4; up to 3 the creator may still edit the bot.
         */
        public int botState;
        public String botName;
        public String botAvatar;
        public int bgShowType;
        public String chatBgImg;
        public String chatDefaultBgImg;
    }
}
