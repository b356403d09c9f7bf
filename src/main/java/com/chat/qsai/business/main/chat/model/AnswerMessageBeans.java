/*
 * Pairs a text string with an audio string; both start null.
 */
package com.chat.qsai.business.main.chat.model;

public class AnswerMessageBeans {
    public String text;
    public String audio;
}
