package com.chat.qsai.business.main.chat.model;

import java.util.List;

/**
 * Answer of chat/group/atBot/list: the bots of a group, shown in the bot strip under the list.
 */
public class ChatGroupBotListItemBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public List<BotsBean> bots;

        public static class BotsBean {
            /**
             * -1 marks the "random" entry the screen appends itself.
             */
            public int id;
            public String name;
            public String avatar;
            public boolean isSelected;
        }
    }
}
