/*
 * Response wrapper whose body carries one content string beside code and message.
 */
package com.chat.qsai.business.main.model;

public class ChatTranslateBean {
    public int code;
    public String message;
    public Body body;
    public static class Body {

        public String content;

    }
}
