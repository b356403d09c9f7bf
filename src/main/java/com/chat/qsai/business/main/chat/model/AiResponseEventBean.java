/*
 * Event holder with a function name, currentIndex starting at 0, a message id, and stopPlay
 * defaulting to false.
 */
package com.chat.qsai.business.main.chat.model;

public class AiResponseEventBean {
    public String funcName = "";
    public int currentIndex = 0;
    public String messageId = "";
    public boolean stopPlay = false;

}
