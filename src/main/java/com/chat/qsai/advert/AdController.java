/*
 * A process-wide singleton that answers every splash, interstitial, full-screen video and native
 * load with a failure naming the supplier's channel and slot. No callback ever runs inside the
 * load call: each is posted to the main thread, so the caller always gets its result after the
 * call returns.
 */
package com.chat.qsai.advert;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.chat.qsai.advert.ads.core.full.AdFullScreenVideoListener;
import com.chat.qsai.advert.ads.core.inter.AdInterstitialListener;
import com.chat.qsai.advert.ads.core.splash.AdSplashListener;
import com.chat.qsai.advert.ads.listener.AdCallbackListener;
import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.SdkSupplier;

/**
 * Loads ads from the Kuaishou and GDT networks. Neither network is reachable from this build, so
 * every load ends in onAdFailed (no fill, no advert), posted to the main looper.
 */
public class AdController {
    private static final AdController INSTANCE = new AdController();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static AdController getInstance() {
        return INSTANCE;
    }

    /**
     * Built when the posted task runs, so it reads the supplier's fields at that moment, not at
     * the time of the load call.
     */
    private static AdError noFill(SdkSupplier supplier) {
        return new AdError("no ad fill, channel " + supplier.channel + ", slot " + supplier.adspotId);
    }

    public void loadSplash(Activity activity, SdkSupplier supplier, AdSplashListener listener) {
        // The advert argument is null because no ad object exists.
        mainHandler.post(() -> listener.onAdFailed(null, noFill(supplier)));
    }

    public void loadInterstitial(Activity activity, SdkSupplier supplier, AdInterstitialListener listener) {
        mainHandler.post(() -> listener.onAdFailed(null, noFill(supplier)));
    }

    public void loadFull(Activity activity, SdkSupplier supplier, AdFullScreenVideoListener listener) {
        mainHandler.post(() -> listener.onAdFailed(null, noFill(supplier)));
    }

    public void loadNative(Activity activity, SdkSupplier supplier, AdCallbackListener listener) {
        // The native listener's failure callback takes only the error.
        mainHandler.post(() -> listener.onAdFailed(noFill(supplier)));
    }
}
