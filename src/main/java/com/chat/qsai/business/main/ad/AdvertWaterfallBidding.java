/*
 * Runs a tiered waterfall auction for ad slots. doAdBidding picks the slots to fetch, groups each
 * slot's waterfall configs by level and starts slotAdBidding at the lowest level. slotAdBidding
 * calls pullAds for one level. pullAds starts an SDK load for each config, then polls once a
 * second on the main looper until every load has answered or the fetch timeout passes, and hands
 * back the ads keyed by eCPM. slotAdBidding stamps the successful ads and stores them in
 * AdManager. It then ends the auction once the best price reaches the next level's top configured
 * eCPM, or recurses into the next level. In real-time bidding rounds, setBidEcpm and
 * reportBiddingWinLoss send the prices to the winning and losing SDK ad objects.
 */
package com.chat.qsai.business.main.ad;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import club.daltelio.baselibrary.yytacker.YYTacker;

import com.chat.qsai.advert.AdController;
import com.chat.qsai.advert.ads.core.full.AdFullScreenVideoListener;
import com.chat.qsai.advert.ads.core.inter.AdInterstitialListener;
import com.chat.qsai.advert.ads.core.splash.AdSplashListener;
import com.chat.qsai.advert.ads.listener.AdCallbackListener;
import com.chat.qsai.advert.ads.model.AdError;
import com.chat.qsai.advert.ads.model.AiAdvert;
import com.chat.qsai.advert.ads.model.SdkSupplier;
import com.chat.qsai.business.main.model.AdvertConfigBean;
import com.kwad.sdk.api.model.AdExposureFailedReason;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The only field that holds state is adFetchTimeOut; each auction's own state lives in the arrays
 * and lists passed down the recursion.
 */
public class AdvertWaterfallBidding {

    private static final String TAG = AdvertWaterfallBidding.class.getSimpleName();
    /**
     * Poll timeout in milliseconds, read by pullAds. Each doAdBidding call that fetches a slot and
     * has a positive adSlotConfig.adFetchTimeOut overwrites it, and the new value stays for later
     * calls. Pollers read it on every tick, so a change also reaches rounds already in flight.
     */
    private long adFetchTimeOut = 10000;

