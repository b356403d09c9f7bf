/*
 * Status-only server answer: a numeric code and a message, with no body.
 */
package com.chat.qsai.business.main.model;

public class DeleteAuthAccountBean {
    public int code;
    public String message;
}
