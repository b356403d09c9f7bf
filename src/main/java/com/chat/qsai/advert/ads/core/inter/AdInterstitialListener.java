/*
 * Callbacks that an interstitial load reports through, which, unlike splash, include a skip.
 * AdController calls onAdFailed on it with a null advert.
 */
package com.chat.qsai.advert.ads.core.inter;

import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.AiAdvert;

/**
 * Callbacks of one interstitial ad load.
 */
public interface AdInterstitialListener {
    void onAdSucceed(AiAdvert advert);

    void onAdFailed(AiAdvert advert, AdError error);

    void onAdExposure(AiAdvert advert);

    void onAdClicked(AiAdvert advert);

    void onAdClose(AiAdvert advert);

    void onAdSkipped(AiAdvert advert);
}
