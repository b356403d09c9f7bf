package com.chat.qsai.business.main.model;

/**
 * Answer of send/code; body.nextSendSecond is the wait before another code may be asked for.
 */
public class SmsCodeBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public long nextSendSecond;
    }
}
