/*
 * Turns an ad-network channel id into a display label, and wraps a loaded Windmill SDK ad object
 * of each format in the matching AiAdvertBase subclass. Every factory follows the same steps:
 * create the subclass, stamp two identifiers built from the slot config and the current time, copy
 * the slot's routing fields, then attach the SDK object. NativeAdBannerRender uses the name lookup
 * to label ads that supply no logo bitmap. The class holds no state, so its methods can be called
 * in any order.
 */
package com.chat.qsai.business.main.ad;

import com.chat.qsai.business.main.model.AdvertConfigNewBean;
import com.windmill.sdk.banner.WMBannerView;
import com.windmill.sdk.interstitial.WMInterstitialAd;
import com.windmill.sdk.natives.WMNativeAd;
import com.windmill.sdk.reward.WMRewardAd;
import com.windmill.sdk.splash.WMSplashAd;

public class AdToolUtils {

    private static final String TAG = "AdToolUtils";


    /**
     * 根据channelId  返回渠道名称
     */
    public static String getAdNetworkNameByNetworkId(int channelId) {
        String adNetworkName = "穿山甲";   //默认为穿山甲
        // Ids 13 and 22 share one label. Any id not listed goes to default and comes back as its
        // decimal text, so 7 yields "7" and -1 yields "-1"; the result is never null.
        switch (channelId) {
            case 9:
                adNetworkName = "Sigmob";
                break;
            case 22:
                adNetworkName = "穿山甲";
                break;
            case 21:
                adNetworkName = "百度";
                break;
            case 19:
                adNetworkName = "快手";
                break;
            case 16:
                adNetworkName = "优量汇";
                break;
            case 13:
                adNetworkName = "穿山甲";
                break;
            default:
                adNetworkName = channelId + "";
                break;
        }

        return adNetworkName;
    }


    /**
     * 根据返回，创建 aiAdvert
     */
    public static AiSplashAdvert createAiSplashAdvert(com.chat.qsai.business.main.model.AdvertConfigNewBean.SubSlotListBean subSlotBean, WMSplashAd tbSplashAd) {
        AiSplashAdvert aiAdvert = new AiSplashAdvert();

        // aId joins the channel id and a millisecond timestamp, so channelId 9 at time 12345 gives
        // "9_12345". A null subSlotBean throws NullPointerException here, before anything is set.
        aiAdvert.aId = subSlotBean.channelId + "_" + System.currentTimeMillis();
        // taskId follows the format recorded on AiAdvertBase: adSlotId 100, adSubSlotId 2 and
        // adType 1 at time 12345 give "100_2_1_12345". The clock is read a second time here, so
        // this timestamp can differ from the one in aId.
        aiAdvert.taskId = subSlotBean.adSlotId + "_" + subSlotBean.adSubSlotId + "_" + subSlotBean.adType + "_" + System.currentTimeMillis();

        // adPlatformType keeps the raw channel id, the same kind of number that
        // getAdNetworkNameByNetworkId maps to a label.
        aiAdvert.adPlatformType = subSlotBean.channelId;//渠道方/广告平台
        // adType is copied without a check, so nothing here makes it match the wrapper type; a
        // splash wrapper can carry any AdTypeConstant value.
        aiAdvert.adType = subSlotBean.adType;
        aiAdvert.adSlotId = subSlotBean.adSlotId;//WM广告Id
        aiAdvert.adSubSlotId = subSlotBean.adSubSlotId; //WM自定义子Id
        aiAdvert.channelPostId = subSlotBean.channelPostId;//渠道方 广告位ID

        // The SDK object is stored as given and is not checked for null. This assignment is the
        // only step that differs between the five factories.
        aiAdvert.tbSplashAd = tbSplashAd;//开屏

        return aiAdvert;
    }

