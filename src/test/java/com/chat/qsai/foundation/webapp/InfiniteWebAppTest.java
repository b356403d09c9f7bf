/*
 * Robolectric tests of the web container: pages opened through the global hybrid launcher, their
 * bridge calls and answers, native routing of page URLs, MainActivity's tabs, and speech playback.
 * A page script's call is imitated by posting JSON to the YYJSBridge object the web view exposes.
 * The answer is the script the web view evaluates next, which awaitAnswer finds by its reqId or
 * function name. Most tests run under a plain Application, so setUp does the web-app setup itself;
 * the two MainActivity tests use App instead. The shadow gives each web view a main-looper
 * handler, so posted work reaches the looper the tests idle.
 */
package com.chat.qsai.foundation.webapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.Utils;
import com.chat.qsai.App;
import com.chat.qsai.Screens;
import com.chat.qsai.business.main.chat.controller.ChatActivity;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.SettingActivity;
import com.chat.qsai.foundation.base.InfiniteWebAppActivity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.urd.Routes;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.webapp.R;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.widget.MicroSynthesisManage;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;

/** A page opened through the app's launcher, and a page's bridge call answered by a registered handler. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, shadows = InfiniteWebAppTest.ShadowAttachedWebView.class)
public class InfiniteWebAppTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Robolectric's WebView answers getHandler() with null; on a device an attached web view has
     * its window's handler.
     */
    @Implements(WebView.class)
    public static class ShadowAttachedWebView extends ShadowWebView {
        @Implementation
        protected Handler getHandler() {
            // A new handler on each call, all bound to the main looper, so a web view's posts run
            // whenever a test idles that looper.
            return new Handler(Looper.getMainLooper());
        }
    }

    /**
     * The page each openPage call opens and checks against.
     */
    private final String pageUrl = AppManager.getHost() + "policy/privacy";
    @Before
    public void setUp() {
        // What InfiniteApplication.onCreate does; the handlers come from ServiceLoaderInit.
        InfiniteWebAppManager.INSTANCE.init((Application) ApplicationProvider.getApplicationContext());
    }

    private InfiniteWebAppActivity openPage() {
        // A plain activity to push from, standing where the app's own screen would be.
        Activity from = screens.open(Activity.class, null);
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(pageUrl);
        params.setTitle("Privacy");
        params.setNavigationStyle("default");
        // The launcher builds the container's intent from the params and starts it from that
        // activity.
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);

        // The start is read back from the starting activity's shadow, then the container is built
        // for real from it.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(InfiniteWebAppActivity.class.getName(), started.getComponent().getClassName());
        return screens.open(InfiniteWebAppActivity.class, started);
    }

    @Test
    public void pushWindowOpensThePageInInfiniteWebAppActivity() {
        InfiniteWebAppActivity page = openPage();

        WebView webView = page.findViewById(R.id.mxwaWebView);
        // The container loads exactly the URL it was given.
        assertEquals(pageUrl, shadowOf(webView).getLastLoadedUrl());
        // The title from the params is shown in the nav bar.
        assertEquals("Privacy", ((TextView) page.findViewById(R.id.mxHybridNavBarTitle)).getText().toString());
        assertEquals(pageUrl, page.getPageUrl());
    }

    @Test
    public void pageCallReachesItsHandlerAndTheAnswerReachesThePage() throws InterruptedException {
        InfiniteWebAppActivity page = openPage();
        ShadowWebView shadowWebView = shadowOf((WebView) page.findViewById(R.id.mxwaWebView));
        // The object the web view exposes under this name; posting to it does what the page's
        // script would do.
        YYJSBridge bridge = (YYJSBridge) shadowWebView.getJavascriptInterface("YYJSBridge");

        // What the page's script does: window.YYJSBridge.postMessage(JSON.stringify(msg)).
        bridge.postMessage("{\"func\":\"setStorage\",\"reqId\":\"1\",\"params\":{\"key\":\"k\",\"data\":\"v1\"}}");
        // Each call has its own reqId, so its answer can be told apart from others.
        String answer = awaitAnswer(shadowWebView, "\"reqId\":\"1\"");
        // code 0 marks a handler that succeeded.
        assertTrue(answer, answer.contains("\"code\":0"));

        bridge.postMessage("{\"func\":\"getStorage\",\"reqId\":\"2\",\"params\":{\"key\":\"k\"}}");
        answer = awaitAnswer(shadowWebView, "\"reqId\":\"2\"");
        // The answer reaches the page as a call to its global callback, guarded so that a page
        // with no callback does not fail.
        assertTrue(answer, answer.startsWith("window.onYYJSBridgeMessage && window.onYYJSBridgeMessage("));
        // The stored value comes back nested under data.data.
        assertTrue(answer, answer.contains("\"code\":0") && answer.contains("\"data\":{\"data\":\"v1\"}"));
    }

    @Test
    public void aMemoryListOpenedFromTheApplicationContextStartsInANewTask() {
        Application app = ApplicationProvider.getApplicationContext();
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(AppManager.getHost() + "book/memoryList?sessionId=7");
        // Pushed from the application context rather than from an activity.
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(app, params);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(InfiniteWebAppActivity.class.getName(), started.getComponent().getClassName());
        // Android refuses an activity start from a non-activity context without
        // FLAG_ACTIVITY_NEW_TASK. Only that bit is checked; other flags may be set too.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void nativePathsGoToTheirRoutes() {
        // Built directly with Robolectric, outside the screens rule.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        String[][] routes = {
                {AppManager.getHost() + "user/setting", SettingActivity.class.getName()},
                // A tab's page goes to MainActivity through MainWebAppPathInterceptor.
                {Routes.BlockBox.home(), MainActivity.class.getName()},
                // The bot id is the last path piece, also when the query holds a slash; bot 42 is listed as native.
                {AppManager.getHost() + "book/42?sessionType=1&botAvatar=https://img.example/a.png", ChatActivity.class.getName()},
        };
        // Stored before the loop so that the book link's bot id, 42, is in the list when that
        // route runs.
        Pref.getNonClear().putObjectListValue("allowedNativeChatBots", java.util.Collections.singletonList("42"));
        for (String[] route : routes) {
            YYHybridLaunchParams params = new YYHybridLaunchParams();
            params.setUrl(route[0]);
            YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);
            Intent started = shadowOf(from).getNextStartedActivity();
            // The failure message is the URL, so it names the route that went wrong.
            assertEquals(route[0], route[1], started.getComponent().getClassName());
        }
    }

    @Test
    @Config(application = App.class)
    public void mainActivityTabsLoadTheirPagesAndBackGoesToThePageFirst() {
        // Under App, the full application start runs before MainActivity.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The book tab's page is the one loaded at start.
        assertEquals(Routes.BlockBox.book(), shadowOf(tabWebView(main, "book")).getLastLoadedUrl());
        main.findViewById(com.chat.qsai.business.main.R.id.bottomHome).performClick();
        // Idling lets the tab switch and its page load finish.
        shadowOf(Looper.getMainLooper()).idle();
        WebView home = tabWebView(main, "home");
        assertEquals(Routes.BlockBox.home(), shadowOf(home).getLastLoadedUrl());

        // The page followed a link: its history holds two entries.
        shadowOf(home).pushEntryToHistory(Routes.BlockBox.home());
        shadowOf(home).pushEntryToHistory(AppManager.getHost() + "bot/list");
        // The first back press goes back inside the page instead of closing the activity.
        main.onBackPressed();
        assertEquals(1, shadowOf(home).getGoBackInvocations());
        assertTrue(!main.isFinishing());
        // Pressed a second time, back finishes the activity.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    @Config(application = App.class)
    public void aTabPageAsksTheAppForLoginAndDarkMode() throws InterruptedException {
        // The stored uid and login info are what the isLogin and getLoginInfo answers report.
        Pref.getNonClear().putLongValue("login_uid", 7);
        Pref.getNonClear().putStringValue("login_info_data", "{\"uid\":7,\"nickname\":\"Ann\"}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowWebView book = shadowOf(tabWebView(main, "book"));
        // The book tab's web view, whose bridge MainActivity answers.
        YYJSBridge bridge = (YYJSBridge) book.getJavascriptInterface("YYJSBridge");
        // {func, what the page's answer holds}; MainActivity answers these.
        String[][] calls = {
                {"isLogin", "\"isLogin\":true"},
                {"getLoginInfo", "\"nickname\":\"Ann\""},
                {"getDarkmodeStyle", "\"style\":1"},
        };
        for (String[] c : calls) {
            // The reqId reuses the function name, which is unique within the table.
            bridge.postMessage("{\"func\":\"" + c[0] + "\",\"reqId\":\"" + c[0] + "\",\"params\":{}}");
            String answer = awaitAnswer(book, "\"reqId\":\"" + c[0] + "\"");
            assertTrue(answer, answer.contains("\"code\":0") && answer.contains(c[1]));
        }
    }

    @Test
    public void aPagesTextIsSpokenAndThePageHearsWhenItEnds() throws Exception {
        Utils.init((Application) ApplicationProvider.getApplicationContext()); // utilcode's provider does this at a device's start
        // Every media source gets a 1000 ms duration and no prepare delay, so playback can finish
        // during the idling below.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        InfiniteWebAppActivity under = openPage();
        // The first page is paused and stopped, as the system leaves a page that another one
        // covers.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(under);
        InfiniteWebAppActivity page = openPage();
        ShadowWebView shadowWebView = shadowOf((WebView) page.findViewById(R.id.mxwaWebView));
        YYJSBridge bridge = (YYJSBridge) shadowWebView.getJavascriptInterface("YYJSBridge");
        bridge.postMessage("{\"func\":\"startSpeechTextSynthesizer\",\"reqId\":\"t1\",\"params\":{\"content\":\"Read this aloud\"}}");

        // The synthesized audio is kept under the cache's speech_synthesis/ and plays.
        Field shared = MicroSynthesisManage.class.getDeclaredField("mediaPlayer");
        shared.setAccessible(true);
        // Up to 100 rounds of 50 ms, until the shared player exists and has started.
        for (int i = 0; i < 100 && !(shared.get(null) != null && shadowOf((MediaPlayer) shared.get(null)).getState() == ShadowMediaPlayer.State.STARTED); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf((MediaPlayer) shared.get(null)).getState());
        // Synthesized audio is kept under the cache's speech_synthesis/text folder.
        File[] kept = new File(page.getCacheDir(), "speech_synthesis/text").listFiles();
        assertEquals(1, kept.length);
        // Longer than 44 bytes, the size of a canonical WAV header, so audio data follows the
        // header.
        assertTrue(kept[0].getName().endsWith(".wav") && kept[0].length() > 44);

        // Two seconds is more than the 1000 ms duration, so playback completes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The stop event reaches the top page's web view.
        awaitAnswer(shadowWebView, "\"func\":\"onSpeechSynthesizerStop\"");
        // Only the page that asked (the one on top) hears it, not the page under it.
        String heard = shadowOf((WebView) under.findViewById(R.id.mxwaWebView)).getLastEvaluatedJavascript();
        assertFalse(heard != null && heard.contains("onSpeechSynthesizerStop"));
    }

    private static WebView tabWebView(MainActivity main, String tab) {
        // Tabs are fragments tagged by name; an unknown tag gives null and fails here.
        View page = main.getSupportFragmentManager().findFragmentByTag(tab).getView();
        return page.findViewById(R.id.mxwaWebView);
    }

    /** The handler answers on a worker thread; the page gets it through the main looper. */
    private static String awaitAnswer(ShadowWebView webView, String marker) throws InterruptedException {
        // Up to 100 rounds of 50 ms, about 5 seconds. Only the last evaluated script is looked at,
        // so a caller has to wait for each answer before posting the next call, or a later script
        // hides it.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String js = webView.getLastEvaluatedJavascript();
            if (js != null && js.contains(marker)) {
                return js;
            }
            Thread.sleep(50);
        }
        // The failure shows what was evaluated last.
        throw new AssertionError("no answer with " + marker + ", last: " + webView.getLastEvaluatedJavascript());
    }
}
