/*
 * Integer ids for ad networks, one constant per network, named by the comment above each.
 */
package com.chat.qsai.business.main.ad;

public class AdNetworkIdConstant {

    //快手
    public final static int KUAISHOU = 19;
    //广点通
    public final static int GDT = 16;
    //Sigmob
    public final static int SIGMOB = 9;
    //穿山甲
    public final static int TOUTIAO = 13;
    //百度
    public final static int BAIDU = 21;
    //聚合
    public final static int GROMORE = 22;
}
