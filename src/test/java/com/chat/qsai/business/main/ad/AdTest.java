package com.chat.qsai.business.main.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.model.AdvertConfigNewBean;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.SplashActivity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.util.Pref;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The ad slot config from the backend stand-in, and the hot-start splash on the ad SDK stand-in (no fill). */
@RunWith(RobolectricTestRunner.class)
public class AdTest {
    @Rule
    public final Screens screens = new Screens();

    private static final String SPLASH_CONFIG = "{\"adSlotConfigNew\":{\"slotConfigs\":[{\"adSlotId\":1,\"subSlotList\":"
            + "[{\"adSlotId\":1,\"adSubSlotId\":1,\"adType\":1,\"channelPostId\":\"splash-1\",\"intervalTime\":30,\"stayTime\":10}]}]}}";

    private static void setConfig(String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + "__test/config").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }

    @After
    public void noAdConfig() throws Exception {
        setConfig("{\"adSlotConfigNew\":{\"slotConfigs\":[]}}");
    }

    /** Fetches the config as AdManager.checkAdsUpdate does and waits until it is cached. */
    private static void fetchConfig() throws InterruptedException {
        Pref.getNonClear().deleteValue("advert_config_new_two");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        AdManager.getInstance().getAdvertConfig(activity.get());
        awaitCachedConfig();
        activity.destroy();
    }

    private static void awaitCachedConfig() throws InterruptedException {
        for (int i = 0; i < 100 && Pref.getNonClear().getStringValue("advert_config_new_two").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
    }

    @Test
    public void adConfigIsFetchedAndCached() throws Exception {
        setConfig(SPLASH_CONFIG);
        fetchConfig();
        AdvertConfigNewBean.SubSlotListBean splash = AdConfigUtils.getInstance().getSubSlotConfig(1, 1);
        assertNotNull(splash);
        assertEquals("splash-1", splash.channelPostId);
        assertNull(AdConfigUtils.getInstance().getSubSlotConfig(2, 1));
    }

    @Test
    public void splashWithoutFillGoesOn() throws Exception {
        // No config: the splash closes at once, asking for nothing.
        SplashAdView noConfig = Robolectric.buildActivity(SplashAdView.class).setup().get();
        assertTrue(noConfig.isFinishing());
        assertFalse(ShadowLog.getLogsForTag("SplashAdView").stream().anyMatch(l -> l.msg.equals("SplashAdView.onSplashAdFailToLoad")));

        // With a config for slot 1/1 the ad is asked for; the stand-in has no fill and the splash closes.
        setConfig(SPLASH_CONFIG);
        fetchConfig();
        SplashAdView withConfig = Robolectric.buildActivity(SplashAdView.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(withConfig.isFinishing());
        assertTrue(ShadowLog.getLogsForTag("SplashAdView").stream().anyMatch(l -> l.msg.equals("SplashAdView.onSplashAdFailToLoad")));
    }

    private static boolean logged(String tag, String msg) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(msg));
    }

    /** A logged-in cold start with a splash slot configured: SplashActivity asks for the ad, gets no fill and goes on to /main. */
    @Test
    public void coldStartAsksForTheSplashAdAndGoesOn() throws Exception {
        setConfig(SPLASH_CONFIG);
        fetchConfig();
        Cookies.INSTANCE.putCookieToWeb("system_device_token", "token-of-an-earlier-start", AppManager.getTopDomain(), null, false);
        Pref.getNonClear().putLongValue("login_uid", 7);
        Context app = ApplicationProvider.getApplicationContext();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        for (int i = 0; i < 100 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(logged("SplashActivity", "SplashActivity.onSplashAdFailToLoad"));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** With a splash slot configured, the app back from the background (App.LifecycleHandler) opens the hot-start splash, whose no-fill path is above. */
    @Test
    public void returningFromTheBackgroundOpensTheHotStartSplash() throws Exception {
        // A new process shows its first hot-start splash at once (the singleton outlives a test here).
        AdManager.getInstance().setLastSplashAdTime(1);
        setConfig(SPLASH_CONFIG);
        fetchConfig(); // its stay time (10) and interval (30) become AdManager's
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        ActivityManager am = (ActivityManager) screen.get().getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningAppProcessInfo process = am.getRunningAppProcesses().get(0);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf(am).setProcesses(List.of(process));
        screen.pause().stop();
        // Robolectric runs idle handlers after a message: this one stands for the system's own traffic.
        new Handler(Looper.getMainLooper()).post(() -> { });
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(100); // in the background past the stay time (AdManager reads the wall clock)
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        Pref.getNonClear().deleteValue("advert_config_new_two");
        screen.start().resume();
        Intent started = shadowOf((android.app.Application) screen.get().getApplicationContext()).getNextStartedActivity();
        assertEquals(SplashAdView.class.getName(), started.getComponent().getClassName());
        // The ad config is fetched again (checkAdsUpdate); its answer lands within this test, not the next one.
        awaitCachedConfig();
        assertFalse(Pref.getNonClear().getStringValue("advert_config_new_two").isEmpty());
    }
}
