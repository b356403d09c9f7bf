/*
 * Response body holding three bot modules that share the BotBean shape, plus a list of module
 * names.
 */
package com.chat.qsai.business.main.model;

import java.util.List;

public class BotListDataBean {

    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public Modules modules;
        /**
         * A list of plain strings, separate from the three module fields.
         */
        public List<String> moduleNames;
    }

    public static class Modules {
        public BotBean recentBot;
        public BotBean myBot;
        public BotBean hotBot;
    }

    /**
     * A titled group of bots; the same shape is used for the recent, my and hot modules.
     */
    public static class BotBean {
        public String title;
        public List<Bot> bots;
    }

    /**
     * One bot entry. It is reused by BotSearchListDataBean for search results.
     */
    public static class Bot {
        public long id;
        public String name;
        public String avatar;
        public String botTypeName;
        public String desc;
        public String inputType;
        public String voiceName;
        public String sttRecLang;

        public String supportDialog;
        public int popularity; // 热度
        public boolean isChecked; // 是否被选中

        /**
         * Int field that reads 0 when unset.
         */
        public int itemType;// 用于区别item的类型
        /**
         * The only field here with a non-default start value: it is true on a new Bot, while
         * isChecked starts false.
         */
        public boolean isCheckEnabled = true;
    }
}
