/*
 * Pairs the shared ad identifiers with a loaded Windmill reward-video ad.
 */
package com.chat.qsai.business.main.ad;

import com.windmill.sdk.reward.WMRewardAd;

/**
 * 激励视频
 */
public class AiRewardVideoAdvert extends AiAdvertBase{
    public WMRewardAd tbRewardVideoAd;
}
