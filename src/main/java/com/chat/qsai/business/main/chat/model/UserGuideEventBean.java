/*
 * Public mutable fields that start as an empty function name and guide type zero.
 */
package com.chat.qsai.business.main.chat.model;

public class UserGuideEventBean {
    public String funcName = "";
    public int guideType = 0;// 0,进入引导 1，完成引导
}
