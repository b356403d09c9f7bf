/*
 * Integer codes for ad formats, held in AiAdvertBase.adType; the AdToolUtils factories copy them
 * from the slot config.
 */
package com.chat.qsai.business.main.ad;

public class AdTypeConstant {
    public static final int SPLASH = 1;//开屏
    public static final int BANNER = 2;//banner
    public static final int INTER = 3;//插屏
    public static final int NATI_NO_USE = 4;
    public static final int REWARD = 5;//激励
    public static final int FULL = 6;//全屏

    public static final int NATIVE = 14;//原生
}