    /**
     * Starts one independent auction per selected slot and returns at once; results arrive later
     * through adBiddingCallback on the main looper, so with several slots the callback can fire
     * several times. With isRealLoad only slots whose adType is 1 are fetched, otherwise every
     * slot except AdTypeConstant.SPLASH.
     */
    public void doAdBidding(Activity activity, AdvertConfigBean.AdSlotConfig adSlotConfig, boolean isRealLoad, AdBiddingCallback adBiddingCallback, SplashShowCallback splashShowCallback) {

        // Missing or empty input reports failure synchronously; this is the only place in the
        // class that calls onBiddingFail.
        if (activity == null || adSlotConfig == null || adSlotConfig.slotConfigs == null || adSlotConfig.slotConfigs.size() == 0) {
            if (adBiddingCallback != null)
                adBiddingCallback.onBiddingFail();
            return;
        }
        List<AdvertConfigBean.SlotConfig> slotConfigs = adSlotConfig.slotConfigs;

        // Slot ids collected for the preload impression trackers; a slot that needs no preload is
        // only recorded, never fetched.
        List<String> noPreLoadAdList = new ArrayList<>();
        List<String> preLoadAdList = new ArrayList<>();

        for (AdvertConfigBean.SlotConfig slotConfig : slotConfigs) {
            if (isRealLoad) {
                if (slotConfig.adType != 1) {
                    continue;
                }
            } else {
                if (slotConfig.adType == AdTypeConstant.SPLASH) {
                    continue;
                }
            }
            if (!slotConfig.needPreLoad) {
                noPreLoadAdList.add(slotConfig.adSlotId);
                continue;
            } else {
                preLoadAdList.add(slotConfig.adSlotId);
            }


            // Updated only for slots that go on to be fetched, so a call whose slots all skip
            // preload leaves the timeout unchanged.
            adFetchTimeOut = adSlotConfig.adFetchTimeOut > 0 ? adSlotConfig.adFetchTimeOut : adFetchTimeOut;
            if (slotConfig.waterfallConfigs != null && slotConfig.waterfallConfigs.size() > 0) {
                // Groups configs by level so that configs sharing a level are pulled together in
                // one round. Example: configs a, b, c with levels 2, 0, 2 give {0:[b], 2:[a, c]}.
                Map<Integer, List<AdvertConfigBean.WaterfallConfig>> waterfallConfigs = new HashMap<>();
                for (AdvertConfigBean.WaterfallConfig waterfallConfig : slotConfig.waterfallConfigs) {
                    if (!waterfallConfigs.containsKey(waterfallConfig.level)) {
                        waterfallConfigs.put(waterfallConfig.level, new ArrayList<>());
                    }
                    waterfallConfigs.get(waterfallConfig.level).add(waterfallConfig);
                }

                // 瀑布流从小到大排序
                List<Map.Entry<Integer, List<AdvertConfigBean.WaterfallConfig>>> sortedLevelEntries = new ArrayList<>(waterfallConfigs.entrySet());
                // Ascending level order is what makes index 0 the first round and index + 1 the
                // next; HashMap iteration order alone gives no such order.
                Collections.sort(sortedLevelEntries, Comparator.comparingInt(Map.Entry::getKey));

                // One-element array so the anonymous callbacks of later rounds can read and raise
                // the best eCPM seen across all rounds of this slot.
                int[] maxEcpm = {0};
                // Ties every tracker event and stored ad of this auction together; the millisecond
                // suffix separates repeated auctions for the same slot and type.
                String taskId = slotConfig.adSlotId + "_" + slotConfig.adType + "_" + System.currentTimeMillis();

                // Returns before any round finishes, because pullAds reports only through a
                // delayed main-looper post; the onAdFetch event below is therefore sent before any
                // fill event of this task.
                slotAdBidding(activity, slotConfig, sortedLevelEntries, 0, taskId, maxEcpm, new ArrayList<>(), isRealLoad, adBiddingCallback, splashShowCallback);
                // 拉取广告打点
                YYTacker.INSTANCE.onAdFetch(slotConfig.adSlotId, taskId);
            }
        }

        // Sent once per call, after all slots have been started.
        if (noPreLoadAdList.size() > 0)
            YYTacker.INSTANCE.onAdNoNeedPreLoadImpression(noPreLoadAdList);

        if (preLoadAdList.size() > 0)
            YYTacker.INSTANCE.onAdNeedPreLoadImpression(preLoadAdList);
    }

