/*
 * Event holder carrying only a function name, an empty string by default.
 */
package com.chat.qsai.business.main.chat.model;

public class PayMoneyEventBean {
    public String funcName = "";

}
