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
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.base.InfiniteWebAppActivity;
import com.chat.qsai.foundation.config.AppManager;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebVoiceCallExitToH5Event;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebCommunicationSpeechFirstDetectedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.time.Duration;

/** The AI voice call, opened from a page's showPhoneCall the way the app opens it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class, shadows = VoiceCallTest.ShadowAttachedWebView.class)
public class VoiceCallTest {
    @Rule
    public final Screens screens = new Screens();


    /** An attached web view has its window's handler (Robolectric's answers null). */
    @Implements(WebView.class)
    public static class ShadowAttachedWebView extends ShadowWebView {
        @Implementation
        protected Handler getHandler() {
            return new Handler(Looper.getMainLooper());
        }
    }

    /** What the page is told when the call ends, and when the recognizer first hears an utterance. */
    public static class Heard {
        volatile YYWebVoiceCallExitToH5Event exit;
        volatile int utterances;

        @Subscribe
        public void onEvent(YYWebVoiceCallExitToH5Event event) {
            exit = event;
        }

        @Subscribe
        public void onEvent(YYWebCommunicationSpeechFirstDetectedEvent event) {
            utterances++;
        }
    }

    private final Heard heard = new Heard();
    /** The caller's speech, one utterance a line, for the recognition stand-in. */
    private File speech;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // A new app process starts with no earlier click (the guard's map outlives a test here).
        java.lang.reflect.Field lastClick = FastClickJudge.class.getDeclaredField("LAST_CLICK");
        lastClick.setAccessible(true);
        ((java.util.Map<?, ?>) lastClick.get(null)).clear();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every audio (greeting URL, reply files) lasts one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        EventBus.getDefault().register(heard);
    }

    @After
    public void tearDown() {
        if (callScreen != null) {
            callScreen.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(heard);
        System.clearProperty("aai.speech");
    }

    private ActivityController<VoiceCallActivity> callScreen;
    private ShadowWebView page;
    private YYJSBridge bridge;

    /** From the main screen opens a page, lets it call showPhoneCall, confirms the popup; returns the call screen. */
    private VoiceCallActivity<?> openCall() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(AppManager.getHost() + "bot/chat");
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(main, params);
        InfiniteWebAppActivity pageActivity = Robolectric.buildActivity(InfiniteWebAppActivity.class,
                next(main, InfiniteWebAppActivity.class)).setup().get();
        page = shadowOf((WebView) pageActivity.findViewById(com.yy.android.webapp.R.id.mxwaWebView));
        bridge = (YYJSBridge) page.getJavascriptInterface("YYJSBridge");

        bridge.postMessage("{\"func\":\"showPhoneCall\",\"reqId\":\"1\",\"params\":{\"botName\":\"Ann\","
                + "\"greetingAudioUrl\":\"https://cdn.test/hello.mp3\",\"greetingAudioText\":\"Hello there\","
                + "\"hangUpAudioURL\":\"https://cdn.test/bye.mp3\",\"hangUpAudioText\":\"Still there?\"}}");
        // MainActivity hears the page's call and starts the call screen.
        callScreen = Robolectric.buildActivity(VoiceCallActivity.class, next(main, VoiceCallActivity.class)).setup();
        VoiceCallActivity<?> call = callScreen.get();
        assertEquals(View.VISIBLE, call.findViewById(R.id.voice_call_pop_root).getVisibility());
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past the double-click guard
        call.findViewById(R.id.pop_voice_call_sure_btn).performClick();
        idle(0);
        return call;
    }

    /** The next activity of that class the given one starts (the bridge hands calls on from a worker thread). */
    private static Intent next(Activity from, Class<?> type) {
        Intent started = null;
        for (int i = 0; i < 600 && (started == null || !started.getComponent().getClassName().equals(type.getName())); i++) {
            idle(0);
            started = shadowOf(from).getNextStartedActivity();
            if (started == null) sleep();
        }
        assertNotNull(type.getSimpleName() + " was not started", started);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return started;
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The caller says a line; once heard and a second quiet, its text goes to the page. */
    private void say(VoiceCallActivity<?> call, String words) throws IOException {
        int before = heard.utterances;
        Files.write(speech.toPath(), (words + "\n").getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
        for (int i = 0; i < 600 && heard.utterances == before; i++) {
            idle(0);
            sleep();
        }
        for (int i = 0; i < 300 && !String.valueOf(page.getLastEvaluatedJavascript()).contains(words); i++) {
            idle(100);
            sleep();
        }
        String js = page.getLastEvaluatedJavascript();
        assertTrue(js, js.contains("\"func\":\"onPhoneCallTextSend\"") && js.contains(words));
        assertEquals(words, content(call).trim());
    }

    /** The page answers with its text and audio (base64 mp3), which plays with its text shown. */
    private void reply(VoiceCallActivity<?> call, String text) {
        String mp3 = Base64.encodeToString(new byte[] {'I', 'D', '3', 4, 0}, Base64.NO_WRAP);
        bridge.postMessage("{\"func\":\"onPhoneCallTextResponse\",\"reqId\":\"2\",\"params\":{\"rid\":\"r1\","
                + "\"text\":\"" + text + "\",\"content\":\"" + mp3 + "\"}}");
        for (int i = 0; i < 600 && !text.equals(content(call)); i++) {
            idle(0);
            sleep();
        }
        assertEquals(text, content(call));
        idle(1100);
        assertEquals("", content(call));
    }

    @Test
    public void callPlaysGreetingHearsTwoUtterancesPlaysRepliesAndHangsUpWhenQuiet() throws IOException {
        speech = File.createTempFile("speech", ".txt");
        System.setProperty("aai.speech", speech.getPath());
        VoiceCallActivity<?> call = openCall();
        assertEquals(View.GONE, call.findViewById(R.id.voice_call_pop_root).getVisibility());
        assertEquals("Hello there", content(call)); // calling: greeting plays

        idle(1100); // greeting done: recognition starts
        assertEquals("", content(call));

        say(call, "what time is it");
        reply(call, "It is noon");
        say(call, "and the weather");
        reply(call, "Sunny");

        idle(20_000); // 10 s before the end: the hang-up prompt plays
        assertEquals("Still there?", content(call));
        idle(10_000);
        assertTrue(call.isFinishing());
    }

    @Test
    public void unreachableRecognitionEndsInHangUpReminderThenHangUp() {
        VoiceCallActivity<?> call = openCall(); // no speech file: the recognition service can't be reached
        idle(1100);

        idle(20_000);
        assertEquals("Still there?", content(call));
        idle(10_000);
        assertTrue(call.isFinishing());
    }

    @Test
    public void hangUpButtonTellsThePageTheCallEnded() {
        VoiceCallActivity<?> call = openCall();
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        call.findViewById(R.id.voice_call_activity_switch_iv).performClick();
        assertTrue(call.isFinishing());
        assertEquals("onPhoneCallEnd", heard.exit.getFunName());
    }
}
