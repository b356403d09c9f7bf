package com.chat.qsai.business.main.model;

/**
 * Settings page info of a word game (userGameChapter/queryWordGame).
 */
public class WordGameIntroduceInfoBean {
    public int code;
    public BodyBean body;

    public static class BodyBean {
        public boolean isTop;
        public boolean isCollect;
        public boolean openBgMusic;
    }
}
