/*
 * Public-field data holder for a shop item with its prices and a goodsInfo list.
 */
package com.chat.qsai.foundation.pay;

import java.util.List;

public class ShopItemInfoBean {

    public int itemId;
    /**
     * Both prices are floats, so they may not hold decimal values exactly.
     */
    public float originalPrice;
    public String itemDesc;
    public float price;
    public int obtainType;
    public int currencyType;
    public String thirdProductId;
    public String currencySymbol;
    public String discountDesc;
    /**
     * Null until assigned.
     */
    public List<GoodInfoBean> goodsInfo;

}
