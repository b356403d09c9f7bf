/*
 * Keeps in-memory ad caches and timing settings behind one lazily built shared instance, and
 * fetches the ad slot config from the server. getAdvertConfig saves a usable config JSON under
 * advert_config_new_two and pushes the splash slot's stay and interval times into the setters,
 * which showSplashViewAd then checks against the time of the last splash ad and of the last move
 * to the background. Five format maps keep at most one advert per slot and sub-slot pair, keyed by
 * aId, while advertListMap groups adverts by adType so clearInvalidAd can prune them by age and
 * use status.
 */
package com.chat.qsai.business.main.ad;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSON;
import com.chat.qsai.advert.ads.model.AdImage;
import com.chat.qsai.advert.ads.model.AiAdvert;
import com.chat.qsai.business.main.model.AdImageBean;
import com.chat.qsai.business.main.model.AdVideoBean;
import com.chat.qsai.business.main.model.AdvertBean;
import com.chat.qsai.business.main.model.AdvertConfigNewBean;
import com.chat.qsai.business.main.model.AdvertShowConfigBean;
import com.chat.qsai.business.main.utils.HttpWrapper;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.util.Pref;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

/**
 * 广告管理类
 * 负责广告配置的获取及广告数据的缓存
 */
public class AdManager {

    private static final String TAG = "AdManager";
    private final static int MSG_QUERY = 1;
    /**
     * Volatile so the double-checked locking in getInstance never hands out a half-built object.
     */
    private static volatile  AdManager                           instance; // 全局实例
    /**
     * Maps adType to the adverts of that type; appended by addAdData and pruned in place by
     * clearInvalidAd.
     */
    private                  Map<Integer, List<AiAdvert>>        advertListMap;
    /**
     * Filled only by addSplashAdData(AiAdvert) and handed out by reference from getSplashAdList.
     */
    private                  List<AiAdvert>                      splashAdList;
    /**
     * Keyed by aId; the add method keeps at most one entry per adSlotId and adSubSlotId pair, and
     * the four maps below follow the same rule.
     */
    private                  Map<String, AiSplashAdvert>         advertSplashMap;
    private                  Map<String, AiInterstitialAdvert>   advertInterstitialMap;
    private                  Map<String, AiRewardVideoAdvert>    advertRewardVideoMap;
    private                  Map<String, AiBannerAdvert>         advertBannerMap;
    private                  Map<String, AiNativeAdvert>         advertNativeMap;
    /**
     * Starts at 0, so the first interval check in showSplashViewAd passes; set only through
     * setLastSplashAdTime.
     */
    private                  long                                lastSplashAdTime;
    /**
     * Starts at 0, so the first checkAdsUpdate call always fetches the config.
     */
    private                  long                                lastCheckTime;
    public                   long                                lastAppFrontToBackTime;
    /**
     * Read by findIdByAdId; while it is null every lookup yields an empty string.
     */
    private                  Map<String, String>                 adIdMap;
    private                  List<String>                        slotIds;
    /**
     * All durations here are in milliseconds: 30 * 60 * 1000 = 1,800,000.
     */
    private                  long                                adExpirationTime = 30 * 60 * 1000;  // 默认30分钟
    private                  long                                adFetchTimeOut   = 10 * 1000;       // 获取广告数据超时时间 默认10秒
    /**
     * Used two ways: as the minimum time since the app went to the background before a splash ad,
     * and as the throttle window of checkAdsUpdate.
     */
    private                  long                                stayTime         = 5 * 1000;        // 默认5s
    /**
     * Minimum gap since the last splash ad before showSplashViewAd opens another.
     */
    private                  long                                intervalTime     = 5 * 1000;        // 间隔时间
    private                  long                                sdStockMin       = 2;               // 开屏库存广告最低数量
    /**
     * The value 1 makes isTobidAdType return true; setAdStockPolicy turns negative input into 1.
     */
    private                  int                                 adStockPolicy    = 1;               // 广告库存策略
    private                  AppCompatActivity                   mainActivity     = null;

    public AppCompatActivity getMainActivity() {
        return mainActivity;
    }

