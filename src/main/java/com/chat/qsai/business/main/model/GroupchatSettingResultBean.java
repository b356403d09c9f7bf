package com.chat.qsai.business.main.model;

public class GroupchatSettingResultBean {
    /**
     * body : true
     * code : 0
     * message : 操作成功
     */


    public boolean body;
    /**
     * A missing body also reads as false, so false cannot signal an absent body.
     */
    public int code;
    public String message;

}
