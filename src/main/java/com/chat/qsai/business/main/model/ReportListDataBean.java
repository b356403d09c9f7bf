package com.chat.qsai.business.main.model;

/**
 * Report reasons; isChecked is the row's selection on the client.
 */
public class ReportListDataBean {

    public static class ReportItem {
        public String desc;
        public boolean isChecked;
    }
}
