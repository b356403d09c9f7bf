/*
 * Event holder of four strings: function name, message id, click name and show name.
 */
package com.chat.qsai.business.main.chat.model;

public class ReportButtonEventBean {
    public String funcName;
    public String messageId;
    public String clickName;
    public String showName;
}
