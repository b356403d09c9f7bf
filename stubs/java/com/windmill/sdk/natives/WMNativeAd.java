// Stand-in for the WindMill ad SDK: native ad loader that never fills; each load reports an error on the main looper.
package com.windmill.sdk.natives;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.windmill.sdk.WindMillError;

import java.util.ArrayList;
import java.util.List;

public class WMNativeAd {
    private final WMNativeAdRequest request;
    private final List<WMNativeAdData> nativeADDataList = new ArrayList<>();

    public WMNativeAd(Context context, WMNativeAdRequest request) {
        this.request = request;
    }

    public void loadAd(NativeAdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onError(WindMillError.noFill(), request.getPlacementId());
            }
        });
    }

    /** The loaded ads: always empty here. */
    public List<WMNativeAdData> getNativeADDataList() {
        return nativeADDataList;
    }

    public interface NativeAdLoadListener {
        void onError(WindMillError error, String placementId);

        void onFeedAdLoad(String placementId);
    }
}
