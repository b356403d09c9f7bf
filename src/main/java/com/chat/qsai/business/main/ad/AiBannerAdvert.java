/*
 * Pairs the shared ad identifiers with a loaded Windmill banner view.
 */
package com.chat.qsai.business.main.ad;

import com.windmill.sdk.banner.WMBannerView;

/**
 * banner2
 */
public class AiBannerAdvert extends AiAdvertBase{
    public WMBannerView tbBannerView;
}
