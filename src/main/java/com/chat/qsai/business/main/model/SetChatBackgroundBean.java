package com.chat.qsai.business.main.model;

/**
 * Answer of qiushi/bot/config; body is true when the background was saved.
 */
public class SetChatBackgroundBean {
    public int code;
    private boolean body;

    public boolean isBody() {
        return body;
    }
}
