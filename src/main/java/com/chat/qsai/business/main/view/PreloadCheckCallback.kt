/*
 * Acts on the server's per-slot preload verdicts, the second step after
 * AdvertConfigResponseCallback has stored the slot configs and sent the check request. For each
 * entry flagged isNeedPreLoad, it looks up the sub-slot config in AdConfigUtils and calls the
 * MainActivity preload method for that ad type. Entries are handled in reply order. A failure is
 * only logged, and an empty or missing body triggers nothing.
 */
package com.chat.qsai.business.main.view

import android.util.Log
import com.alibaba.fastjson.JSON
import com.chat.qsai.business.main.ad.AdConfigUtils
import com.chat.qsai.business.main.ad.AdTypeConstant
import com.chat.qsai.business.main.model.AdvertNeedPreloadBean
import com.chat.qsai.business.main.utils.HttpWrapper
import okhttp3.Call
import java.io.IOException

class PreloadCheckCallback(private val activity: MainActivity) : HttpWrapper.Callback {
    override fun onFailure(call: Call, e: IOException) {
        Log.d(activity.TAG, "isNeedPreload fail:" + e.message)
    }

    override fun onResponse(call: Call, response: String) {
        Log.d(activity.TAG, "isNeedPreload.response:$response")
        val isNeedPreloadBean = JSON.parseObject(response, AdvertNeedPreloadBean::class.java)
        // A null bean, a null body or an empty list means no preload starts.
        if (isNeedPreloadBean != null && isNeedPreloadBean.body != null && isNeedPreloadBean.body.size > 0) {
            val lists = isNeedPreloadBean.body
            for (list in lists) {
                // Entries flagged false are skipped before any config lookup.
                if (list.isNeedPreLoad) {
                    // 进行预加载的处理.
                    val checkAdConfig = AdConfigUtils.getInstance()
                        .getSubSlotConfig(list.adSlotId, list.adSubSlotId)
                    // A null config matches no type and is skipped, and types other than INTER, BANNER,
                    // NATIVE and REWARD are ignored. Because adType holds one value, at most one preload runs
                    // per entry.
                    if (checkAdConfig?.adType == AdTypeConstant.INTER) {
                        val adSlotId = list.adSlotId
                        val adSubSlotId = list.adSubSlotId
                        // Each preload uses both ids from its own entry, so two entries for the
                        // same slot with different sub-slots start two separate loads.
                        activity.preLoadInterstitialAd(adSlotId, adSubSlotId)
                    }
                    if (checkAdConfig?.adType == AdTypeConstant.BANNER) {
                        val adSlotId = list.adSlotId
                        val adSubSlotId = list.adSubSlotId
                        activity.preLoadBannerAd(adSlotId, adSubSlotId)
                    }
                    if (checkAdConfig?.adType == AdTypeConstant.NATIVE) {
                        val adSlotId = list.adSlotId
                        val adSubSlotId = list.adSubSlotId
                        activity.preLoadNativeBannerAd(adSlotId, adSubSlotId)
                    }
                    if (checkAdConfig?.adType == AdTypeConstant.REWARD) {
                        val adSlotId = list.adSlotId
                        val adSubSlotId = list.adSubSlotId
                        activity.preLoadRewardVideoAd(adSlotId, adSubSlotId)
                    }
                }
            }
        }
    }
}
