/*
 * Pairs the shared ad identifiers with a loaded Windmill interstitial ad.
 */
package com.chat.qsai.business.main.ad;

import com.windmill.sdk.interstitial.WMInterstitialAd;

/**
 * 插屏3
 */
public class AiInterstitialAdvert extends AiAdvertBase{

    public WMInterstitialAd tbInterstitialAd;
}
