/*
 * Pairs a function name with a shortcut URL, both empty by default.
 */
package com.chat.qsai.business.main.model;

public class ShortcutUrlBean {

    // 方法名
    public String funcName = "";

    // url
    public String shortcutUrl = "";
}
