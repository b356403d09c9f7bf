/*
 * Robolectric tests that drive the push and link flows end to end against the HTTP backend at
 * AppManager.getHost(), whose __test/ paths list registered tokens and send pushes to a device.
 * The blocking helpers poll: await keeps idling the main looper until a supplier gives a non-null
 * value, while get and post talk to the backend directly. The first test needs the LaterStart
 * application, so consent already holds when push registers. It then follows one push from
 * registration through the push service, the notification and its tap to the opened page, and ends
 * with a chat link that passes through the splash. The other two tests build their intents by hand
 * and need no push.
 */
package com.chat.qsai.foundation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.view.CustomNotificationClickActivity;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.PermissionManagerActivity;
import com.chat.qsai.business.main.view.SplashActivity;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.base.InfiniteWebAppActivity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.push.PushMessageManage;
import com.chat.qsai.foundation.push.PushMessageService;
import com.chat.qsai.foundation.util.ClientID;
import com.chat.qsai.foundation.util.Pref;
import com.umeng.message.PushAgent;
import com.yy.android.library.kit.util.applifecycle.AppContext;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Scanner;
import java.util.function.Supplier;

/** Push registration, a pushed notification and its tap, and deep links. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * The Robolectric application, whose shadow records the services and activities started from
     * it.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * JUnit rule whose open method builds each activity the tests step through.
     */
    @Rule
    public final Screens screens = new Screens();

    /** The app as a later start finds it: the user consented at an earlier start. */
    public static class LaterStart extends InfiniteApplication {
        @Override
        public void onCreate() {
            // AppContext is set up first, consent is recorded next, and only then does the base
            // onCreate run, so the base start finds consent already given and registers push at
            // once.
            AppContext.init(this);
            setUserProtocol(true);
            super.onCreate();
        }
    }

    /** Polls the main looper (and the worker threads meanwhile) until the value is there. */
    private static <T> T await(Supplier<T> value) throws InterruptedException {
        T v = null;
        // Up to 300 rounds with 100 ms sleeps, about 30 seconds in all. The value is read before
        // each round, so a value that is already there returns without any idling. A supplier must
        // give null for "not yet", because false or an empty string would count as an answer.
        for (int i = 0; i < 300 && (v = value.get()) == null; i++) {
            // Idling runs the main-looper work that other threads posted while the test slept.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        // Fails the test when the value never arrived in time.
        assertNotNull(v);
        return v;
    }

    private static String get(String path) {
        try (InputStream in = new URL(AppManager.getHost() + path).openStream()) {
            // The \A delimiter makes the first token everything up to the end of the stream, so
            // this reads the whole body.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } catch (Exception e) {
            // Any failure gives "", so a polling caller just tries again. An empty body also ends
            // here, because Scanner.next throws on it.
            return "";
        }
    }

    private static void post(String path, String json) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Waits for the backend's reply; any status other than 200 fails the test at once.
        assertEquals(200, c.getResponseCode());
    }

    /** The next screen the activity started (its permission requests aside), or null. */
    private static Intent nextScreen(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Intents with no component are dropped until an explicit one turns up or the queue
        // empties, in which case null is returned.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    /** A later start registers push at once (no consent dialog); the registration at the consent is StartTest's. */
    @Test
    @Config(application = LaterStart.class)
    public void aLaterStartGetsAPushWhoseTapOpensItsPage_aChatLinkThenReachesItsChat() throws Exception {
        // A stored uid makes the app treat the user as logged in.
        Pref.getNonClear().putLongValue("login_uid", 7);
        // Encoded because it goes into a query string; the JSON bodies below use the raw id.
        String deviceId = URLEncoder.encode(ClientID.Companion.deviceId(), "UTF-8");
        // The device-token cookie only appears once push registration has stored it.
        String token = await(() -> Cookies.INSTANCE.getCookieFromWeb("system_device_token", null, AppManager.getTopDomain()));
        // The backend's answer for this device must list that token. False is mapped to null so
        // that await keeps polling instead of taking false as the result.
        await(() -> get("__test/pushToken?deviceId=" + deviceId).contains(token) ? true : null);

        // The page carries pushId=p9, which the tap must pass on unchanged.
        String page = AppManager.getHost() + "bot/chat?botId=5&title=Ann&pushId=p9";
        // The backend pushes a title, a text and this page as its url to this device.
        post("__test/push", "{\"deviceId\":\"" + ClientID.Companion.deviceId() + "\",\"title\":\"Ann wrote\","
                + "\"text\":\"Come back to chat\",\"url\":\"" + page + "\"}");
        // The pushed message reaches the app as a started service intent.
        Intent message = await(() -> shadowOf(app).getNextStartedService());
        // Runs the push service by hand with that intent (flags 0, start id 1); this is what posts
        // the notification.
        Robolectric.buildService(PushMessageService.class, message).create().startCommand(0, 1);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // The first posted notification, polled until one exists.
        Notification shown = await(() -> shadowOf(manager).getAllNotifications().isEmpty() ? null
                : shadowOf(manager).getAllNotifications().get(0));
        assertEquals("Ann wrote", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Come back to chat", shown.extras.getString(Notification.EXTRA_TEXT));

        // A later process (a new agent on the same install) gets only the pushes newer than those shown.
        Field agent = PushAgent.class.getDeclaredField("instance");
        // Clearing the agent's static instance makes the next init build a new agent, as a new
        // process would.
        agent.setAccessible(true);
        agent.set(null, null);
        // Registers push again, with the new agent.
        PushMessageManage.Companion.init(app);
        post("__test/push", "{\"deviceId\":\"" + ClientID.Companion.deviceId() + "\",\"title\":\"Ann again\",\"text\":\"Hi\"}");
        // The new agent's delivery carries the second push's title in its body extra.
        assertTrue(await(() -> shadowOf(app).getNextStartedService()).getStringExtra("body").contains("Ann again"));

        // The tap: the system resolves the notification's intent to the app's click activity.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        // Resolving through the package manager also checks that the manifest declares the click
        // activity.
        assertEquals(CustomNotificationClickActivity.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
        Activity click = screens.open(CustomNotificationClickActivity.class, tap);
        // The click activity hands the page on in the _url extra and closes itself.
        Intent opened = shadowOf(click).getNextStartedActivity();
        assertEquals(InfiniteWebAppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("_url"));
        assertTrue(click.isFinishing());

        // The app runs on that page, without MainActivity: a chat's link goes through the splash to a new MainActivity, which opens it.
        screens.open(InfiniteWebAppActivity.class, opened);
        SplashActivity splash = screens.open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://apphost.example/book/5?sessionType=1")));
        // Moves the main looper's clock ahead four seconds, so the splash's delayed work runs and
        // it starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        // The splash's next screen is a new MainActivity, which gets the link and routes it.
        MainActivity main = screens.open(MainActivity.class, nextScreen(splash));
        Intent chat = nextScreen(main);
        assertEquals(InfiniteWebAppActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(AppManager.getHost() + "book/5?sessionType=1", chat.getStringExtra("_url"));
    }

    @Test
    public void aPushTapWhosePageHasNoPushIdStillOpensThePage() {
        // This URL has no pushId parameter.
        String page = AppManager.getHost() + "bot/chat?botId=5&title=Ann";
        // A tap intent built by hand: the page goes under bot_url, next to the push-message
        // marker.
        Intent tap = new Intent(app, CustomNotificationClickActivity.class)
                .putExtra("bot_url", page).putExtra("intent_push_message", "push_message");
        Activity click = screens.open(CustomNotificationClickActivity.class, tap);
        Intent opened = shadowOf(click).getNextStartedActivity();
        assertEquals(InfiniteWebAppActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(page, opened.getStringExtra("_url"));
    }

    @Test
    public void deepLinksOpenTheNativeScreenOrThePageAndAnUnroutableLinkIsOnlyRecorded() {
        // A stored token and a logged-in uid let the splash go on without asking consent, as for a
        // later start.
        Cookies.INSTANCE.putCookieToWeb("system_device_token", "token-of-an-earlier-start", AppManager.getTopDomain(), null, false);
        Pref.getNonClear().putLongValue("login_uid", 7);
        String port = Uri.parse(AppManager.getHost()).getAuthority();

        // Cold start from a link to a native screen: splash, then main, which routes it.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("appscheme://apphost.example/permissionManager?from=link"));
        // The manifest sends this custom-scheme link to the splash.
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        SplashActivity splash = screens.open(SplashActivity.class, link);
        // Routing happens in main, not in the splash.
        MainActivity main = screens.open(MainActivity.class, shadowOf(splash).getNextStartedActivity());
        Intent screen = nextScreen(main);
        assertEquals(PermissionManagerActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("http://" + port + "/permissionManager?from=link", screen.getStringExtra("_deeplink_redirected_url"));

        // With the app running, a link to a page on the app host opens it in the web container.
        screens.open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://apphost.example/bot/detail?botId=5")));
        // The MainActivity that is already running gets this link and starts the page.
        Intent web = nextScreen(main);
        assertEquals(InfiniteWebAppActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://" + port + "/bot/detail?botId=5", web.getStringExtra("_url"));

        // A link that is no web link even after the host fix is not routed: only kept as the source.
        screens.open(SplashActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("appscheme:///nowhere")));
        // The link has no host, so nothing is started.
        assertNull(nextScreen(main));
        // The raw link is kept as the source cookie on the top domain.
        assertEquals("appscheme:///nowhere", Cookies.INSTANCE.getCookieFromWeb("source", null, AppManager.getTopDomain()));
    }
}
