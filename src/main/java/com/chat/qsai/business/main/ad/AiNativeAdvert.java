/*
 * Pairs the shared ad identifiers with a loaded Windmill native ad.
 */
package com.chat.qsai.business.main.ad;

import com.windmill.sdk.natives.WMNativeAd;

/**
 * 原生广告14
 */
public class AiNativeAdvert extends AiAdvertBase{
    public WMNativeAd tbNativeAd;
}
