/*
 * Callbacks that a native load reports through, with render results on top. Its onAdFailed takes
 * only an error, and AdController calls it that way.
 */
package com.chat.qsai.advert.ads.listener;

import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.AiAdvert;

/**
 * Callbacks of one native ad load.
 */
public interface AdCallbackListener {
    void onAdSucceed(AiAdvert advert);

    void onAdFailed(AdError error);

    void onAdExposure(AiAdvert advert);

    void onAdClicked(AiAdvert advert);

    void onAdClose(AiAdvert advert);

    void onAdRenderSuccess();

    void onAdRenderFailed();
}
