/*
 * Event holder pairing a function name with a message id; both default to empty strings.
 */
package com.chat.qsai.business.main.chat.model;

public class AiAdvertDealBean {
    public String funcName = "";
    public String messageId = "";
}
