package com.chat.qsai.foundation.pay;

import java.util.List;

/**
 * Reply of payOrder/queryOrderStatus: orderStatus 0 pending, 1 done, 2 failed; goodsInfo what the
 * order gave.
 */
public class PayOrderInfoEnsureServerBean {
    public int code;
    public String message;
    public BodyBean body;

    public static class BodyBean {
        public int orderStatus;
        public List<GoodInfoBean> goodsInfo;
    }
}
