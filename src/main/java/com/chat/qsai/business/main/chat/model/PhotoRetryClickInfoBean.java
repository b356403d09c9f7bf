/*
 * Event holder with a function name and a long task id that starts at 0.
 */
package com.chat.qsai.business.main.chat.model;

public class PhotoRetryClickInfoBean {
    public String funcName = "";
    public long taskId;

}
