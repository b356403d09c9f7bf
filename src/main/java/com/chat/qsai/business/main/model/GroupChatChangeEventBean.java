/*
 * Event payload pairing a function-name string, empty by default, with an int type code that
 * starts at 0.
 */
package com.chat.qsai.business.main.model;

public class GroupChatChangeEventBean {
    // 功能代码
    public String funcName = "";

    // 状态代码
    public int type = 0;
}
