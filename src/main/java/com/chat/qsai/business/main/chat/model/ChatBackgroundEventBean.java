/*
 * Event holder with a function name, an image url, and backgroundType defaulting to 0.
 */
package com.chat.qsai.business.main.chat.model;

public class ChatBackgroundEventBean {
    public String funcName = "";
    public String imgUrl = "";
    // 0 bot 背景  1 自然人背景
    public int backgroundType = 0;

}
