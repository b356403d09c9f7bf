/*
 * Preloads ads from the WindMill SDK without showing them, and leaves each loaded ad in AdManager
 * for display code to pick up later. Each preload method first reads the sub-slot config from
 * AdConfigUtils. It then builds a request from that config's channel post id and StatUtil's cid,
 * creates the SDK ad object on AdManager's main activity, and starts the load. Only the
 * load-success callback does real work: it wraps the SDK object with its config through
 * AdToolUtils and stores the result in AdManager. Every other callback only logs.
 */
package com.chat.qsai.business.main.ad

import android.app.Activity
import android.content.Context
import android.util.Log
import club.daltelio.baselibrary.statistic.utils.StatUtil
import com.windmill.sdk.WindMillError
import com.windmill.sdk.banner.WMBannerAdListener
import com.windmill.sdk.banner.WMBannerAdRequest
import com.windmill.sdk.banner.WMBannerView
import com.windmill.sdk.interstitial.WMInterstitialAd
import com.windmill.sdk.interstitial.WMInterstitialAdListener
import com.windmill.sdk.interstitial.WMInterstitialAdRequest
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.natives.WMNativeAd
import com.windmill.sdk.natives.WMNativeAdRequest
import com.windmill.sdk.reward.WMRewardAd
import com.windmill.sdk.reward.WMRewardAdListener
import com.windmill.sdk.reward.WMRewardAdRequest
import com.windmill.sdk.reward.WMRewardInfo

/**
 * 说明 预加载广告，不展示
 */
class AdPreloadController private constructor() {

    private val TAG = "AdPreloadController"