    /***
     * 具体某个广告位的竞价流程
     * @param slotConfig
     * @param sortedLevelEntries
     * @param index  轮次
     * @param taskId
     * @param maxEcpm
     * @param batchAiAdList  批量竞价的广告
     */
    private void slotAdBidding(Activity activity,
                               final AdvertConfigBean.SlotConfig slotConfig,
                               List<Map.Entry<Integer, List<AdvertConfigBean.WaterfallConfig>>> sortedLevelEntries,
                               int index,
                               final String taskId,
                               int[] maxEcpm,
                               List<AiAdvert> batchAiAdList,
                               boolean isRealLoad,
                               AdBiddingCallback adBiddingCallback,
                               SplashShowCallback splashShowCallback) {
        // index stays in range: doAdBidding starts at 0 and the callback below advances only while
        // index < size - 1.
        Map.Entry<Integer, List<AdvertConfigBean.WaterfallConfig>> levelEntry = sortedLevelEntries.get(index);
        /**
         * 当前轮次
         */
        int curLevel = levelEntry.getKey();

        // The callback runs on the main thread once this round's poll in pullAds ends, and every
        // decision for the round is made there.
        pullAds(activity, curLevel, levelEntry.getValue(), slotConfig.adType, new AdSDKReqCallback() {

            @Override
            public void onReqComplete(Map<Integer, AiAdvert> aiAdvertMap, boolean isTimeBidding) {

                /**
                 * 下一轮目标价
                 */
                int nexLevel = 0;
                // The next round's target is the highest configured ecpm among the next level's
                // configs, or 0 when this is the last level. A last round with any non-negative
                // price therefore meets its target. Example: next-level configs with ecpm 300 and
                // 500 give nexLevel 500.
                if (index < sortedLevelEntries.size() - 1) {
                    Map.Entry<Integer, List<AdvertConfigBean.WaterfallConfig>> levelEntry = sortedLevelEntries.get(index + 1);
                    if (levelEntry != null) {
                        List<AdvertConfigBean.WaterfallConfig> nexWaterfallConfigs = levelEntry.getValue();
                        if (nexWaterfallConfigs != null && nexWaterfallConfigs.size() > 0) {
                            for (AdvertConfigBean.WaterfallConfig config : nexWaterfallConfigs) {
                                if (nexLevel < config.ecpm) {
                                    nexLevel = config.ecpm;
                                }

                            }
                        }
                    }
                }

                Log.d(TAG, "第" + curLevel + "轮拉取广告结束，下一轮目标价：" + nexLevel + "--共拉取" + aiAdvertMap.size() + "个广告");

                if (aiAdvertMap != null && aiAdvertMap.size() > 0) {
                    // Keys are eCPMs and include entries from failed loads, so the top key may
                    // belong to an ad whose isSuccess is false. Ads with equal eCPM have already
                    // overwritten one another in pullAds.
                    int ecpm = Collections.max(aiAdvertMap.keySet());

                    AiAdvert aiAdvert = aiAdvertMap.get(ecpm);
                    Log.d(TAG, "第" + curLevel + "轮广告拉取结束，价格最高为：" + ecpm + "----广告平台为：" + aiAdvert.adPlatformType + "---广告类型：" + aiAdvert.adType + "-----广告位：" + aiAdvert.channelPostId);

                    // Real-time bidding round: only the top-priced ad is kept. Unless this is a
                    // splash real load, it is reported at once as a one-element list, and the
                    // level comparison below may then report batchAiAdList as well.
                    if (isTimeBidding) {
                        if (aiAdvert.isSuccess) {
                            aiAdvert.taskId = taskId;
                            aiAdvert.adSlotId = slotConfig.adSlotId;
                            aiAdvert.level = curLevel;
                            aiAdvert.aId = aiAdvert.adPlatformType + "_" + System.currentTimeMillis();
                            aiAdvert.adTime = System.currentTimeMillis();
                            // Splash ads fetched for a real load go to AdManager's splash store
                            // and are not passed to adBiddingCallback; everything else goes to the
                            // general store.
                            if (isRealLoad && slotConfig.adType == AdTypeConstant.SPLASH) {
                                AdManager.getInstance().addSplashAdData(aiAdvert);
                            } else {
                                AdManager.getInstance().addAdData(aiAdvert);
                                List<AiAdvert> aiAdList = new ArrayList<>();
                                aiAdList.add(aiAdvert);
                                adBiddingCallback.onBiddingSuccess(aiAdList);
                            }
                        }
                        // Runs even when the top ad failed, so the SDK objects still receive their
                        // win or loss notices.
                        setBidEcpm(aiAdvertMap);
                    } else {
                        // Waterfall round: every successful ad of the round is stamped and stored,
                        // not just the best one, and non-splash ones accumulate in batchAiAdList
                        // across rounds.
                        for (AiAdvert advert : aiAdvertMap.values()) {
                            if (!advert.isSuccess)
                                continue;

                            advert.taskId = taskId;
                            advert.adSlotId = slotConfig.adSlotId;
                            advert.level = curLevel;
                            advert.aId = advert.adPlatformType + "_" + System.currentTimeMillis();
                            advert.adTime = System.currentTimeMillis();
                            if (isRealLoad && slotConfig.adType == AdTypeConstant.SPLASH) {
                                AdManager.getInstance().addSplashAdData(advert);
                            } else {
                                AdManager.getInstance().addAdData(advert);
                                batchAiAdList.add(advert);
                            }
                        }
                    }


                    // maxEcpm keeps the best price from any round so far; the empty-round branch
                    // below falls back on it.
                    if (ecpm > maxEcpm[0]) {
                        maxEcpm[0] = ecpm;
                    }

                    // Stops once this round's best price reaches the next target. Example: a best
                    // price of 400 against nexLevel 500 moves on to index + 1, while 500 ends with
                    // success and hands over everything gathered in batchAiAdList so far.
                    if (ecpm >= nexLevel) {
                        Log.d(TAG, "第" + curLevel + "轮广告价格高于下轮轮目标价位，" + aiAdvert.adType + "类型广告竞价结束--共拉取" + aiAdvertMap.size() + "个广告");
                        YYTacker.INSTANCE.onAdFillSuccess(slotConfig.adSlotId, taskId, curLevel);
                        adBiddingCallback.onBiddingSuccess(batchAiAdList);
                    } else {
                        Log.d(TAG, "第" + curLevel + "轮竞价价格低于下轮轮目标价位，继续拉取广告");
                        /**
                         * 继续下一轮拉取
                         */
                        if (index < sortedLevelEntries.size() - 1) {
                            // The recursion reuses taskId, maxEcpm and batchAiAdList, so later
                            // rounds add to the same auction state.
                            slotAdBidding(activity, slotConfig, sortedLevelEntries, index + 1, taskId, maxEcpm, batchAiAdList, isRealLoad, adBiddingCallback, splashShowCallback);
                        }

                    }
                } else {
                    Log.d(TAG, "第" + curLevel + "轮广告数据为空，继续下一轮广告拉取");


                    // A round with no ads can still end the auction if an earlier round already
                    // reached this target. The maxEcpm > 0 check keeps a run of empty rounds from
                    // ending early on a zero target.
                    if (maxEcpm[0] >= nexLevel && maxEcpm[0] > 0) {
                        Log.d(TAG, "竞价价格大于下一轮目标价位，竞价结束");
                        adBiddingCallback.onBiddingSuccess(batchAiAdList);
                        /**
                         * 拉取广告成功打点
                         */
                        YYTacker.INSTANCE.onAdFillSuccess(slotConfig.adSlotId, taskId, curLevel);
                    } else {
                        if (index < sortedLevelEntries.size() - 1) {
                            slotAdBidding(activity, slotConfig, sortedLevelEntries, index + 1, taskId, maxEcpm, batchAiAdList, isRealLoad, adBiddingCallback, splashShowCallback);
                        } else {
                            Log.d(TAG, "到达最后一轮竞价，竞价结束");
                            // At the last level success is reported even with an empty list; the
                            // tracker call below then tells filled from unfilled by maxEcpm and
                            // the list size.
                            adBiddingCallback.onBiddingSuccess(batchAiAdList);

                            if (maxEcpm[0] > 0 || batchAiAdList != null && batchAiAdList.size() > 0) {
                                /**
                                 * 拉取广告成功打点
                                 */
                                YYTacker.INSTANCE.onAdFillSuccess(slotConfig.adSlotId, taskId, curLevel);
                            } else {
                                /**
                                 * 拉取广告失败打点
                                 */
                                YYTacker.INSTANCE.onAdFillFail(slotConfig.adSlotId, taskId);
                            }
                        }
                    }
                }
            }
        }, splashShowCallback);
    }

