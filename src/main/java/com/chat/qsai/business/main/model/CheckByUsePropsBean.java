package com.chat.qsai.business.main.model;

/**
 * Answer of userGameChapter/checkByUseProps; body.eventType tells whether enough cards are owned.
 */
public class CheckByUsePropsBean {
    public int code;
    public String message;
    public CommonEventDataOutBean body;
}
