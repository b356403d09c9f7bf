package com.chat.qsai.business.main.model;

/**
 * Answer of an SMS login; body is the same login body as WeChatLoginToServerBean.
 */
public class VerifySmsCodeBean {
    public int code;
    public String message;
    public WeChatLoginToServerBean.BodyBean body;
}
