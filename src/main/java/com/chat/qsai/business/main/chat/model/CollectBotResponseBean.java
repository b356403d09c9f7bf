/*
 * Response holder with an int code defaulting to 0 and a message string.
 */
package com.chat.qsai.business.main.chat.model;

public class CollectBotResponseBean {
    public int code;
    public String message;
}
