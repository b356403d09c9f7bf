package com.chat.qsai.foundation.pay;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of prime/item/info: the VIP products, each with the pay channels it offers
 * (payChannel 1 Alipay, 2 WeChat).
 */
public class PayProductListBean {
    public int code;
    public String message;
    public List<BodyBean> body = new ArrayList<>();

    public static class BodyBean {
        public int itemId;
        public String itemName;
        public double itemPrice;
        public double firstBuyPrice;
        public String postscript;
        public String remark;
        public List<ItemPayBean> itemPays = new ArrayList<>();
    }

    public static class ItemPayBean {
        public int payChannel;
        public boolean isDefaultPayMethod;
    }
}
