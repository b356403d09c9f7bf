/*
 * Event holder where showType picks one of the six listed actions, alongside show and click names,
 * a click type and a message id.
 */
package com.chat.qsai.business.main.chat.model;

public class ChangeQuestionEventBean {
    public String funcName;
    /**
     0:展示不可换一换循环按钮
     1:展示不可换一换循环按钮
     2:添加换一换按钮
     3:添加换一换按钮
     4:更新换一换按钮文案
     5:删除换一换按钮
     **/
    public int showType;
    public String showName;
    public int clickType;
    public String clickName;
    public String messageId;
}
