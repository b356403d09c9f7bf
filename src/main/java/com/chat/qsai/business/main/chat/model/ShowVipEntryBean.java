/*
 * Holds a function name and a type, which start as empty and zero.
 */
package com.chat.qsai.business.main.chat.model;

public class ShowVipEntryBean {
    public String funcName = "";
    public int funcType = 0;// 0内容,1图片
}
