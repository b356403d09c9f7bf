/*
 * Data holder: funcName defaults to an empty string and type to zero.
 */
package com.chat.qsai.foundation.pay;

public class PaySuccessEventBean {

    public String funcName = "";

    public int type = 0;
}
