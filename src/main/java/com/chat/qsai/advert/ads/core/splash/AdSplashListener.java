/*
 * Callbacks that a splash load reports through. AdController calls onAdFailed on it with a null
 * advert.
 */
package com.chat.qsai.advert.ads.core.splash;

import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.AiAdvert;

/**
 * Callbacks of one splash ad load.
 */
public interface AdSplashListener {
    void onAdSucceed(AiAdvert advert);

    void onAdFailed(AiAdvert advert, AdError error);

    void onAdExposure(AiAdvert advert);

    void onAdClicked(AiAdvert advert);

    void onAdClose(AiAdvert advert);
}
