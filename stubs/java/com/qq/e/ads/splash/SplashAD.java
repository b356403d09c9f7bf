// Stand-in for the GDT ad SDK: a splash ad (none is ever loaded here).
package com.qq.e.ads.splash;

import java.util.Map;

public interface SplashAD {
    void sendWinNotification(Map<String, Object> info);

    void sendLossNotification(Map<String, Object> info);
}
