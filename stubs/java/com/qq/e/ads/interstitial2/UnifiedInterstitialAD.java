// Stand-in for the GDT ad SDK: an interstitial or full-screen video ad (none is ever loaded here).
package com.qq.e.ads.interstitial2;

import java.util.Map;

public interface UnifiedInterstitialAD {
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