    /**
     * 调用SDK拉取广告
     *
     * @param activity         Activity 对象
     * @param level            广告轮次
     * @param waterfallConfigs 具体SDK拉取配置
     * @param adType           广告类型
     */
    private void pullAds(Activity activity,
                         int level,
                         List<AdvertConfigBean.WaterfallConfig> waterfallConfigs,
                         int adType,
                         AdSDKReqCallback adReqCompleteCallback,
                         SplashShowCallback splashShowCallback) {
        // Counts loads still outstanding: each SDK callback that ends a load decrements it, and
        // the poller treats 0 as all answered. An adType other than 1, 3, 4 or 6 starts no load,
        // so such a round waits for the timeout.
        int[] resultCount = {waterfallConfigs.size()};
        // Results keyed by eCPM; a second ad with the same eCPM replaces the first.
        Map<Integer, AiAdvert> aiAdvertMap = new HashMap<>();


        boolean isTimeBidding = false;
        for (AdvertConfigBean.WaterfallConfig waterfallConfig : waterfallConfigs) {
            // At level 0, once a config with ecpm 0 is seen, the flag stays true for the rest of
            // the loop, and only its final value is passed on. At any other level it stays false.
            if (isTimeBidding || (level == 0 && waterfallConfig.ecpm == 0)) {
                isTimeBidding = true;
            } else {
                isTimeBidding = false;
            }
            // A non-zero per-config adType replaces the parameter, and the replacement carries
            // over to later configs whose adType is 0.
            if (waterfallConfig.adType != 0) {
                adType = waterfallConfig.adType;
            }
            SdkSupplier supplier = new SdkSupplier();
            supplier.channel = waterfallConfig.channelId;
            supplier.adspotId = waterfallConfig.channelPostId;

            // Case values follow the inline labels: 1 is splash, 3 interstitial, 6 full screen and
            // 4 native.
            switch (adType) {
                //开屏
                case 1:
                    AdController.getInstance().loadSplash(activity, supplier, new AdSplashListener() {
                        @Override
                        public void onAdSucceed(AiAdvert advert) {
                            // Falls back to the configured ecpm when the SDK reports a
                            // non-positive value, and writes the result back so later reporting
                            // sees the same price. Example: SDK ECPM 0 with config ecpm 200 gives
                            // key 200.
                            int ecpm = advert.ECPM > 0 ? advert.ECPM : waterfallConfig.ecpm;
                            advert.ECPM = ecpm;
                            advert.channelPostId = waterfallConfig.channelPostId;
                            aiAdvertMap.put(ecpm, advert);
                            resultCount[0]--;

                        }

                        @Override
                        public void onAdFailed(AiAdvert advert, AdError error) {
                            // A failed load may still deliver an advert. It is keyed by its own
                            // ECPM, with no fallback, and so joins the price comparison and the
                            // win and loss notices. A null advert only counts as answered.
                            if (advert != null) {
                                advert.channelPostId = waterfallConfig.channelPostId;
                                aiAdvertMap.put(advert.ECPM, advert);
                            }

                            resultCount[0]--;

                            Log.e(TAG, error.msg);

                        }

                        @Override
                        public void onAdExposure(AiAdvert advert) {
                            Log.d(TAG, "onAdExposure");
                            if (advert != null)
                                YYTacker.INSTANCE.onAdImpression(advert.aId, advert.adType);

                            // Splash display events are forwarded to splashShowCallback, which may
                            // be null; onShow fires on exposure and onClose on close, receiving
                            // the closed advert.
                            if (splashShowCallback != null)
                                splashShowCallback.onShow();
                        }

                        @Override
                        public void onAdClicked(AiAdvert advert) {
                            if (advert != null)
                                YYTacker.INSTANCE.onAdClick(advert.aId, advert.adType);
                        }

                        @Override
                        public void onAdClose(AiAdvert advert) {

                            if (advert != null)
                            YYTacker.INSTANCE.onAdCloseClick(advert.aId, advert.adType);

                            if (splashShowCallback != null)
                                splashShowCallback.onClose(advert);
                        }
                    });
                    break;
                //插屏
                case 3:
                    AdController.getInstance().loadInterstitial(activity, supplier, new AdInterstitialListener() {
                        @Override
                        public void onAdSucceed(AiAdvert advert) {
                            int ecpm = advert.ECPM > 0 ? advert.ECPM : waterfallConfig.ecpm;
                            advert.ECPM = ecpm;
                            advert.channelPostId = waterfallConfig.channelPostId;
                            aiAdvertMap.put(ecpm, advert);

                            resultCount[0]--;
                        }

                        @Override
                        public void onAdFailed(AiAdvert advert, AdError error) {
                            if (advert != null) {
                                advert.channelPostId = waterfallConfig.channelPostId;
                                aiAdvertMap.put(advert.ECPM, advert);
                            }

                            resultCount[0]--;
                        }

                        @Override
                        public void onAdExposure(AiAdvert advert) {
                            if (advert != null)
                                YYTacker.INSTANCE.onAdImpression(advert.aId, advert.adType);

                        }

                        @Override
                        public void onAdClicked(AiAdvert advert) {
                            if (advert != null)
                            YYTacker.INSTANCE.onAdClick(advert.aId, advert.adType);
                        }

                        @Override
                        public void onAdClose(AiAdvert advert) {

                            if (advert != null){
                                // Close reports through AdManager with code 1 and skip with code
                                // 3, and each also sends the close tracker event.
                                AdManager.getInstance().reportCloseAd(activity,"", advert.aId,1);
                                YYTacker.INSTANCE.onAdCloseClick(advert.aId, advert.adType);
                            }

                        }

                        @Override
                        public void onAdSkipped(AiAdvert advert) {
                            if (advert != null){
                                AdManager.getInstance().reportCloseAd(activity,"", advert.aId,3);

                                YYTacker.INSTANCE.onAdCloseClick(advert.aId, advert.adType);
                            }
                        }
                    });
                    break;
                //全屏
                case 6:
                    AdController.getInstance().loadFull(activity, supplier, new AdFullScreenVideoListener() {
                        @Override
                        public void onAdSucceed(AiAdvert advert) {
                            int ecpm = advert.ECPM > 0 ? advert.ECPM : waterfallConfig.ecpm;
                            advert.ECPM = ecpm;
                            advert.channelPostId = waterfallConfig.channelPostId;
                            aiAdvertMap.put(ecpm, advert);
                            resultCount[0]--;
                        }

                        @Override
                        public void onAdFailed(AiAdvert advert, AdError error) {
                            if (advert != null) {
                                advert.channelPostId = waterfallConfig.channelPostId;
                                aiAdvertMap.put(advert.ECPM, advert);
                            }

                            resultCount[0]--;
                        }

                        @Override
                        public void onAdExposure(AiAdvert advert) {
                            if (advert != null)
                                YYTacker.INSTANCE.onAdImpression(advert.aId, advert.adType);
                        }

                        @Override
                        public void onAdClicked(AiAdvert advert) {
                            if (advert != null)
                                YYTacker.INSTANCE.onAdClick(advert.aId, advert.adType);
                        }

                        @Override
                        public void onAdClose(AiAdvert advert) {
                            if (advert != null){
                                AdManager.getInstance().reportCloseAd(activity,"", advert.aId,1);

                                YYTacker.INSTANCE.onAdCloseClick(advert.aId, advert.adType);
                            }

                        }

                        @Override
                        public void onVideoComplete() {

                        }

                        @Override
                        public void onVideoCached() {

                        }

                        @Override
                        public void onVideoSkipped(AiAdvert advert) {
                            if (advert != null) {
                                AdManager.getInstance().reportCloseAd(activity, "", advert.aId, 3);

                                YYTacker.INSTANCE.onAdCloseClick(advert.aId, advert.adType);
                            }
                        }
                    });
                    break;
                //原生
                case 4:
                    AdController.getInstance().loadNative(activity, supplier, new AdCallbackListener() {
                        @Override
                        public void onAdSucceed(AiAdvert advert) {
                            // Unlike the other types, the native ad's own ECPM field is left
                            // unchanged; the fallback price is used only as its map key.
                            int ecpm = advert.ECPM > 0 ? advert.ECPM : waterfallConfig.ecpm;
                            advert.channelPostId = waterfallConfig.channelPostId;
                            aiAdvertMap.put(ecpm, advert);

                            resultCount[0]--;
                        }

                        @Override
                        public void onAdFailed(AdError error) {
                            // Native failures carry no advert, so they only count as answered.
                            resultCount[0]--;
                        }

                        @Override
                        public void onAdExposure(AiAdvert advert) {

                        }

                        @Override
                        public void onAdClicked(AiAdvert advert) {

                        }

                        @Override
                        public void onAdClose(AiAdvert advert) {

                        }

                        @Override
                        public void onAdRenderSuccess() {

                        }

                        @Override
                        public void onAdRenderFailed() {

                        }
                    });
                    break;
            }
        }

        // delayTime counts milliseconds since the first check, not since the loads started.
        long[] delayTime = {0};
        boolean finalIsTimeBidding = isTimeBidding;
        Handler handler;
        // The poller runs on the main looper, so onReqComplete and the whole next round start on
        // the main thread.
        handler = new Handler(Looper.getMainLooper());
        // 每秒检查一次，全部返回或超时后回调
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Checks run every second, starting one second after posting. With the 10000 ms
                // default, the check at 11 s sees delayTime 10000 and completes, so a round waits
                // at most about 11 s. If every load answers within 2.5 s, the check at 3 s
                // completes.
                if (resultCount[0] == 0 || delayTime[0] >= adFetchTimeOut) {
                    if (adReqCompleteCallback != null) {
                        adReqCompleteCallback.onReqComplete(aiAdvertMap, finalIsTimeBidding);
                    }
                } else {
                    handler.postDelayed(this, 1000);
                }

                // Incremented after the check, so the first check sees 0.
                delayTime[0] += 1000;
            }
        }, 1000);
    }

    /**
     * 设置竞胜结果
     *
     * @param aiAdvertMap
     */
    private void setBidEcpm(Map<Integer, AiAdvert> aiAdvertMap) {

        if (aiAdvertMap == null || aiAdvertMap.size() == 0)
            return;

        // The highest key wins. Only the highest and lowest entries receive notices. Example: keys
        // 100, 200 and 300 send a win to 300 with loss price 100 and a loss to 100, while 200
        // receives nothing.
        int winEcpm = Collections.max(aiAdvertMap.keySet());
        AiAdvert winAdvert = aiAdvertMap.get(winEcpm);

        if (aiAdvertMap.size() == 1) {
            if (winAdvert != null && winAdvert.isSuccess) {
                // With one bidder the loss price passed is one below the win price, for example
                // 300 and 299.
                reportBiddingWinLoss(winAdvert, winEcpm, winEcpm - 1, true);
                YYTacker.INSTANCE.onBiddingWinImpression(winEcpm, winAdvert.ECPM, winAdvert.adPlatformType, winAdvert.channelPostId);

            } else {
                // A single entry whose ad did not succeed is reported as a loss at its own price.
                reportBiddingWinLoss(winAdvert, winEcpm, winEcpm, false);
                YYTacker.INSTANCE.onBiddingLossImpression(winEcpm, winAdvert.ECPM, winAdvert.adPlatformType, winAdvert.channelPostId);
            }
        } else {
            // With two or more entries, the lowest key always differs from the highest, so winner
            // and loser are different ads.
            int lossEcpm = Collections.min(aiAdvertMap.keySet());
            AiAdvert lossAdvert = aiAdvertMap.get(lossEcpm);

            if (winAdvert != null) {
                reportBiddingWinLoss(winAdvert, winEcpm, lossEcpm, true);
                YYTacker.INSTANCE.onBiddingWinImpression(winEcpm, winAdvert.ECPM, winAdvert.adPlatformType, winAdvert.channelPostId);
            }

            if (lossAdvert != null) {
                reportBiddingWinLoss(lossAdvert, winEcpm, lossEcpm, false);
                YYTacker.INSTANCE.onBiddingLossImpression(winEcpm, lossAdvert.ECPM, lossAdvert.adPlatformType, lossAdvert.channelPostId);
            }
        }
    }

    /**
     * 上报竞胜结果
     *
     * @param winEcpm 赢的价格
     */
    private void reportBiddingWinLoss(AiAdvert aiAdvert,
                                      int winEcpm,
                                      int lossEcpm,
                                      boolean isWin) {

        // Dispatches on the advert's adType; types other than 1, 3, 4 and 6 send nothing. In each
        // case the ks* object is notified only when the ad succeeded, while the ylh* object is
        // notified whenever it is present.
        switch (aiAdvert.adType) {

            case 1:
                // A win passes both prices to setBidEcpm. A loss sends a failure reason carrying
                // only the winning price, adn type 2 and the name other.
                if (aiAdvert.ksSplashAd != null && aiAdvert.isSuccess) {
                    if (isWin)
                        aiAdvert.ksSplashAd.setBidEcpm(winEcpm, lossEcpm);
                    else {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm(winEcpm);
                        reason.setAdnType(2);
                        reason.setAdnName("other");
                        aiAdvert.ksSplashAd.reportAdExposureFailed(2, reason);
                    }
                }

                // A win sends the winning price as expectCostPrice. A loss sends winPrice,
                // lossReason 1 and adnId "2", so this object never receives the loss price.
                if (aiAdvert.ylhSplashAD != null) {
                    Map<String, Object> biddingStatus = new HashMap<>();
                    if (isWin) {
                        biddingStatus.put("expectCostPrice", winEcpm);
                        aiAdvert.ylhSplashAD.sendWinNotification(biddingStatus); //上报竞胜信息
                    } else {
                        biddingStatus.put("winPrice", winEcpm); //竞胜方出价
                        biddingStatus.put("lossReason", 1);
                        biddingStatus.put("adnId", "2");
                        aiAdvert.ylhSplashAD.sendLossNotification(biddingStatus); //上报竞败信息
                    }
                }
                break;
            // Same notice pattern as case 1, applied to the interstitial objects.
            case 3:
                if (aiAdvert.ksInterstitialAd != null && aiAdvert.isSuccess) {
                    if (isWin)
                        aiAdvert.ksInterstitialAd.setBidEcpm(winEcpm, lossEcpm);
                    else {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm(winEcpm);
                        reason.setAdnType(2);
                        reason.setAdnName("other");
                        aiAdvert.ksInterstitialAd.reportAdExposureFailed(2, reason);
                    }
                }

                if (aiAdvert.ylhInterstitialAd != null) {
                    Map<String, Object> biddingStatus = new HashMap<>();
                    if (isWin) {
                        biddingStatus.put("expectCostPrice", winEcpm);
                        aiAdvert.ylhInterstitialAd.sendWinNotification(biddingStatus); //上报竞胜信息
                    } else {
                        biddingStatus.put("winPrice", winEcpm); //竞胜方出价
                        biddingStatus.put("lossReason", 1);
                        biddingStatus.put("adnId", "2");
                        aiAdvert.ylhInterstitialAd.sendLossNotification(biddingStatus); //上报竞败信息
                    }
                }
                break;
            // Same notice pattern as case 1, applied to the native objects.
            case 4:
                if (aiAdvert.ksNativeAd != null && aiAdvert.isSuccess) {
                    if (isWin)
                        aiAdvert.ksNativeAd.setBidEcpm(winEcpm, lossEcpm);
                    else {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm(winEcpm);
                        reason.setAdnType(2);
                        reason.setAdnName("other");
                        aiAdvert.ksNativeAd.reportAdExposureFailed(2, reason);
                    }
                }

                if (aiAdvert.ylhNativeAd != null) {
                    Map<String, Object> biddingStatus = new HashMap<>();
                    if (isWin) {
                        biddingStatus.put("expectCostPrice", winEcpm);
                        aiAdvert.ylhNativeAd.sendWinNotification(biddingStatus); //上报竞胜信息
                    } else {
                        biddingStatus.put("winPrice", winEcpm); //竞胜方出价
                        biddingStatus.put("lossReason", 1);
                        biddingStatus.put("adnId", "2");
                        aiAdvert.ylhNativeAd.sendLossNotification(biddingStatus); //上报竞败信息
                    }
                }
                break;
            // Same notice pattern as case 1, applied to the full-screen video objects.
            case 6:
                if (aiAdvert.ksFullScreenVideoAd != null && aiAdvert.isSuccess) {
                    if (isWin)
                        aiAdvert.ksFullScreenVideoAd.setBidEcpm(winEcpm, lossEcpm);
                    else {
                        AdExposureFailedReason reason = new AdExposureFailedReason();
                        reason.setWinEcpm(winEcpm);
                        reason.setAdnType(2);
                        reason.setAdnName("other");
                        aiAdvert.ksFullScreenVideoAd.reportAdExposureFailed(2, reason);
                    }
                }

                if (aiAdvert.ylhFullScreenVideoAd != null) {
                    Map<String, Object> biddingStatus = new HashMap<>();
                    if (isWin) {
                        biddingStatus.put("expectCostPrice", winEcpm);
                        aiAdvert.ylhFullScreenVideoAd.sendWinNotification(biddingStatus); //上报竞胜信息
                    } else {
                        biddingStatus.put("winPrice", winEcpm); //竞胜方出价
                        biddingStatus.put("lossReason", 1);
                        biddingStatus.put("adnId", "2");
                        aiAdvert.ylhFullScreenVideoAd.sendLossNotification(biddingStatus); //上报竞败信息
                    }
                }
                break;
        }


    }


    /**
     * Receives one round's ads keyed by eCPM and whether the round ran as real-time bidding; it is
     * called from the main-looper poller in pullAds.
     */
    public interface AdSDKReqCallback {
        /**
         * 拉取完某轮广告
         */
        void onReqComplete(Map<Integer, AiAdvert> aiAdvertMap,boolean isTimeBidding);
    }


    /**
     * onBiddingSuccess may receive an empty list and may be called more than once per slot;
     * onBiddingFail is called only for invalid input to doAdBidding.
     */
    public interface AdBiddingCallback {
        void onBiddingSuccess(List<AiAdvert> adList);

        void onBiddingFail();
    }

    /**
     * Passed through to the splash listener in pullAds, which calls onShow on exposure and onClose
     * on close.
     */
    public interface SplashShowCallback {
        void onShow();
        void onClose(AiAdvert advert);
        void onSkippedAd(AiAdvert advert);
        void onNoAd();
    }

}
