/*
 * Application subclass that, at startup, installs the default EventBus with two generated indexes
 * and registers a lifecycle callback. In the main process only, and only when a device token
 * cookie exists, it starts the ad SDK. LifecycleHandler tracks going to and returning from
 * background through its mAppIsBackground flag. onActivityStopped sets the flag from an idle
 * handler once the process is no longer foreground. onActivityResumed reads the flag to post a
 * chat page music event and show a splash ad on return, then clears it.
 */
package com.chat.qsai

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.os.Process
import android.text.TextUtils
import android.util.Log
import com.chat.qsai.advert.ads.utils.AdUtil
import com.chat.qsai.business.main.ad.AdManager
import com.chat.qsai.business.main.chat.controller.ChatActivity
import com.chat.qsai.business.main.view.AvatarChangeActivity
import com.chat.qsai.business.main.view.BackTrackChatActivity
import com.chat.qsai.business.main.view.SplashActivity
import com.chat.qsai.foundation.base.InfiniteApplication
import com.chat.qsai.foundation.base.InfiniteWebAppActivity
import com.chat.qsai.foundation.cookie.Cookies
import com.windmill.sdk.WMAdConfig
import com.windmill.sdk.WMAdnInitConfig
import com.windmill.sdk.WMCustomController
import com.windmill.sdk.WMNetworkConfig
import com.windmill.sdk.WindMillAd
import com.windmill.sdk.WindMillConsentStatus
import com.windmill.sdk.WindMillUserAgeStatus
import com.yy.android.lib.context.YYContextEventBusIndex
import com.yy.android.webapp.YYWebAppEventBusIndex
import com.yy.android.webapp.jsbridge.basefunchandler.AppCallBackChatPageEventBean
import org.greenrobot.eventbus.EventBus

