package com.chat.qsai.business.main.chat.pushreceiver.oempush;

/**
 * The "ext" payload of an offline IM push: where a tap on it leads.
 */
public class PushJumpUrlBean {
    public String jumpTo;
}
