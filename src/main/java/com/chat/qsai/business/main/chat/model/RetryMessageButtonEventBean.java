/*
 * Carries four public string fields with no defaults, so each may be null.
 */
package com.chat.qsai.business.main.chat.model;

public class RetryMessageButtonEventBean {
    public String clickName;
    public String showName;
    public String messageId;
    public String funcName;
}
