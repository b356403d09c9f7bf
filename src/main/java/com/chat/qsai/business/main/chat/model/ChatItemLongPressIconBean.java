/*
 * Three strings for an icon id, an icon and its content; all start null.
 */
package com.chat.qsai.business.main.chat.model;

public class ChatItemLongPressIconBean {
    public String iconId;
    public String icon;
    public String iconContent;
}
