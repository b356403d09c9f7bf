/*
 * Callbacks that a full-screen video load reports through, including the video's completion,
 * caching and skip. AdController calls onAdFailed on it with a null advert.
 */
package com.chat.qsai.advert.ads.core.full;

import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.AiAdvert;

/**
 * Callbacks of one full-screen video ad load.
 */
public interface AdFullScreenVideoListener {
    void onAdSucceed(AiAdvert advert);

    void onAdFailed(AiAdvert advert, AdError error);

    void onAdExposure(AiAdvert advert);

    void onAdClicked(AiAdvert advert);

    void onAdClose(AiAdvert advert);

    void onVideoComplete();

    void onVideoCached();

    void onVideoSkipped(AiAdvert advert);
}
