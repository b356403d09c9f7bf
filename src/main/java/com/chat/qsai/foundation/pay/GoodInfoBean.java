/*
 * Plain data holder used in ShopItemInfoBean.goodsInfo; unset fields stay null or zero.
 */
package com.chat.qsai.foundation.pay;

public class GoodInfoBean {
    public String name;
    public String icon;
    public int quantity;
    public int propsId;
}
