/*
 * Carries a function name and a close flag, which start as empty and zero.
 */
package com.chat.qsai.business.main.chat.model;

public class UserGuideGroupBotClickEventBean {
    public String funcName = "";
    public int closeFlag = 0;// 0,未关闭 1，已关闭
}
