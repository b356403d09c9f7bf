package com.chat.qsai.business.main.model;

/**
 * EventBus event of a finished third-party sign-in: the token to exchange with the server.
 */
public class WeChatLoginBean {
    public String code;
    public int loginType;
    public int phoneCode;
}