    /**
     * 根据返回，创建 AiInterstitialAdvert
     */
    public static AiInterstitialAdvert createAiInterstitialAdvert(com.chat.qsai.business.main.model.AdvertConfigNewBean.SubSlotListBean subSlotBean, WMInterstitialAd tbInterstitialAd) {
        // Same steps as createAiSplashAdvert; only the wrapper type and the SDK field set at the
        // end differ.
        AiInterstitialAdvert aiAdvert = new AiInterstitialAdvert();

        aiAdvert.aId = subSlotBean.channelId + "_" + System.currentTimeMillis();
        aiAdvert.taskId = subSlotBean.adSlotId + "_" + subSlotBean.adSubSlotId + "_" + subSlotBean.adType + "_" + System.currentTimeMillis();

        aiAdvert.adPlatformType = subSlotBean.channelId;//渠道方/广告平台
        aiAdvert.adType = subSlotBean.adType;
        aiAdvert.adSlotId = subSlotBean.adSlotId;//WM广告Id
        aiAdvert.adSubSlotId = subSlotBean.adSubSlotId; //WM自定义子Id
        aiAdvert.channelPostId = subSlotBean.channelPostId;//渠道方 广告位ID

        aiAdvert.tbInterstitialAd = tbInterstitialAd;//插屏

        return aiAdvert;
    }

    /**
     * 根据返回，创建 AiBannerAdvert
     */
    public static AiBannerAdvert createAiBannerAdvert(com.chat.qsai.business.main.model.AdvertConfigNewBean.SubSlotListBean subSlotBean, WMBannerView tbBannerView) {
        AiBannerAdvert aiAdvert = new AiBannerAdvert();

        aiAdvert.aId = subSlotBean.channelId + "_" + System.currentTimeMillis();
        aiAdvert.taskId = subSlotBean.adSlotId + "_" + subSlotBean.adSubSlotId + "_" + subSlotBean.adType + "_" + System.currentTimeMillis();

        aiAdvert.adPlatformType = subSlotBean.channelId;//渠道方/广告平台
        aiAdvert.adType = subSlotBean.adType;
        aiAdvert.adSlotId = subSlotBean.adSlotId;//WM广告Id
        aiAdvert.adSubSlotId = subSlotBean.adSubSlotId; //WM自定义子Id
        aiAdvert.channelPostId = subSlotBean.channelPostId;//渠道方 广告位ID

        aiAdvert.tbBannerView = tbBannerView;//长条广告

        return aiAdvert;
    }

    /**
     * 根据返回，创建 AiNativeAdvert
     */
    public static AiNativeAdvert createAiNativeAdvert(com.chat.qsai.business.main.model.AdvertConfigNewBean.SubSlotListBean subSlotBean, WMNativeAd tbNativeAd) {
        AiNativeAdvert aiAdvert = new AiNativeAdvert();

        aiAdvert.aId = subSlotBean.channelId + "_" + System.currentTimeMillis();
        aiAdvert.taskId = subSlotBean.adSlotId + "_" + subSlotBean.adSubSlotId + "_" + subSlotBean.adType + "_" + System.currentTimeMillis();

        aiAdvert.adPlatformType = subSlotBean.channelId;//渠道方/广告平台
        aiAdvert.adType = subSlotBean.adType;
        aiAdvert.adSlotId = subSlotBean.adSlotId;//WM广告Id
        aiAdvert.adSubSlotId = subSlotBean.adSubSlotId; //WM自定义子Id
        aiAdvert.channelPostId = subSlotBean.channelPostId;//渠道方 广告位ID

        aiAdvert.tbNativeAd = tbNativeAd;//信息流

        return aiAdvert;
    }

    /**
     * 根据返回，创建 AiRewardVideoAdvert
     */
    public static AiRewardVideoAdvert createAiRewardVideoAdvert(com.chat.qsai.business.main.model.AdvertConfigNewBean.SubSlotListBean subSlotBean, WMRewardAd tbRewardVideoAd) {
        AiRewardVideoAdvert aiAdvert = new AiRewardVideoAdvert();

        aiAdvert.aId = subSlotBean.channelId + "_" + System.currentTimeMillis();
        aiAdvert.taskId = subSlotBean.adSlotId + "_" + subSlotBean.adSubSlotId + "_" + subSlotBean.adType + "_" + System.currentTimeMillis();

        aiAdvert.adPlatformType = subSlotBean.channelId;//渠道方/广告平台
        aiAdvert.adType = subSlotBean.adType;
        aiAdvert.adSlotId = subSlotBean.adSlotId;//WM广告Id
        aiAdvert.adSubSlotId = subSlotBean.adSubSlotId; //WM自定义子Id
        aiAdvert.channelPostId = subSlotBean.channelPostId;//渠道方 广告位ID

        aiAdvert.tbRewardVideoAd = tbRewardVideoAd;//激励视频

        return aiAdvert;
    }
}
