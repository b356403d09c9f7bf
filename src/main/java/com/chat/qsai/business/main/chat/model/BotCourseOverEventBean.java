/*
 * A function name plus an int type; unset, type is 0, which is outside both listed values.
 */
package com.chat.qsai.business.main.chat.model;

public class BotCourseOverEventBean {
    public String funcName = "";
    // 1: 选项框的后续课程，2：下滑到末尾
    public int type;
}
