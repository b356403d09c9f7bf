package com.chat.qsai.business.main.model;

/**
 * Answer of userGameChapter/costProps, same shape as CheckByUsePropsBean.
 */
public class CostPropsBean {
    public int code;
    public String message;
    public CommonEventDataOutBean body;
}
