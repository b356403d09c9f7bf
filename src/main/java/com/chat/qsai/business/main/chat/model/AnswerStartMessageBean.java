/*
 * Pairs an origin string with a data string; both start null.
 */
package com.chat.qsai.business.main.chat.model;

public class AnswerStartMessageBean {
    public String origin;
    public String data;
}
