package com.chat.qsai.business.main.chat.model;

/**
 * Answer of bot/count: how many of the user's bots are in review or online.
 */
public class BotCountResultBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public int countReviewOrOnline;
    }
}
