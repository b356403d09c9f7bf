/*
 * Response holding only a message, empty by default, and a code that starts at 0.
 */
package com.chat.qsai.business.main.model;

public class ManageConversationBean {
    public String message = "";
    public int code = 0;
}
