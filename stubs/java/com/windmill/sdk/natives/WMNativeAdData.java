// Stand-in for the WindMill ad SDK: one loaded native ad (none is ever loaded here).
package com.windmill.sdk.natives;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.List;

public interface WMNativeAdData {
    String getTitle();

    String getDesc();

    int getNetworkId();

    Bitmap getAdLogo();

    int getAdPatternType();

    String getCTAText();

    void registerViewBidder(WMViewBinder viewBinder);

    void setAdLogoParams(FrameLayout.LayoutParams params);

    void bindViewForInteraction(Context context, View view, List<View> clickViews, List<View> creativeViews, View dislikeView);

    void bindImageViews(Context context, List<ImageView> imageViews, int defaultImageRes);

    void bindMediaView(Context context, ViewGroup mediaLayout);
}
