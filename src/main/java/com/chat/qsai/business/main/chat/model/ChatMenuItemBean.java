/*
 * A menu item's action, image text and title text, with boxed Float sizes that may be null and int
 * colours.
 */
package com.chat.qsai.business.main.chat.model;

public class ChatMenuItemBean {
    public String action;
    public String imageText;
    public Float imageSize;
    public int imageColor;
    public String titleText;
    public Float titleSize;
    public int titleColor;
}
