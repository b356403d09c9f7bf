package com.chat.qsai.business.main.model;

/**
 * Custom part of a push message: the page to open, with title and pushId in its query.
 */
public class PushMessageCustomBean {
    public String url;
}
