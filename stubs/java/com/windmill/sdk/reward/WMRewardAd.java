// Stand-in for the WindMill ad SDK: rewarded video that never fills; load and show report errors on the main looper.
package com.windmill.sdk.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;
import com.windmill.sdk.models.AdInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WMRewardAd {
    private final WMRewardAdRequest request;
    private WMRewardAdListener rewardedAdListener;

    public WMRewardAd(Activity activity, WMRewardAdRequest request) {
        this.request = request;
    }

    public WMRewardAdListener getRewardedAdListener() {
        return rewardedAdListener;
    }

    public void setRewardedAdListener(WMRewardAdListener listener) {
        this.rewardedAdListener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewardedAdListener != null) {
                rewardedAdListener.onVideoAdLoadError(WindMillError.noFill(), request.getPlacementId());
            }
        });
    }

    /** Nothing is ever loaded. */
    public boolean isReady() {
        return false;
    }

    /** The cached ads still valid: none. */
    public List<AdInfo> checkValidAdCaches() {
        return new ArrayList<>();
    }

    /** There is no loaded ad to play. */
    public void show(Activity activity, HashMap<String, String> options) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (rewardedAdListener != null) {
                rewardedAdListener.onVideoAdPlayError(WindMillError.noFill(), request.getPlacementId());
            }
        });
    }
}
