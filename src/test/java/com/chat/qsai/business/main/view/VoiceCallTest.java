package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.base.InfiniteWebAppActivity;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.webapp.InfiniteWebAppManager;
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickWithJSBridgeBean;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.library.kit.util.applifecycle.AppContext;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallToH5Event;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowWebView;

import java.time.Duration;

/** The AI voice call, opened from a page's showPhoneCall the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, shadows = VoiceCallTest.ShadowAttachedWebView.class)
public class VoiceCallTest {

    /** An attached web view has its window's handler (Robolectric's answers null). */
    @Implements(WebView.class)
    public static class ShadowAttachedWebView extends ShadowWebView {
        @Implementation
        protected Handler getHandler() {
            return new Handler(Looper.getMainLooper());
        }
    }

    /** What MainActivity.onEvent(VoiceCallIconClickWithJSBridgeBean) and onEvent(VoiceCallIconClickBeanDepressed) do (MainActivity is not in the build yet). */
    public static class MainStandIn {
        final Activity host;
        VoiceCallExits exits = new VoiceCallExits();

        MainStandIn(Activity host) {
            this.host = host;
        }

        @Subscribe
        public void onEvent(VoiceCallIconClickWithJSBridgeBean bean) {
            VoiceCallActivity.Companion.setJSBridge(bean.getJsBridge());
            VoiceCallActivity.Companion.jumpToVoiceCallActivity(host, bean.getVoiceCallIconClickBeanDepressed());
        }
    }

    public static class VoiceCallExits {
        YYWebVoiceCallExitToH5Event last;

        @Subscribe
        public void onEvent(YYWebVoiceCallExitToH5Event event) {
            last = event;
        }
    }

    private MainStandIn main;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // A new app process starts with no earlier click (the guard's map outlives a test here).
        java.lang.reflect.Field lastClick = FastClickJudge.class.getDeclaredField("LAST_CLICK");
        lastClick.setAccessible(true);
        ((java.util.Map<?, ?>) lastClick.get(null)).clear();
        Application app = ApplicationProvider.getApplicationContext();
        AppContext.init(app);
        InfiniteWebAppManager.INSTANCE.init(app);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every audio (greeting URL, reply files) lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() {
        if (callScreen != null) {
            callScreen.pause().stop().destroy();
        }
        if (main != null) {
            EventBus.getDefault().unregister(main);
            EventBus.getDefault().unregister(main.exits);
        }
    }

    private ActivityController<VoiceCallActivity> callScreen;
    private ShadowWebView page;
    private YYJSBridge bridge;

    /** Opens a page, lets it call showPhoneCall, confirms the popup; returns the call screen. */
    private VoiceCallActivity<?> openCall() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(AppManager.getHost() + "bot/chat");
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);
        InfiniteWebAppActivity pageActivity = Robolectric.buildActivity(InfiniteWebAppActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        page = shadowOf((WebView) pageActivity.findViewById(com.yy.android.webapp.R.id.mxwaWebView));
        bridge = (YYJSBridge) page.getJavascriptInterface("YYJSBridge");

        main = new MainStandIn(pageActivity);
        EventBus.getDefault().register(main);
        EventBus.getDefault().register(main.exits);
        bridge.postMessage("{\"func\":\"showPhoneCall\",\"reqId\":\"1\",\"params\":{\"botName\":\"Ann\","
                + "\"greetingAudioUrl\":\"https://cdn.test/hello.mp3\",\"greetingAudioText\":\"Hello there\","
                + "\"hangUpAudioURL\":\"https://cdn.test/bye.mp3\",\"hangUpAudioText\":\"Still there?\"}}");
        Intent started = null;
        for (int i = 0; i < 100 && started == null; i++) { // the bridge hands the call on from a worker thread
            idle(0);
            started = shadowOf(pageActivity).getNextStartedActivity();
            if (started == null) sleep();
        }
        assertNotNull("the call screen was not started", started);
        callScreen = Robolectric.buildActivity(VoiceCallActivity.class, started).setup();
        VoiceCallActivity<?> call = callScreen.get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.voice_call_pop_root).getVisibility());
        click(call, R.id.pop_voice_call_sure_btn);
        idle(0);
        return call;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The layout's clicks reach onViewClick through MainActivityVoiceCallBindingImpl, which the
     * binding mapper does not yet find (com.chat.qsai.DataBinderMapperImpl is not in the build).
     */
    private static void click(VoiceCallActivity<?> call, int id) {
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis() + 1000); // past the double-click guard
        call.onViewClick(call.findViewById(id));
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    private static String content(Activity call) {
        return ((TextView) call.findViewById(R.id.voice_call_activity_content_tv)).getText().toString();
    }

    @Test
    public void callPlaysGreetingShowsSpeechAndReplyAndHangsUp() {
        VoiceCallActivity<?> call = openCall();
        assertEquals(View.GONE, call.findViewById(R.id.voice_call_pop_root).getVisibility());
        assertEquals("Hello there", content(call)); // calling: greeting plays

        idle(1100); // greeting done: recognition starts
        assertEquals("", content(call));

        // Speaking: what the recognizer posts after 1 s of silence; the text goes on to the page.
        YYWebVoiceCallToH5Event said = new YYWebVoiceCallToH5Event();
        said.setFunName("onPhoneCallTextSend");
        said.setText("what time is it");
        EventBus.getDefault().post(said);
        idle(0);
        assertEquals("what time is it", content(call));
        assertTrue(page.getLastEvaluatedJavascript(),
                page.getLastEvaluatedJavascript().contains("\"func\":\"onPhoneCallTextSend\"")
                        && page.getLastEvaluatedJavascript().contains("what time is it"));

        // The page's reply (base64 mp3) is played with its text.
        String mp3 = Base64.encodeToString(new byte[] {'I', 'D', '3', 4, 0}, Base64.NO_WRAP);
        bridge.postMessage("{\"func\":\"onPhoneCallTextResponse\",\"reqId\":\"2\",\"params\":{\"rid\":\"r1\","
                + "\"text\":\"It is noon\",\"content\":\"" + mp3 + "\"}}");
        idle(0);
        assertEquals("It is noon", content(call));
        idle(1100);
        assertEquals("", content(call));

        click(call, R.id.voice_call_activity_switch_iv);
        idle(0);
        assertTrue(call.isFinishing());
        assertEquals("onPhoneCallEnd", main.exits.last.getFunName());
    }

    @Test
    public void failedRecognitionEndsInHangUpReminderThenHangUp() {
        VoiceCallActivity<?> call = openCall();
        idle(1100); // greeting done; the recognition service fails, nothing is heard

        idle(20_000); // 10 s before the end: the hang-up prompt plays
        assertEquals("Still there?", content(call));
        idle(10_000);
        assertTrue(call.isFinishing());
    }
}
