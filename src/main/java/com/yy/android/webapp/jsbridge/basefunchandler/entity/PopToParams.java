package com.yy.android.webapp.jsbridge.basefunchandler.entity;

/**
 * Params of popTo: how many pages to close (delta, -1 or lower) or the url pattern of the page to
 * return to, and the data that page gets.
 */
public class PopToParams {
    private int delta;
    private String urlPattern;
    private Object data;

    public int getDelta() {
        return delta;
    }

    public String getUrlPattern() {
        return urlPattern;
    }

    public Object getData() {
        return data;
    }
}
