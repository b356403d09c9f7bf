/*
 * A plain data holder for one loaded ad: ids, texts, type codes, price and media, plus one field
 * per network and ad format for that network's own object, eight in all. AdController builds none
 * and passes a null advert to each failure.
 */
package com.chat.qsai.advert.ads.model;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;

import java.util.List;

/**
 * One ad loaded from a network, with the network's own ad object (ks* for Kuaishou, ylh* for GDT).
 */
public class AiAdvert {
    public String id;
    public String aId;
    public String taskId;
    public String channelPostId;
    public String adSlotId;
    public String appName;
    public String adDescription;
    public String actionDescription;
    public String videoUrl;
    public int adType;
    public int adPlatformType;
    public int level;
    public int ECPM;
    public int interactionType;
    public int mterialType;
    public int videoDuration;
    public int useStatus;
    public long adTime;
    public boolean isSuccess;
    public AdImage videoCoverImage;
    public List<AdImage> imageList;

    public KsSplashScreenAd ksSplashAd;
    public KsInterstitialAd ksInterstitialAd;
    public KsNativeAd ksNativeAd;
    public KsFullScreenVideoAd ksFullScreenVideoAd;
    public SplashAD ylhSplashAD;
    public UnifiedInterstitialAD ylhInterstitialAd;
    public NativeUnifiedADData ylhNativeAd;
    /**
     * Has the same type as ylhInterstitialAd, so the field that holds the object is what tells a
     * full-screen video from an interstitial.
     */
    public UnifiedInterstitialAD ylhFullScreenVideoAd;
}