    companion object {
        /**
         * Lazily created process-wide instance; SYNCHRONIZED mode means racing first accesses from
         * several threads still construct exactly one controller.
         */
        val instance: AdPreloadController by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AdPreloadController()
        }
    }


    /**
     * 预加载插屏广告
     * @param adSlotId Int
     * @param adSubSlotId Int
     */
    fun preLoadInterstitialAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "loadInterstitialAd")
        // The lookup is keyed on the exact slot and sub-slot pair. An entry appears only once a
        // previous load has succeeded, so a load still in flight is not seen here.
        val interstitialAdData = AdManager.getInstance().getInterstitialAdData(adSlotId, adSubSlotId)
        if (interstitialAdData != null) {
            //已经拉取过广告，不做重复拉取
            return
        }
        // A null config means remote ad config has not arrived yet; the call then ends after
        // logging and nothing here schedules a retry.
        val subSlotConfig = AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (subSlotConfig != null) {
            val postId = subSlotConfig.channelPostId
            Log.d(TAG, "loadInterstitialAd,已经有广告配置，做拉取动作,postId:$postId")

            // The placement is the config's channelPostId, so two sub-slots sharing a post id
            // request the same placement.
            val request = WMInterstitialAdRequest(postId, StatUtil.getCid(), null)
            val windInterstitialAd = WMInterstitialAd(AdManager.getInstance().getMainActivity() as Activity, request)
            // The listener is set before loadAd below, so the success callback cannot fire with no
            // handler attached.
            windInterstitialAd.interstitialAdListener = object : WMInterstitialAdListener {
                override fun onInterstitialAdLoadSuccess(placementId: String) {
                    Log.d(TAG, "onInterstitialAdLoadSuccess")
                    // The wrapper keeps both the config and the loaded SDK object. Adding it to
                    // AdManager is what makes the cache check at the top return non-null on the
                    // next call for this pair.
                    val interstitialAiAdvert = AdToolUtils.createAiInterstitialAdvert(subSlotConfig, windInterstitialAd)
                    AdManager.getInstance().addInterstitialAdData(interstitialAiAdvert)
                }

                override fun onInterstitialAdPlayStart(adInfo: AdInfo) {
                    Log.d(TAG, "onInterstitialAdPlayStart")
                }

                override fun onInterstitialAdPlayEnd(adInfo: AdInfo) {
                    Log.d(TAG, "onInterstitialAdPlayEnd")
                }

                override fun onInterstitialAdClicked(adInfo: AdInfo) {
                    Log.d(TAG, "onInterstitialAdClicked")
                }

                override fun onInterstitialAdClosed(adInfo: AdInfo) {
                    Log.d(TAG, "onInterstitialAdClosed")
                }

                // A failed load stores nothing, so a later call for the same pair will attempt a
                // fresh load.
                override fun onInterstitialAdLoadError(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onInterstitialAdLoadError,error:$error")
                }

                override fun onInterstitialAdPlayError(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onInterstitialAdPlayError")
                }

            }
            windInterstitialAd.loadAd()
        } else {
            Log.d(TAG, "loadInterstitialAd,还没有拉到广告配置，不做拉取动作")
        }
    }


    /**
     * 预加载激励广告
     * @param adSlotId Int
     * @param adSubSlotId Int
     */
    fun preLoadRewardVideoAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "loadRewardVideoAd")
        // Same cache rule as the interstitial path: an existing entry for this pair means no new
        // request.
        val rewardVideoAdData = AdManager.getInstance().getRewardVideoAdData(adSlotId, adSubSlotId)
        if (rewardVideoAdData != null) {
            //已经拉取过广告，不做重复拉取
            return
        }
        val subSlotConfig = AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (subSlotConfig != null) {
            val postId = subSlotConfig.channelPostId
            Log.d(TAG, "loadRewardVideoAd,已经有广告配置，做拉取动作,postId:$postId")

            val rewardAdRequest = WMRewardAdRequest(postId, StatUtil.getCid(), null)
            // Like the interstitial path, the SDK object is built on AdManager's main activity and
            // captured by the listener below for wrapping on success.
            val windRewardedVideoAd = WMRewardAd(AdManager.getInstance().getMainActivity() as Activity, rewardAdRequest)
            windRewardedVideoAd.rewardedAdListener = object : WMRewardAdListener {
                override fun onVideoAdLoadSuccess(placementId: String) {
                    Log.d(TAG, "onVideoAdLoadSuccess")
                    // Storing the wrapper here is what later makes getRewardVideoAdData return
                    // non-null for this slot pair.
                    val rewardVideoAiAdvert = AdToolUtils.createAiRewardVideoAdvert(subSlotConfig, windRewardedVideoAd)
                    AdManager.getInstance().addRewardVideoAdData(rewardVideoAiAdvert)
                }

                override fun onVideoAdPlayEnd(adInfo: AdInfo) {
                    Log.d(TAG, "onVideoAdPlayEnd")
                }

                override fun onVideoAdPlayStart(adInfo: AdInfo) {
                    Log.d(TAG, "onVideoAdPlayStart")
                }

                override fun onVideoAdClicked(adInfo: AdInfo) {
                    Log.d(TAG, "onVideoAdClicked")
                }

                // Reward delivery is only logged here; any granting of rewards has to happen in
                // the code that later shows the stored ad.
                override fun onVideoRewarded(adInfo: AdInfo, rewardInfo: WMRewardInfo) {
                    Log.d(TAG, "onVideoRewarded,rewardInfo:$rewardInfo")
                }

                override fun onVideoAdClosed(adInfo: AdInfo) {
                    Log.d(TAG, "onVideoAdClosed")
                }

                override fun onVideoAdLoadError(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onVideoAdLoadError,error:$error")
                }

                override fun onVideoAdPlayError(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onVideoAdPlayError,error:$error")
                }

            }
            windRewardedVideoAd.loadAd()
        } else {
            Log.d(TAG, "loadRewardVideoAd,还没有拉到广告配置，不做拉取动作")
        }
    }


    /**
     * 预加载横幅
     * @param adSlotId Int
     * @param adSubSlotId Int
     */
    fun preLoadBannerAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "loadBannerAd")
        // Unlike interstitial and reward, banners have no AdManager cache check, so each call
        // creates a new view and each successful load adds another entry.
        val subSlotConfig = AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (subSlotConfig != null) {
            val postId = subSlotConfig.channelPostId
            Log.d(TAG, "loadBannerAd,已经有广告配置，做拉取动作,postId:$postId")

            val bannerAdRequest = WMBannerAdRequest(postId, StatUtil.getCid(), null)
            // The view is not attached to any layout here; on success it travels to AdManager
            // inside the advert wrapper.
            val bannerView = WMBannerView(AdManager.getInstance().getMainActivity() as Activity)
            bannerView.setAdListener(object : WMBannerAdListener {
                override fun onAdLoadSuccess(placementId: String) {
                    Log.d(TAG, "onAdLoadSuccess")
                    //横幅广告展示不用处理，主动塞入到数据源里
                    val bannerViewAiAdvert = AdToolUtils.createAiBannerAdvert(subSlotConfig, bannerView)
                    AdManager.getInstance().addBannerViewAdData(bannerViewAiAdvert)
                }

                override fun onAdLoadError(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onAdLoadError,error:$error")
                }

                override fun onAdShown(adInfo: AdInfo) {
                    Log.d(TAG, "onAdShown")
                }

                override fun onAdClicked(adInfo: AdInfo) {
                    Log.d(TAG, "onAdClicked")
                }

                override fun onAdClosed(adInfo: AdInfo) {
                    Log.d(TAG, "onAdClosed")
                }

                // Auto-refresh events only log; the stored wrapper keeps the same view, which is
                // not re-added on refresh.
                override fun onAdAutoRefreshed(adInfo: AdInfo) {
                    Log.d(TAG, "onAdAutoRefreshed")
                }

                override fun onAdAutoRefreshFail(error: WindMillError, placementId: String) {
                    Log.d(TAG, "onAdAutoRefreshFail,error:$error")
                }

            })
            bannerView.setAutoAnimation(true)
            // For banners the request is passed to loadAd, not to the constructor as for
            // interstitial and reward ads.
            bannerView.loadAd(bannerAdRequest)

        } else {
            Log.d(TAG, "loadBannerAd,还没有拉到广告配置，不做拉取动作")
        }
    }

    /**
     * 预加载横幅内容流广告
     * @param adSlotId Int
     * @param adSubSlotId Int
     */
    fun preLoadNativeBannerAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "loadNativeBannerAd")
        // Native preloads also skip the cache check, so repeated calls can add several native
        // entries for one slot.
        val subSlotConfig = AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)
        if (subSlotConfig != null) {
            val postId = subSlotConfig.channelPostId
            val nativeAdRequest = WMNativeAdRequest(postId, StatUtil.getCid(), 1, null)
            // Native ads take a plain Context, so the main activity is cast only to Context here.
            val windNativeAd = WMNativeAd(AdManager.getInstance().getMainActivity() as Context, nativeAdRequest)
            windNativeAd.loadAd(object : WMNativeAd.NativeAdLoadListener {
                // Both parameters are nullable in this listener; the error is only logged and
                // nothing is stored.
                override fun onError(error: WindMillError?, placementId: String?) {
                    Log.d(TAG, "onError,error:$error")
                }

                override fun onFeedAdLoad(placementId: String?) {
                    // The data list is read from the SDK object after the callback, since
                    // onFeedAdLoad itself carries only the placement id.
                    val windNativeADDataList = windNativeAd.nativeADDataList
                    Log.d(TAG, "onFeedAdLoad:${windNativeADDataList?.size}")
                    // Success alone is not enough: a null or empty data list drops the load
                    // without storing anything. For a list of size 1, the whole WMNativeAd, not
                    // the single item, is wrapped and added.
                    if (windNativeADDataList != null && windNativeADDataList.isNotEmpty()) {
                        AdManager.getInstance().addNativeAdData(
                            AdToolUtils.createAiNativeAdvert(
                                subSlotConfig,
                                windNativeAd
                            )
                        )
                    }
                }
            })

        } else {
            Log.d(TAG, "loadNativeBannerAd,还没有拉到广告配置，不做拉取动作")
        }
    }
}
