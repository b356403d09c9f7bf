/*
 * Event holder of four strings (function name, message id, click and show names), all null until
 * assigned.
 */
package com.chat.qsai.business.main.chat.model;

public class AiResponseButtonEventBean {
    public String funcName;
    public String messageId;
    public String clickName;
    public String showName;

}
