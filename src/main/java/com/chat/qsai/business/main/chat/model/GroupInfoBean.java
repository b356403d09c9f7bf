package com.chat.qsai.business.main.chat.model;

/**
 * Group part of a group event, e.g. the new name after a rename.
 */
public class GroupInfoBean {
    public String groupName;
}
