/*
 * Reads the ad slot configuration that AdManager.getAdvertConfig saves as JSON under the
 * preference key advert_config_new_two, and finds the sub-slot entry for a slot and sub-slot id
 * pair. getSubSlotConfig relies on getSlotConfigFromCache, which parses the stored string again
 * with fastjson on each call, so nothing is found until a usable config response has been saved.
 */
package com.chat.qsai.business.main.ad;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.chat.qsai.business.main.model.AdvertConfigNewBean;
import com.chat.qsai.foundation.util.Pref;

public class AdConfigUtils {
    private static final String         TAG       = "AdConfigUtils";
    /**
     * Built lazily by getInstance with double-checked locking; volatile makes the fully
     * constructed object visible to other threads that read it without the lock.
     */
    private static volatile AdConfigUtils instance;

    public static AdConfigUtils getInstance() {
        if (instance == null) {
            synchronized (AdConfigUtils.class) {
                if (instance == null) {
                    instance = new AdConfigUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Scans every slot and every sub-slot without stopping early, so if several entries share the
     * same pair of ids the last one seen is returned; null when no config is cached or nothing
     * matches.
     */
    public AdvertConfigNewBean.SubSlotListBean getSubSlotConfig(int adSlotId, int adSubSlotId) {
        AdvertConfigNewBean.SubSlotListBean subSlotConfig = null;
        AdvertConfigNewBean.AdSlotConfigNewBean adSlotConfigNew = getSlotConfigFromCache();
        if (adSlotConfigNew == null) {
            return null;
        }
        for (AdvertConfigNewBean.SlotConfigsBean slotConfig : adSlotConfigNew.slotConfigs) {
            if (slotConfig.adSlotId == adSlotId) {
                for (AdvertConfigNewBean.SubSlotListBean bean : slotConfig.subSlotList) {
                    if (bean.adSubSlotId == adSubSlotId) {
                        subSlotConfig = bean;
                    }
                }
            }
        }
        return subSlotConfig;
    }

    public AdvertConfigNewBean.AdSlotConfigNewBean getSlotConfigFromCache() {
        AdvertConfigNewBean advertConfig = null;
        // Empty when no config has been saved yet or after AdManager deleted it for an unusable
        // response; either way null is returned.
        String configJson = Pref.getNonClear().getStringValue("advert_config_new_two");
        if (!TextUtils.isEmpty(configJson)) {
            advertConfig = JSON.parseObject(configJson, AdvertConfigNewBean.class);
            if (advertConfig != null && advertConfig.body != null) {
                return advertConfig.body.adSlotConfigNew;
            }
        }
        return null;
    }

}
