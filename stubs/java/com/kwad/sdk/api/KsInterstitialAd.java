// Stand-in for the Kuaishou ad SDK: an interstitial ad (none is ever loaded here).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsInterstitialAd {
    void setBidEcpm(int ecpm, int lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
