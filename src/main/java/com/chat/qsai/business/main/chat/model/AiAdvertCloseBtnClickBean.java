/*
 * Event holder carrying only a function name, which starts as an empty string.
 */
package com.chat.qsai.business.main.chat.model;

public class AiAdvertCloseBtnClickBean {
    public String funcName = "";
}
