// Stand-in for the WindMill ad SDK: app-side renderer of a native ad.
package com.windmill.sdk.natives;

import android.content.Context;
import android.view.View;

public interface WMNativeAdRender<T extends WMNativeAdData> {
    View createView(Context context, int viewType);

    void renderAdView(View view, T adData);
}
