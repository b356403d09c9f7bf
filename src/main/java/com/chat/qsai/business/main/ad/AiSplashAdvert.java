/*
 * Pairs the shared ad identifiers with a loaded Windmill splash ad.
 */
package com.chat.qsai.business.main.ad;

import com.windmill.sdk.splash.WMSplashAd;

/**
 * 开屏1
 */
public class AiSplashAdvert extends AiAdvertBase{
    public WMSplashAd tbSplashAd;
}