class App : InfiniteApplication() {
    override fun onCreate() {
        super.onCreate()

        // installDefaultEventBus throws if a default bus already exists, and the catch lets
        // onCreate continue.
        try {
            EventBus.builder()
                .addIndex(YYContextEventBusIndex())
                .addIndex(YYWebAppEventBusIndex())
                .installDefaultEventBus()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Registered before the SDK starts, so even the first activity resume is observed.
        val lifecycleHandler = LifecycleHandler()
        registerActivityLifecycleCallbacks(lifecycleHandler)

        //判断是否主进程，然后防止多次调用SDK init
        val processName = commonGetProcessName(this)
        Log.e("==kang", "processName，在application的初始化中执行." + "currentProcessName:" + processName);
        Log.e("==kang", "this.packageName:" + packageName);

        //如果是主进程，则初始化tobid sdk
        if (!TextUtils.isEmpty(processName) && TextUtils.equals(processName, packageName)) {
            Log.e("==kang", "我是主线程，我才会初始化tobid sdk");
            val deviceToken = Cookies.getCookieFromWeb("system_device_token")
            // With no token yet, the ad SDK is not started at all in this launch.
            if (deviceToken != null && !TextUtils.isEmpty(deviceToken)) {
                initTobidSDK()
            }

        } else {
            Log.e("==kang", "我不是主线程，我不会初始化tobid sdk");
        }

    }

    private fun commonGetProcessName(context: Context): String? {

        // Finds this process by matching its own pid in the running list and returns null when
        // nothing matches.
        val pid = Process.myPid()
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        if (am != null) {
            for (info in am.runningAppProcesses) {
                if (info.pid == pid) return info.processName
            }
        }
        return null
    }

    fun initTobidSDK() {
        // User and consent flags are set before startWithAppId, which is the last call here.
        val windMillAd = WindMillAd.sharedAds()
        windMillAd.setUserAge(18)
        windMillAd.setAdult(true)
        windMillAd.setPersonalizedAdvertisingOn(true)
        windMillAd.setIsAgeRestrictedUser(WindMillUserAgeStatus.WindAgeRestrictedStatusNO)
        windMillAd.setUserGDPRConsentStatus(WindMillConsentStatus.ACCEPT)

        // Each entry pairs a network id with the AdUtil app id for the given index, as written.
        // Changing one side of a pair gives that network a different app id.
        val initNetworkConfig = WMNetworkConfig.Builder()
                .addInitConfig(WMAdnInitConfig(16, AdUtil.getAppIDForTobid(3)))
                .addInitConfig(WMAdnInitConfig(19, AdUtil.getAppIDForTobid(1)))
                .addInitConfig(WMAdnInitConfig(22, AdUtil.getAppIDForTobid(2)))
                .addInitConfig(WMAdnInitConfig(21, AdUtil.getAppIDForTobid(5)))
                .build()

        windMillAd.setInitNetworkConfig(initNetworkConfig)

        // Denies the SDK the Android ID, phone state and app list, and returns fixed strings for
        // the Android ID and IMEI.
        val wmCustomController = object : WMCustomController() {
            override fun isCanUseAndroidId(): Boolean {
                return false
            }

            override fun getAndroidId(): String {
                return "000000000"
            }

            override fun isCanUsePhoneState(): Boolean {
                return false
            }

            override fun isCanUseAppList(): Boolean {
                return false
            }

            override fun getDevImei(): String {
                return "000000000"
            }

        }

        windMillAd.startWithAppId(this, AdUtil.getAppIDForTobid(4), WMAdConfig.Builder().customController(wmCustomController).build())

    }

    class LifecycleHandler : Application.ActivityLifecycleCallbacks {
        /**
         * Makes the first resume after launch be skipped, so a cold start is not treated as a
         * return from background.
         */
        private var isFirstLaunch = true
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        /**
         * Example: the app is left from ChatActivity, so stop sets the flag. On return,
         * ChatActivity resumes and the open music event is posted. ChatActivity is also outside
         * the second exclusion list, so the splash ad shows as well. Then the flag is cleared.
         */
        override fun onActivityResumed(activity: Activity) {
            if (isFirstLaunch) {
                isFirstLaunch = false
            } else {
                if (activity is InfiniteWebAppActivity || activity is ChatActivity || activity is BackTrackChatActivity) {
                    if (mAppIsBackground) {
                        val bean = AppCallBackChatPageEventBean()
                        bean.func = "onAppActivityResumeOpenBgMusicForChatPage"
                        EventBus.getDefault().post(bean)
                    }
                }

                // Returns to avatar, web app or splash screens do not trigger the splash ad or the
                // update check.
                if (activity !is AvatarChangeActivity && activity !is InfiniteWebAppActivity && activity !is SplashActivity) {
                    if (mAppIsBackground) {
                        AdManager.getInstance().showSplashViewAd()
                        // 检测广告更新
                        AdManager.getInstance().checkAdsUpdate(activity)
                    }
                }
            }
            // Cleared on every resume, including the first, so a later resume without a stop in
            // between does nothing.
            mAppIsBackground = false
        }

        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStopped(activity: Activity) {
            // The idle handler runs only once the main queue is empty, so the next activity has
            // had a chance to come forward before importance is checked. Returning false removes
            // the handler after one run.
            Looper.getMainLooper().queue.addIdleHandler {
                val activityManager = activity.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
                val appProcesses = activityManager.runningAppProcesses
                var report = false
                for (appProcess in appProcesses) {
                    if (appProcess.processName == activity.packageName) {
                        // 本进程不在前台，视为进入后台
                        if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                            mAppIsBackground = true
                            AdManager.getInstance().lastAppFrontToBackTime = System.currentTimeMillis()
                            // Posts at most one close music event per check, even if several
                            // entries match the package name.
                            if (!report) {
                                val bean = AppCallBackChatPageEventBean()
                                bean.func = "onAppActivityStoppedCloseBgMusicForChatPage"
                                EventBus.getDefault().post(bean)
                                report = true
                            }
                        }
                    }
                }
                false
            }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }

        /**
         * Starts true, but the first resume is skipped anyway and sets it to false.
         */
        private var mAppIsBackground = true
    }
}
