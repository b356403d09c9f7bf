package com.chat.qsai.foundation.push;

/**
 * A push message as the push SDK hands it over: body.custom is itself JSON (NotificationCustomUrlBean).
 */
public class NotificationBean {
    public String msg_id = "";
    public BodyBean body = new BodyBean();

    public static class BodyBean {
        public String custom;
        public String title;
        public String text;
        public String ticker;
        public String icon;
    }
}
