package com.chat.qsai.business.main.model;

import java.util.List;

/**
 * Per-day chat counts kept in preferences under "chatCountInfo" + day.
 */
public class BotChatCountSpBean {
    public List<ChatCountData> chatCountData;

    public static class ChatCountData {
        public int count;
    }
}
