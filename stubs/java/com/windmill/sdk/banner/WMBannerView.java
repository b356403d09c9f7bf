// Stand-in for the WindMill ad SDK: banner view that stays empty; each load reports a load error on the main looper.
package com.windmill.sdk.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.windmill.sdk.WindMillError;

public class WMBannerView extends FrameLayout {
    private WMBannerAdListener adListener;
    private boolean autoAnimation;

    public WMBannerView(Context context) {
        super(context);
    }

    public void setAdListener(WMBannerAdListener listener) {
        this.adListener = listener;
    }

    public void setAutoAnimation(boolean autoAnimation) {
        this.autoAnimation = autoAnimation;
    }

    public void loadAd(WMBannerAdRequest request) {
        // The main looper, not View.post: a view that is never attached would hold the task forever.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdLoadError(WindMillError.noFill(), request.getPlacementId());
            }
        });
    }
}
