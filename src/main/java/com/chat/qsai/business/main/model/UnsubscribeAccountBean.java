/*
 * Status-only server answer with a numeric code and a message and no body.
 */
package com.chat.qsai.business.main.model;

public class UnsubscribeAccountBean {
    public int code;
    public String message;
}
