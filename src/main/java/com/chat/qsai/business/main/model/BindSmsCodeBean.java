/*
 * Carries only a status code and a message from the answer.
 */
package com.chat.qsai.business.main.model;

public class BindSmsCodeBean {
    public int code;
    public String message;
}