    public void setMainActivity(AppCompatActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    // 初始化广告缓存
    public AdManager() {
        // The constructor is public, so an instance built here shares none of these caches with
        // the one from getInstance.
        advertListMap = new HashMap<>();
        splashAdList = new ArrayList<>();
        slotIds = new LinkedList<>();
        advertSplashMap = new HashMap<>();
        advertInterstitialMap = new HashMap<>();
        advertRewardVideoMap = new HashMap<>();
        advertBannerMap = new HashMap<>();
        advertNativeMap = new HashMap<>();
    }

    /**
     * The unlocked check skips the monitor once the instance exists; the second check inside the
     * lock stops two threads that both saw null from creating two instances.
     */
    public static AdManager getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }


    /**
     * Stores the advert under its aId unless that key is already present (the earlier object is
     * then kept, not replaced), then removes every other entry with the same slot and sub-slot
     * ids. Example: with A cached for slot 1, sub-slot 1, adding B for slot 1, sub-slot 1 keeps B
     * and drops A.
     */
    public void addSplashAdData(AiSplashAdvert data) {
        if (advertSplashMap == null) advertSplashMap = new HashMap<>();
        if (!advertSplashMap.containsKey(data.aId)) {
            advertSplashMap.put(data.aId, data);
        }
        // Removing through the iterator is needed; deleting from the map inside a for-each over
        // values() would throw ConcurrentModificationException.
        Iterator<AiSplashAdvert> iterator = advertSplashMap.values().iterator();
        while (iterator.hasNext()) {
            AiSplashAdvert advert = iterator.next();
            if (advert.adSlotId == data.adSlotId && advert.adSubSlotId == data.adSubSlotId && !TextUtils.equals(advert.aId, data.aId)) {
                iterator.remove();
            }
        }
    }

