package com.chat.qsai.business.main.chat.model;

/**
 * Member a group event was applied to (added, removed).
 */
public class OperatedMemberListBean {
    public String id;
    public String name;
}
