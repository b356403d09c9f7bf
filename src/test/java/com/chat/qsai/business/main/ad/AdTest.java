package com.chat.qsai.business.main.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.chat.qsai.business.main.model.AdvertConfigNewBean;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The ad slot config from the backend stand-in, and the hot-start splash on the ad SDK stand-in (no fill). */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class AdTest {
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
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.getInstance().getAdvertConfig(activity);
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
}
