package com.chat.qsai.business.main.model;

/**
 * Answer of teenager/operate; the switch took effect only when code is 0 and body.success.
 */
public class ChildModeOperateBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public boolean success;
    }
}
