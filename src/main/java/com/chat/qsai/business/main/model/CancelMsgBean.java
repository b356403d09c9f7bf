/*
 * Pairs a question id with an answer id as strings.
 */
package com.chat.qsai.business.main.model;

public class CancelMsgBean {

    public String questionId;
    public String answerId;
}
