/*
 * Public-field data holder: funcName starts empty, and type and channelType start at zero.
 */
package com.chat.qsai.foundation.pay;

public class GetSupplySuccessEventBean {
    public String funcName = "";
    public int type = 0;
    public int channelType = 0;
}
