/*
 * Plain data holder: funcName starts empty, orderId null, channelType zero.
 */
package com.chat.qsai.foundation.pay;

public class CreateOrderEventBean {
    public String funcName = "";
    public String orderId;

    public int channelType = 0;
}
