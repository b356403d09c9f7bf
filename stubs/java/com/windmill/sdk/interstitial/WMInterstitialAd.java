// Stand-in for the WindMill ad SDK: interstitial ad that never fills; each load reports a load error on the main looper.
package com.windmill.sdk.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

public class WMInterstitialAd {
    private final WMInterstitialAdRequest request;
    private WMInterstitialAdListener interstitialAdListener;

    public WMInterstitialAd(Activity activity, WMInterstitialAdRequest request) {
        this.request = request;
    }

    public WMInterstitialAdListener getInterstitialAdListener() {
        return interstitialAdListener;
    }

    public void setInterstitialAdListener(WMInterstitialAdListener listener) {
        this.interstitialAdListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (interstitialAdListener != null) {
                interstitialAdListener.onInterstitialAdLoadError(WindMillError.noFill(), request.getPlacementId());
            }
        });
    }
}
