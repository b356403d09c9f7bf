package com.chat.qsai.business.main.model;

/**
 * Suggested replies; each item is one reply text.
 */
public class InspirationListDataBean {

    public static class InspirationItem {
        public String content;
    }
}
