package com.chat.qsai.business.main.chat.pushreceiver.utils;

import android.os.Build;

/**
 * Which vendor push channel the device has, by its maker.
 */
public class BrandUtil {
    public static boolean isBrandXiaoMi() {
        return "xiaomi".equalsIgnoreCase(Build.BRAND) || "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isBrandOppo() {
        return "oppo".equalsIgnoreCase(Build.BRAND) || "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
