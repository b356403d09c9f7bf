/*
 * Integer codes for ad platforms, named by the comment beside each constant.
 */
package com.chat.qsai.business.main.ad;

public class AdPlatformTypeConstant {

    public final static int KS = 1;         //快手
    public final static int CSJ = 2;        //穿山甲
    public final static int YLH = 3;        //优量汇
    public final static int TOBID = 4;      //竞价
}
