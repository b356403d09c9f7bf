/*
 * Event holder pairing a function name with a message id; both start null.
 */
package com.chat.qsai.business.main.chat.model;

public class FollowQuestionShowEventBean {
    public String funcName;
    public String messageId;
}
