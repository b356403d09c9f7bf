/*
 * Shared ad constants: slot ids as strings, close-reason codes, and the use-status codes that
 * AdManager.clearInvalidAd checks.
 */
package com.chat.qsai.business.main.ad;

public class AdConstant {

    /*******************************广告点位***********************************************************/

    public final static String AD_SLOT_ID_SPLASH                            = "1"; //开屏广告
    /**
     * These slot ids are strings, unlike AdSlotIdConstant; AdManager parses AD_SLOT_ID_SPLASH with
     * Integer.parseInt before comparing it with an int adSlotId.
     */
    public final static String AD_SLOT_ID_CHAT_NATI                         = "2"; //聊天页间插原生广告
    public final static String AD_SLOT_ID_ENTER_CHAT_INTER                  = "3"; //进入聊天页插屏广告
    public final static String AD_SLOT_ID_CHAT_CONTEXT_INTER                = "4"; //聊天页插屏广告
    public final static String AD_SLOT_ID_CHAT_BANNER                       = "5"; //聊天页底部固定Banner广告
    public final static String AD_SLOT_ID_GROUPPHOTO_BACK_CHAT_INTER        = "21"; //返回聊天页插屏广告

    /**
     * 上报广告关闭原因，0：未知； 1：用户关闭； 2：定时器关闭； 3：用户滑动/跳过； 4：广告超时； 5：用户点击不感兴趣
     */

    public final static int CLOSSE_REASON_UNKNOWN       = 0;
    /**
     * The numbers follow the reason list above and have the int type taken by the closeReason
     * parameter of AdManager.reportCloseAd.
     */
    public final static int CLOSSE_REASON_USER_CLOSE    = 1;
    public final static int CLOSSE_REASON_APP_DISCARD   = 2;
    public final static int CLOSSE_REASON_USER_SKIP     = 3;
    public final static int CLOSSE_REASON_TIME_OUT      = 4;
    public final static int CLOSSE_REASON_USER_FEEDBACK = 5;

    /**
     * clearInvalidAd reads these from AiAdvert.useStatus: 1, 2 and 3 get the advert dropped from
     * its list, expired adverts are set to 2 first, and 4 is left in place.
     */
    public final static int CLEAR_AD_OPERATE_TYPE_CID     = 1;
    public final static int CLEAR_AD_OPERATE_TYPE_AD_ID   = 2;
    public final static int CLEAR_AD_OPERATE_TYPE_AD_SLOT = 3;
    public final static int CLEAR_AD_OPERATE_TYPE_NO_AD   = 4;
}
