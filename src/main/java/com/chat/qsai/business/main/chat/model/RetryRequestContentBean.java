/*
 * Wraps one public content string, which is null until assigned.
 */
package com.chat.qsai.business.main.chat.model;

public class RetryRequestContentBean {
    public String content;
}
