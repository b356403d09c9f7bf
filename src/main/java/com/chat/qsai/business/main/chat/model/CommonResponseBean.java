/*
 * Response holder whose body is typed Object, so a reader must cast it; also holds a message and a
 * code.
 */
package com.chat.qsai.business.main.chat.model;

public class CommonResponseBean {
    public Object body;
    public String message;
    public int code;
}
