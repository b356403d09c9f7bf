package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.BackendCalls;
import com.chat.qsai.Screens;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonObject;
import com.luck.picture.lib.utils.DoubleUtils;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.library.kit.util.applifecycle.AppContext;

import org.junit.Before;
import org.junit.Rule;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** What the settings tests share: a user logged in over HTTP as SmsActivity does it, clicks, and waiting for the app's HTTP answers. */
abstract class SettingsTestSupport {
    @Rule
    public final Screens screens = new Screens();

    long uid;
    String token;

    @Before
    public void initApp() throws Exception {
        // What InfiniteApplication.onCreate does that these screens need (App isn't in the build yet).
        AppContext.init(ApplicationProvider.getApplicationContext());
        // Robolectric's clock restarts with each test; the double-click guards keep the last click across them.
        Field f = FastClickJudge.class.getDeclaredField("LAST_CLICK");
        f.setAccessible(true);
        ((Map<?, ?>) f.get(null)).clear();
        f = DoubleUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
        // Screens earlier tests left open stay in AppCompat's static list of live screens; a night-mode change (dark
        // mode, back-track) would recreate them too, in a looper reset since their test (a stale traversal barrier).
        f = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        f.setAccessible(true);
        ((Collection<?>) f.get(null)).clear();
    }

    /** A POST to the backend stand-in with a JSON body; answers its text. */
    static String post(String path, String json, String token) {
        return BackendCalls.post(path, json, token, "settings-test");
    }

    static JsonObject http(String path, String json, String token) {
        return BackendCalls.postJson(path, json, token, "settings-test");
    }

    /** Logs a new phone number in (code sent, read back, login) and stores the login as the app does. */
    void login(String phone) {
        JsonObject dto = BackendCalls.login(phone, "settings-test");
        uid = dto.get("uid").getAsLong();
        token = dto.get("authorization").getAsString();
        Pref.getNonClear().putStringValue("login_display_nickname", dto.get("displayNickName").getAsString());
    }

    JsonObject profile() {
        return http("gw/chatbot-center/user/profile/info", "{}", token);
    }

    static void click(View v) {
        // a second later than anything before, so no double-click guard drops it
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (the app's HTTP answers arrive on other threads). */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
