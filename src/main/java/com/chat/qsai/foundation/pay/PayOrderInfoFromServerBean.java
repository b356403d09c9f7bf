package com.chat.qsai.foundation.pay;

/**
 * Reply of payOrder/createPayOrder. payOrderStr is the Alipay order string, or for WeChat the JSON
 * of WeChatPayNeedDataBean.
 */
public class PayOrderInfoFromServerBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public String payOrderId;
        public String payOrderStr;
    }
}
