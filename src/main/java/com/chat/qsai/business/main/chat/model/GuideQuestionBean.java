/*
 * Wraps a single data string that stays null until assigned.
 */
package com.chat.qsai.business.main.chat.model;

//服务器提问前端作答时选项之后的追问
public class GuideQuestionBean {
    public String data;
}
