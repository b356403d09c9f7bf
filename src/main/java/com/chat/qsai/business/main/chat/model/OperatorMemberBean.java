package com.chat.qsai.business.main.chat.model;

/**
 * Member who caused a group event (system message or IM custom message).
 */
public class OperatorMemberBean {
    public String id;
    public String name;
    public String avatar;
    public String type;
}
