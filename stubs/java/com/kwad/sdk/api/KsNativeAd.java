// Stand-in for the Kuaishou ad SDK: one loaded native ad (none is ever loaded here).
package com.kwad.sdk.api;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.Map;

public interface KsNativeAd {
    void registerViewForInteraction(Activity activity, ViewGroup container, Map<View, Integer> clickViews, AdInteractionListener listener);

    void setVideoPlayListener(VideoPlayListener listener);

    void setBidEcpm(int ecpm, int lossEcpm);

    void reportAdExposureFailed(int status, AdExposureFailedReason reason);

    interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }

    interface VideoPlayListener {
        void onVideoPlayReady();

        void onVideoPlayStart();

        void onVideoPlayComplete();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayPause();

        void onVideoPlayResume();
    }
}
