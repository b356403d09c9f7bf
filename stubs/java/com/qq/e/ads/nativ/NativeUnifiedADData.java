// Stand-in for the GDT ad SDK: one loaded native ad (none is ever loaded here).
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.widget.NativeAdContainer;

import java.util.List;
import java.util.Map;

public interface NativeUnifiedADData {
    void bindAdToView(Context context, NativeAdContainer container, FrameLayout.LayoutParams logoParams, List<View> clickViews, List<View> customClickViews);

    void setNativeAdEventListener(NativeADEventListener listener);

    void bindMediaView(MediaView mediaView, VideoOption videoOption, NativeADMediaListener listener);

    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
