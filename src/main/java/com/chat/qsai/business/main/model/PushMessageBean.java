package com.chat.qsai.business.main.model;

/**
 * Raw push message; body.custom is the escaped JSON read as PushMessageCustomBean.
 */
public class PushMessageBean {
    public BodyBean body;

    public static class BodyBean {
        public String custom;
    }
}
