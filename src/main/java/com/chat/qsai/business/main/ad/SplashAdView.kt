/*
 * Shows a full-screen splash ad inside an activity and closes the activity once the ad ends or
 * can't be shown. onCreate applies the stored night-mode choice, styles the status bar, inflates
 * the layout and starts the load for slot 1, sub-slot 1. loadSplashAd looks up the slot's
 * configuration, builds a WMSplashAd and only loads it. The listener shows the ad after loading,
 * records its impression when presented, and finishes the activity on failure or close.
 */
package com.chat.qsai.business.main.ad

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import club.daltelio.baselibrary.statistic.utils.StatUtil
import club.daltelio.baselibrary.yytacker.YYTacker
import com.chat.qsai.business.main.R
import com.chat.qsai.foundation.util.Pref
import com.jaeger.library.StatusBarUtil
import com.windmill.sdk.WindMillError
import com.windmill.sdk.models.AdInfo
import com.windmill.sdk.splash.IWMSplashEyeAd
import com.windmill.sdk.splash.WMSplashAd
import com.windmill.sdk.splash.WMSplashAdListener
import com.windmill.sdk.splash.WMSplashAdRequest
import com.yy.android.lib.context.BaseActivity
import com.yy.android.library.kit.util.ScreenUtil

class SplashAdView : BaseActivity() {
    private val TAG = "SplashAdView"
    private var splashAd: WMSplashAd? = null
    private var hasShowAd = false


    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate so the status-bar layout flags apply before the base activity
        // sets up its window.
        ScreenUtil.setStatusBarOverWindow(this, false, true)
        super.onCreate(savedInstanceState)
        setMode();

        // The whole uiMode value is compared, not just its night bits, so only this exact value
        // picks dark status-bar styling; any other value falls through to light mode.
        if (resources.configuration.uiMode == 33) {
            StatusBarUtil.setDarkMode(this)
        } else {
            StatusBarUtil.setLightMode(this)
        }
        setContentView(R.layout.main_activity_splash)
        initView()
    }

    private fun initView() {
        loadSplashAd(1, 1)
    }

    /**
     * With no configuration for the slot pair, the activity finishes at once and no ad is
     * requested.
     */
    fun loadSplashAd(adSlotId: Int, adSubSlotId: Int) {
        Log.d(TAG, "SplashAdView.loadSplashAd")

        val config =
            AdConfigUtils.getInstance().getSubSlotConfig(adSlotId, adSubSlotId)

        if (config != null) {
            val postId = config.channelPostId
            Log.d(TAG, "SplashAdView.loadSplashAd,已经有广告配置，做拉取动作,postId:$postId")
            //开始拉取广告，并且按照正常结果来设置广告
            val wmSplashAdRequest =
                WMSplashAdRequest(postId, StatUtil.getCid(), null)

            splashAd = WMSplashAd(
                this,
                wmSplashAdRequest,
                object : WMSplashAdListener {
                    // The presentation time goes to AdManager first, then the advert record stored
                    // on load is read back by the same slot ids to fill the impression report.
                    override fun onSplashAdSuccessPresent(adInfo: AdInfo) {
                        AdManager.getInstance().setLastSplashAdTime(System.currentTimeMillis());
                        Log.d(TAG, "SplashAdView.onSplashAdSuccessPresent")
                        var splashAdData =
                            AdManager.getInstance().getSplashAdData(adSlotId, adSubSlotId)
                        YYTacker.onTobidAdImpression(
                            splashAdData.aId,
                            splashAdData.adType,
                            splashAdData.adPlatformType,
                            splashAdData.adPlatformType,
                            splashAdData.channelPostId,
                            splashAdData.adSlotId,
                            splashAdData.adSubSlotId,
                            "",
                            1,
                            adInfo.networkId,
                            adInfo.networkName,
                            adInfo.loadId,
                            adInfo.groupId,
                            adInfo.ruleId,
                            adInfo.abFlag,
                            "",
                            "",
                            adInfo.eCPM,
                            splashAdData.taskId,
                            0
                        )


                    }

                    override fun onSplashAdSuccessLoad(placementId: String) {
                        Log.d(TAG, "SplashAdView.onSplashAdSuccessLoad")
                        // The advert record is built from the configuration and the live ad object
                        // and stored in AdManager, so onSplashAdSuccessPresent can find it later
                        // by slot ids.
                        val aiSplashAdvert =
                            AdToolUtils.createAiSplashAdvert(config, splashAd)
                        AdManager.getInstance().addSplashAdData(aiSplashAdvert)
                        splashAd?.let {
                            // If the ad isn't ready, nothing is shown and nothing finishes the
                            // activity here; the placeholder view stays visible.
                            if (it.isReady) {
                                findViewById<ConstraintLayout>(R.id.imageview).visibility = View.GONE
                                splashAd!!.showAd(findViewById<FrameLayout>(R.id.splash_advert_container_layout)!! as ViewGroup)
                            }


                        }
                    }

                    // A failed load ends the splash screen, so the user isn't left on an empty ad
                    // page.
                    override fun onSplashAdFailToLoad(error: WindMillError, placementId: String) {
                        Log.d(TAG, "SplashAdView.onSplashAdFailToLoad")
                        finish()
                    }

                    override fun onSplashAdClicked(adInfo: AdInfo) {
                        Log.d(TAG, "SplashAdView.onSplashAdClicked")
                    }

                    // Closing the ad, whether by skip or timeout, ends the activity the same way
                    // as a failed load.
                    override fun onSplashClosed(adInfo: AdInfo, splashEyeAd: IWMSplashEyeAd?) {
                        Log.d(TAG, "SplashAdView.onSplashClosed")
                        finish()
                    }

                }
            )

            // splashAd is assigned before this call, so the load callback's splashAd reference
            // points at this ad. loadAdOnly fetches without displaying; display happens in
            // onSplashAdSuccessLoad.
            splashAd!!.loadAdOnly()


        } else {
            Log.d(TAG, "SplashAdView.loadSplashAd,还没有拉到广告配置，不做拉取动作")
            finish()
        }




    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * When "app_system_mode" is false the app follows the system theme; when it is true,
     * "app_current_mode" chooses between forced night and forced day.
     */
    private fun setMode() {
        val current = Pref.getNonClear().getBooleanValue("app_current_mode")
        val isFollowSystem = Pref.getNonClear().getBooleanValue("app_system_mode")
        if (!isFollowSystem) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) else {
            if (current) AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES) else
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
    }
}
