/*
 * Search response holding demo questions, the matched bots and a hasNext paging flag.
 */
package com.chat.qsai.business.main.model;

import java.util.ArrayList;
import java.util.List;

public class BotSearchListDataBean {

    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public List<Quest> demoQuestion;
        /**
         * Declared as ArrayList, not List, so a consumer can use ArrayList methods without
         * copying.
         */
        public ArrayList<BotListDataBean.Bot> bots;

        /**
         * A primitive flag that reads false when absent.
         */
        public boolean hasNext;
    }

    public static class Quest {
        public String title;
        public List<String> content;
        public String avatar;
    }
}
