/*
 * Holds id, name and avatar strings plus an isNarration flag that defaults to false.
 */
package com.chat.qsai.business.main.chat.model;

public class GroupBotMessageBeans {

    public String id;
    public String name;
    public String avatar;
    public boolean isNarration; //1 自然人 0 bot
}
