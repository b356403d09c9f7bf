package com.chat.qsai.foundation.push;

/**
 * The custom part of a push message: the page it opens (its query may carry pushId).
 */
public class NotificationCustomUrlBean {
    public String url;
}
