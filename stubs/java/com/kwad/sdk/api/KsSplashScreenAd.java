// Stand-in for the Kuaishou ad SDK: a splash ad (none is ever loaded here).
package com.kwad.sdk.api;

import com.kwad.sdk.api.model.AdExposureFailedReason;

public interface KsSplashScreenAd {
    void setBidEcpm(int ecpm, int lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);
}
