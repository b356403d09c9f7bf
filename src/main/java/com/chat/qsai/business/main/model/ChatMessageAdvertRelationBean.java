/*
 * Pairs an advert id with the native ad objects of two ad SDKs and the View that shows the ad's
 * video.
 */
package com.chat.qsai.business.main.model;

import android.view.View;

import com.kwad.sdk.api.KsNativeAd;
import com.qq.e.ads.nativ.NativeUnifiedADData;

/**
 * 广告id关系bean
 */
public class ChatMessageAdvertRelationBean {
    public KsNativeAd ksNativeAd;
    public NativeUnifiedADData ylhNativeAd;
    public View videoView;
    public String aId;
}
