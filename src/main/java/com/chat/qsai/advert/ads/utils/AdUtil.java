package com.chat.qsai.advert.ads.utils;

/**
 * App ids of the ad networks, by index (1..5).
 */
public class AdUtil {
    /**
     * The ids themselves are not part of this source tree and none is made up here: every index
     * gives an empty id.
     */
    public static String getAppIDForTobid(int index) {
        return "";
    }
}