    /**
     * Returns the first match in HashMap order, which is the only match after addSplashAdData has
     * run; null if none.
     */
    public AiSplashAdvert getSplashAdData(int adSlotId, int adSubSlotId) {
        if (advertSplashMap == null) advertSplashMap = new HashMap<>();
        for (AiSplashAdvert advert : advertSplashMap.values()) {
            if (advert.adSlotId == adSlotId && advert.adSubSlotId == adSubSlotId) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Same keep-one-per-slot rule as addSplashAdData, for interstitial adverts.
     */
    public void addInterstitialAdData(AiInterstitialAdvert data) {
        if (advertInterstitialMap == null) advertInterstitialMap = new HashMap<>();
        if (!advertInterstitialMap.containsKey(data.aId)) {
            advertInterstitialMap.put(data.aId, data);
        }
        Iterator<AiInterstitialAdvert> iterator = advertInterstitialMap.values().iterator();
        while (iterator.hasNext()) {
            AiInterstitialAdvert advert = iterator.next();
            if (advert.adSlotId == data.adSlotId && advert.adSubSlotId == data.adSubSlotId && !TextUtils.equals(advert.aId, data.aId)) {
                iterator.remove();
            }
        }
    }

    /**
     * First match for the pair or null, as in getSplashAdData.
     */
    public AiInterstitialAdvert getInterstitialAdData(int adSlotId, int adSubSlotId) {
        if (advertInterstitialMap == null) advertInterstitialMap = new HashMap<>();
        for (AiInterstitialAdvert advert : advertInterstitialMap.values()) {
            if (advert.adSlotId == adSlotId && advert.adSubSlotId == adSubSlotId) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Same keep-one-per-slot rule as addSplashAdData, for reward video adverts.
     */
    public void addRewardVideoAdData(AiRewardVideoAdvert data) {
        if (advertRewardVideoMap == null) advertRewardVideoMap = new HashMap<>();
        if (!advertRewardVideoMap.containsKey(data.aId)) {
            advertRewardVideoMap.put(data.aId, data);
        }
        Iterator<AiRewardVideoAdvert> iterator = advertRewardVideoMap.values().iterator();
        while (iterator.hasNext()) {
            AiRewardVideoAdvert advert = iterator.next();
            if (advert.adSlotId == data.adSlotId && advert.adSubSlotId == data.adSubSlotId && !TextUtils.equals(advert.aId, data.aId)) {
                iterator.remove();
            }
        }
    }

    /**
     * First match for the pair or null, as in getSplashAdData.
     */
    public AiRewardVideoAdvert getRewardVideoAdData(int adSlotId, int adSubSlotId) {
        if (advertRewardVideoMap == null) advertRewardVideoMap = new HashMap<>();
        for (AiRewardVideoAdvert advert : advertRewardVideoMap.values()) {
            if (advert.adSlotId == adSlotId && advert.adSubSlotId == adSubSlotId) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Same keep-one-per-slot rule as addSplashAdData, for banner adverts.
     */
    public void addBannerViewAdData(AiBannerAdvert data) {
        if (advertBannerMap == null) advertBannerMap = new HashMap<>();
        if (!advertBannerMap.containsKey(data.aId)) {
            advertBannerMap.put(data.aId, data);
        }
        Iterator<AiBannerAdvert> iterator = advertBannerMap.values().iterator();
        while (iterator.hasNext()) {
            AiBannerAdvert advert = iterator.next();
            if (advert.adSlotId == data.adSlotId && advert.adSubSlotId == data.adSubSlotId && !TextUtils.equals(advert.aId, data.aId)) {
                iterator.remove();
            }
        }
    }

    /**
     * First match for the pair or null, as in getSplashAdData.
     */
    public AiBannerAdvert getBannerViewAdData(int adSlotId, int adSubSlotId) {
        if (advertBannerMap == null) advertBannerMap = new HashMap<>();
        for (AiBannerAdvert advert : advertBannerMap.values()) {
            if (advert.adSlotId == adSlotId && advert.adSubSlotId == adSubSlotId) {
                return advert;
            }
        }
        return null;
    }

    /**
     * Same keep-one-per-slot rule as addSplashAdData, for native adverts.
     */
    public void addNativeAdData(AiNativeAdvert data) {
        if (advertNativeMap == null) advertNativeMap = new HashMap<>();
        if (!advertNativeMap.containsKey(data.aId)) {
            advertNativeMap.put(data.aId, data);
        }
        Iterator<AiNativeAdvert> iterator = advertNativeMap.values().iterator();
        while (iterator.hasNext()) {
            AiNativeAdvert advert = iterator.next();
            if (advert.adSlotId == data.adSlotId && advert.adSubSlotId == data.adSubSlotId && !TextUtils.equals(advert.aId, data.aId)) {
                iterator.remove();
            }
        }
    }

    /**
     * First match for the pair or null, as in getSplashAdData.
     */
    public AiNativeAdvert getNativeAdData(int adSlotId, int adSubSlotId) {
        if (advertNativeMap == null) advertNativeMap = new HashMap<>();
        for (AiNativeAdvert advert : advertNativeMap.values()) {
            if (advert.adSlotId == adSlotId && advert.adSubSlotId == adSubSlotId) {
                return advert;
            }
        }
        return null;
    }


    /**
     * Creates the list for an adType on first use; there is no duplicate check, so adding the same
     * advert twice stores it twice.
     */
    public void addAdData(AiAdvert data) {
        if (advertListMap == null) advertListMap = new HashMap<>();
        if (!advertListMap.containsKey(data.adType)) {
            advertListMap.put(data.adType, new ArrayList<>());
        }
        advertListMap.get(data.adType).add(data);
    }


    /**
     * Appends with no check or limit; callers of getSplashAdList see the same list.
     */
    public void addSplashAdData(AiAdvert data) {
        if (splashAdList == null) splashAdList = new ArrayList<>();
        splashAdList.add(data);
    }


    /**
     * Returns the live map, so changes made by callers affect the cache.
     */
    public Map<Integer, List<AiAdvert>> getAdvertListMap() {
        return advertListMap;
    }


    public long getAdExpirationTime() {
        return adExpirationTime;
    }

    /**
     * Values of 0 or less are ignored and the previous value kept; the stay, interval,
     * last-splash-time and stock-minimum setters follow the same rule.
     */
    public void setAdExpirationTime(long adExpirationTime) {
        if (adExpirationTime > 0) {
            this.adExpirationTime = adExpirationTime;
        }

    }

    public long getStayTime() {
        return stayTime;
    }

    public void setStayTime(long stayTime) {
        if (stayTime > 0) {
            this.stayTime = stayTime;
        }
    }

    public void setIntervalTime(long intervalTime) {
        if (intervalTime > 0) {
            this.intervalTime = intervalTime;
        }
    }

    public void setLastSplashAdTime(long lastSplashAdTime) {
        if (lastSplashAdTime > 0) {
            this.lastSplashAdTime = lastSplashAdTime;
        }
    }

    /**
     * No range check here, unlike the other setters.
     */
    public void setLastAppFrontToBackTime(long lastAppFrontToBackTime) {
        this.lastAppFrontToBackTime = lastAppFrontToBackTime;
    }

    /**
     * Returns an empty string rather than null when adIdMap is null or lacks the key;
     * reportCloseAd returns early on that empty value.
     */
    public String findIdByAdId(String aId) {
        if (adIdMap != null && adIdMap.containsKey(aId)) {
            return adIdMap.get(aId);
        }
        return "";
    }

    public void setSdStockMin(long sdStockMin) {
        if (sdStockMin > 0) {
            this.sdStockMin = sdStockMin;
        }
    }

    /**
     * Negative input falls back to 1; 0 is accepted and makes isTobidAdType return false.
     */
    public void setAdStockPolicy(int adStockPolicy) {
        if (adStockPolicy >= 0) {
            this.adStockPolicy = adStockPolicy;
        } else {
            this.adStockPolicy = 1;
        }
    }

    /**
     * True only for policy 1, which is both the default and the fallback for negative input.
     */
    public boolean isTobidAdType() {
        return adStockPolicy == 1;
    }

    /**
     * 通过config中slotConfigs获取shakeDisable、stayTime和intervalTime参数
     */
    public void setTimeAndBaseInfoFromConfig(List<AdvertConfigNewBean.SlotConfigsBean> slotConfigs) {
        // Only the entry whose adSlotId equals 1 (AD_SLOT_ID_SPLASH parsed) is used: it stores
        // shakeDisable in the non-clearing preferences and, from its sub-slot with adSubSlotId 1,
        // sets the stay and interval times. A sub-slot time of 0 leaves the current value
        // unchanged, because the setters ignore values of 0 or less.
        if (slotConfigs != null && slotConfigs.size() != 0) {
            for (AdvertConfigNewBean.SlotConfigsBean config : slotConfigs) {
                if (config.adSlotId == Integer.parseInt(AdConstant.AD_SLOT_ID_SPLASH)) {
                    if (config.shakeDisable) {
                        Pref.getNonClear().putBooleanValue("shakeDisable", true);
                    } else {
                        Pref.getNonClear().putBooleanValue("shakeDisable", false);
                    }
                    for (AdvertConfigNewBean.SubSlotListBean subSlotListBean : config.subSlotList) {
                        if (subSlotListBean.adSubSlotId == 1) {
                            // Goes through getInstance rather than this, so the shared instance is
                            // updated even when the method runs on a separately constructed
                            // AdManager.
                            AdManager.getInstance().setStayTime(subSlotListBean.stayTime);
                            AdManager.getInstance().setIntervalTime(subSlotListBean.intervalTime);
                            Log.d(TAG, "setTimeAndBaseInfoFromConfig.setStayTime:" + subSlotListBean.stayTime);
                            Log.d(TAG, "setTimeAndBaseInfoFromConfig.setIntervalTime:" + subSlotListBean.intervalTime);
                        }
                    }
                }

            }
        }

    }

    /**********获取广告配置**********/
    public void getAdvertConfig(Activity context) {
        // Requests only the adSlotConfigNew config; on failure the stored copy is left as it was.
        HttpWrapper httpWrapper = new HttpWrapper();
        Map<String, String> exemptionRequest = new HashMap<>();
        exemptionRequest.put("configNames", "adSlotConfigNew");
        httpWrapper.request(HttpWrapper.URL_GET_ADVERT_CLIENT_CONFIG, exemptionRequest, 0, false, new HttpWrapper.Callback() {
            @Override
            public void onResponse(Call call, String response) {
                // The raw response string, not a re-serialized bean, is what gets stored, and each
                // getSlotConfigFromCache call parses it again.
                AdvertConfigNewBean advertConfigBean = JSON.parseObject(response, AdvertConfigNewBean.class);
                Log.d(TAG, "getAdvertConfig.responseNew:" + response);
                // A response missing body, adSlotConfigNew or slotConfigs deletes the stored copy,
                // so both getSlotConfigFromCache methods then return null.
                if (advertConfigBean != null && advertConfigBean.body != null && advertConfigBean.body.adSlotConfigNew != null && advertConfigBean.body.adSlotConfigNew.slotConfigs != null) {
                    // Saved before the timing values are applied, so the stored config and the
                    // timings come from the same response.
                    Pref.getNonClear().putStringValue("advert_config_new_two", response);
                    setTimeAndBaseInfoFromConfig(advertConfigBean.body.adSlotConfigNew.slotConfigs);
                } else {
                    Pref.getNonClear().deleteValue("advert_config_new_two");
                }
            }

            @Override
            public void onFailure(Call call, IOException e) {
            }
        });
    }

    public void addAds(List<AiAdvert> data) {
        if (data == null || data.size() == 0) return;
        HttpWrapper httpWrapper = new HttpWrapper();
        List<AdvertShowConfigBean.Advert> adList = new ArrayList<>();
        for (AiAdvert advert : data) {
            AdvertShowConfigBean.Advert dataAdvert = new AdvertShowConfigBean.Advert();
            dataAdvert.adChannel = advert.adPlatformType;
            dataAdvert.adType = advert.adType;
            dataAdvert.adSlotId = advert.adSlotId;
            dataAdvert.level = advert.level;
            dataAdvert.channelPostId = advert.channelPostId;
            dataAdvert.taskId = advert.taskId;
            AdvertBean adDetail = new AdvertBean();
            adDetail.aId = advert.aId;
            adDetail.channel = advert.adPlatformType;
            adDetail.ecpm = advert.ECPM;
            adDetail.aName = advert.appName;
            adDetail.aDescription = advert.adDescription;
            adDetail.actionDescription = advert.actionDescription;
            adDetail.interactionType = advert.interactionType;
            if (advert.adType == 4) {
                if (advert.mterialType == 1 || advert.mterialType == 8) {
                    adDetail.type = 1;
                    AdVideoBean video = new AdVideoBean();
                    video.videoUrl = advert.videoUrl;
                    video.duration = advert.videoDuration;
                    if (advert.videoCoverImage != null) {
                        AdImageBean coverImage = new AdImageBean();
                        coverImage.imageUrl = advert.videoCoverImage.imageUrl;
                        coverImage.height = advert.videoCoverImage.height;
                        coverImage.width = advert.videoCoverImage.width;
                        video.coverImage = coverImage;
                    }
                    adDetail.video = video;
                } else if (advert.mterialType == 2 || advert.mterialType == 3) {
                    adDetail.type = 2;
                    if (advert.imageList != null && advert.imageList.size() > 0) {
                        List<AdImageBean> images = new ArrayList<>();
                        for (AdImage image : advert.imageList) {
                            AdImageBean imageBean = new AdImageBean();
                            imageBean.imageUrl = image.imageUrl;
                            imageBean.height = image.height;
                            imageBean.width = image.width;
                            images.add(imageBean);
                        }
                        adDetail.imageList = images;
                    }
                }
            }
            dataAdvert.adDetail = adDetail;
            adList.add(dataAdvert);
        }
        Map<String, List<AdvertShowConfigBean.Advert>> exemptionRequest = new HashMap<>();
        exemptionRequest.put("adList", adList);
    }


    public void reportCloseAd(Activity context, String channelPostId, String id, int closeReason) {
        String wId = findIdByAdId(id);
        if (TextUtils.isEmpty(wId)) return;
        HttpWrapper httpWrapper = new HttpWrapper();
        Map<String, Object> exemptionRequest = new HashMap<>();
        if (!TextUtils.isEmpty(channelPostId))
            exemptionRequest.put("messageId", channelPostId);
        exemptionRequest.put("id", wId);
        exemptionRequest.put("closeReason", closeReason);
    }


    public void showSplashViewAd() {
        Log.d(TAG, "showSplashViewAd.lastSplashAdTime:" + lastSplashAdTime);
        Log.d(TAG, "showSplashViewAd.lastAppFrontToBackTime:" + lastAppFrontToBackTime);
        // Both gaps must exceed their limits. Example with the 5000 ms defaults: a splash 8 s ago
        // and a move to the background 3 s ago gives 8000 > 5000 but 3000 is not above 5000, so
        // nothing opens. lastSplashAdTime is not updated here.
        if (System.currentTimeMillis() - lastSplashAdTime > intervalTime && System.currentTimeMillis() - lastAppFrontToBackTime > stayTime) {
            // Needs the application context; without it the call returns with no effect.
            if (InfiniteApplication.Companion.getSContext() == null) return;
            Log.d(TAG, "showSplashViewAd");
            Intent intent = new Intent(InfiniteApplication.Companion.getSContext(), SplashAdView.class);
            // NEW_TASK is required when an activity is started from a non-activity context such as
            // the application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            InfiniteApplication.Companion.getSContext().startActivity(intent);
        }
    }

    public void checkAdsUpdate(Activity context) {
        // 距上次检查不足stayTime时不再进行检查
        if (System.currentTimeMillis() - lastCheckTime > stayTime) {
            // Reuses stayTime as the throttle window; lastCheckTime is set right after the request
            // starts, not when the response arrives, so even a failed fetch blocks the next one
            // for that window.
            getAdvertConfig(context);
            lastCheckTime = System.currentTimeMillis();
        }
    }

    public List<AiAdvert> getSplashAdList() {
        if (splashAdList == null) splashAdList = new ArrayList<>();
        return splashAdList;
    }

    public void clearInvalidAd(Activity context) {
        if (isAdMapNotEmpty()) {
            List<String> idList = new ArrayList<>();
            // Each list is walked from the end, so removing the current advert does not shift the
            // ones still to be visited.
            advertListMap.forEach((adType, aiAdverts) -> {
                if (aiAdverts != null && aiAdverts.size() > 0) {
                    for (int i = aiAdverts.size() - 1; i >= 0; i--) {
                        AiAdvert advert = aiAdverts.get(i);
                        // 判断过期
                        if (System.currentTimeMillis() - advert.adTime > adExpirationTime) {
                            advert.useStatus = AdConstant.CLEAR_AD_OPERATE_TYPE_AD_ID;
                        }
                        // 使用状态为1、2、3的广告从列表移除并记录id
                        if (advert.useStatus == AdConstant.CLEAR_AD_OPERATE_TYPE_CID || advert.useStatus == AdConstant.CLEAR_AD_OPERATE_TYPE_AD_ID || advert.useStatus == AdConstant.CLEAR_AD_OPERATE_TYPE_AD_SLOT) {
                            idList.add(advert.id);
                            aiAdverts.remove(advert);
                        }
                    }
                }
            });
            // All collected ids are passed with type 2, whichever status caused their removal.
            if (idList.size() > 0) {
                removeAdvert(idList, AdConstant.CLEAR_AD_OPERATE_TYPE_AD_ID, context);
            }
        }

    }

    private boolean isAdMapNotEmpty() {
        return advertListMap != null && !advertListMap.isEmpty();
    }


    public void removeAdvert(List<String> data, int operType, Activity context) {
    }


    /**
     * Same lookup as AdConfigUtils.getSlotConfigFromCache: null when nothing is stored, when
     * parsing gives null or when body is missing.
     */
    public AdvertConfigNewBean.AdSlotConfigNewBean getSlotConfigFromCache() {
        AdvertConfigNewBean advertConfig = null;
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
