package com.chat.qsai.foundation.pay;

/**
 * The WeChat pay request fields the server puts into payOrderStr.
 */
public class WeChatPayNeedDataBean {
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timestamp;
    public String sign;
}
