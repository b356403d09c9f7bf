/*
 * Robolectric tests for the web container's bridge handlers. Each test starts from a page that
 * setUp opens through the global launcher. It posts calls to that page's YYJSBridge and reads the
 * results from the scripts the recording shadow keeps, from views and dialogs, from started
 * activities, or from EventBus events. The call helper numbers reqIds r1, r2 and so on and waits
 * for the matching answer. Handlers that answer only after a tap, or only with an effect, are
 * posted to the bridge directly instead. The recorded scripts live in a static list, so setUp
 * clears it before every test.
 */
package com.yy.android.webapp.exp.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;
import androidx.test.platform.app.InstrumentationRegistry;

import com.blankj.utilcode.util.Utils;
import com.chat.qsai.Screens;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.base.InfiniteWebAppActivity;
import com.chat.qsai.foundation.webapp.InfiniteWebAppManager;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.container.ui.components.YYWAContainerRefreshLayout;
import com.yy.android.webapp.jsbridge.YYJSBridge;
import com.yy.android.webapp.jsbridge.basefunchandler.DarkModeDataEventBean;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppEmitEvent;
import com.yy.android.webapp.widget.MicroSpeechManage;
import com.yy.android.webapp.widget.MicroSynthesisManage;
import com.yy.android.webapp.widget.RecordButton;
import com.yy.android.webapp.widget.TcSpeechManage;
import com.chat.qsai.foundation.webapp.jsapi.VoiceCallIconClickWithJSBridgeBean;
import com.chat.qsai.foundation.webapp.jsapi.YYWebRedDotMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Page calls to the base handlers and the app's share handler, registered by the app's generated
 * ServiceInit_* classes, each checked by the answer the page gets or the effect on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, application = Application.class, shadows = BaseFuncHandlersTest.ShadowRecordingWebView.class)
public class BaseFuncHandlersTest {
    @Rule
    public final Screens screens = new Screens();


    /** An attached web view (it has its window's handler) that keeps every script run in it. */
    @Implements(WebView.class)
    public static class ShadowRecordingWebView extends ShadowWebView {
        /**
         * Static, so shared by every web view in the JVM; it only grows until setUp clears it.
         */
        public static final List<String> SCRIPTS = new ArrayList<>();

        @Implementation
        protected Handler getHandler() {
            // Gives each web view a main-looper handler, so its posts run when a test idles the
            // looper.
            return new Handler(Looper.getMainLooper());
        }

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is only recorded, never run, and the callback is never called; tests read
            // answers from this list alone.
            SCRIPTS.add(script);
        }
    }

    /**
     * The page the calls go to; popTo's test points bridge at another page.
     */
    private InfiniteWebAppActivity page;
    private YYJSBridge bridge;
    /**
     * Counts calls within one test; JUnit makes a new instance for each test, so it starts at 0
     * every time.
     */
    private int reqCount;

    @Before
    public void setUp() {
        ShadowRecordingWebView.SCRIPTS.clear();
        // What InfiniteApplication.onCreate does; the handlers come from ServiceLoaderInit.
        InfiniteWebAppManager.INSTANCE.init((Application) ApplicationProvider.getApplicationContext());
        // A plain activity that the first page is pushed from.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        page = open(from, AppManager.getHost() + "policy/privacy");
        bridge = bridgeOf(page);
    }

    /** A page pushed from another as the app pushes it. */
    private InfiniteWebAppActivity open(Activity from, String url) {
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(url);
        // Every page gets this title, whatever its URL.
        params.setTitle("Privacy");
        params.setNavigationStyle("default");
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);
        Intent started = shadowOf(from).getNextStartedActivity();
        // Built directly and fully set up, so the page's bridge exists as soon as this returns.
        return Robolectric.buildActivity(InfiniteWebAppActivity.class, started).setup().get();
    }

    private static YYJSBridge bridgeOf(Activity page) {
        return (YYJSBridge) shadowOf((WebView) page.findViewById(com.yy.android.webapp.R.id.mxwaWebView))
                .getJavascriptInterface("YYJSBridge");
    }

    /** Posts a call as the page's script does and waits for the answer to it. */
    private String call(String func, String params) throws InterruptedException {
        // For example, the third call gets r3. Its marker "reqId":"r3" includes the closing quote,
        // so it cannot match r30.
        String reqId = "r" + (++reqCount);
        bridge.postMessage("{\"func\":\"" + func + "\",\"reqId\":\"" + reqId + "\",\"params\":" + params + "}");
        return await("\"reqId\":\"" + reqId + "\"");
    }

    private static String await(String marker) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Scans a copy of every script so far, so earlier answers stay findable and a script
            // added during the scan cannot disturb the loop.
            for (String js : new ArrayList<>(ShadowRecordingWebView.SCRIPTS)) {
                if (js.contains(marker)) {
                    return js;
                }
            }
            Thread.sleep(50);
        }
        // The failure lists every script recorded.
        throw new AssertionError("no script with " + marker + " in " + ShadowRecordingWebView.SCRIPTS);
    }

    private static void click(View root, String text) {
        // A depth-first search: each TextView whose text equals the given one is clicked. A match
        // ends only its own branch, so several matches would all be clicked.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
            return;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                click(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    public static class DarkModeSubscriber {
        /**
         * Styles in the order the events arrived.
         */
        final List<String> styles = new ArrayList<>();

        @Subscribe
        public void onEvent(DarkModeDataEventBean event) {
            styles.add(event.getStyle());
        }
    }

    @Test
    public void uiCallsChangeTheContainer() throws InterruptedException {
        assertTrue(call("setNavigationBarTitle", "{\"title\":\"Chat\"}").contains("\"code\":0"));
        // The title is applied through the main looper, after the answer is sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Chat", ((TextView) page.findViewById(com.yy.android.webapp.R.id.mxHybridNavBarTitle)).getText().toString());

        // Refresh is off until the page enables it; a started refresh also asks the page to refresh.
        YYWAContainerRefreshLayout refresh = page.findViewById(com.yy.android.webapp.R.id.mxwaRefresh);
        // Pull-to-refresh is off until the page enables it.
        assertTrue(!refresh.isEnabled());
        call("enablePullDownRefresh", "{}");
        call("startPullDownRefresh", "{}");
        // Starting a refresh also makes the container call the page's pullDownRefresh.
        await("\"func\":\"pullDownRefresh\"");
        assertTrue(refresh.isEnabled() && refresh.isRefreshing());
        call("stopPullDownRefresh", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping clears the refreshing state.
        assertTrue(!refresh.isRefreshing());

        call("insertChatBar", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        // The chat bar, hidden before, is now visible.
        assertEquals(View.VISIBLE, page.findViewById(com.yy.android.webapp.R.id.mxwaChatBar).getVisibility());

        // The page's sheet shows with the page's texts, and hides again; a page under it (paused and stopped, as the
        // system leaves it) keeps its own sheet hidden.
        InfiniteWebAppActivity under = open(page, AppManager.getHost() + "policy/privacy");
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(under);
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(under);
        View sheet = page.findViewById(com.yy.android.webapp.R.id.mxwaChatOverDialog);
        // The sheet's text and one enabled item.
        call("showPageSheet", "{\"alertText\":\"Chat over\",\"itemList\":[{\"title\":\"Next\",\"isEnable\":true,\"color\":\"#5959FC\",\"state\":1}]}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, sheet.getVisibility());
        // The paused page keeps its own sheet hidden.
        assertEquals(View.GONE, under.findViewById(com.yy.android.webapp.R.id.mxwaChatOverDialog).getVisibility());
        assertEquals("Chat over", ((TextView) sheet.findViewById(com.yy.android.webapp.R.id.chat_over_dialog_finish_tv)).getText().toString());
        assertEquals("Next", ((TextView) sheet.findViewById(com.yy.android.webapp.R.id.chat_over_dialog_next_tv)).getText().toString());
        call("hidePageSheet", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, sheet.getVisibility());

        // setDarkmodeStyle goes to MainActivity as an event; a style that is not a number is dropped.
        DarkModeSubscriber subscriber = new DarkModeSubscriber();
        EventBus.getDefault().register(subscriber);
        // A style that is not a number is dropped; the numeric one arrives as the string "2".
        call("setDarkmodeStyle", "{\"style\":\"dark\"}");
        call("setDarkmodeStyle", "{\"style\":2}");
        shadowOf(Looper.getMainLooper()).idle();
        EventBus.getDefault().unregister(subscriber);
        assertEquals(List.of("2"), subscriber.styles);
    }

    @Test
    public void storageKeepsRemovesAndClearsValues() throws InterruptedException {
        call("setStorage", "{\"key\":\"a\",\"data\":\"1\"}");
        call("setStorage", "{\"key\":\"b\",\"data\":\"2\"}");
        String info = call("getStorageInfo", "{}");
        // Two distinct keys give currentSize 2.
        assertTrue(info, info.contains("\"currentSize\":2"));
        call("removeStorage", "{\"key\":\"a\"}");
        // A removed key answers with an empty string, not an error.
        assertTrue(call("getStorage", "{\"key\":\"a\"}").contains("\"data\":{\"data\":\"\"}"));
        assertTrue(call("getStorage", "{\"key\":\"b\"}").contains("\"data\":{\"data\":\"2\"}"));
        call("clearStorage", "{}");
        assertTrue(call("getStorageInfo", "{}").contains("\"currentSize\":0"));
        // A call with no key is rejected with 400.
        assertTrue(call("setStorage", "{\"data\":\"no key\"}").contains("\"code\":400"));
    }

    @Test
    public void paymentAgreementIsStored() throws InterruptedException {
        assertTrue(call("setPaymentAgreement", "{\"agreementState\":1}").contains("\"code\":0"));
        assertTrue(call("getPaymentAgreement", "{}").contains("\"agreementState\":1"));
        // A state that is not a number is rejected with 400.
        assertTrue(call("setPaymentAgreement", "{\"agreementState\":\"yes\"}").contains("\"code\":400"));
    }

    @Test
    public void showModalAnswersWithTheTappedButton() throws InterruptedException {
        // Posted directly: the answer only comes after a button tap, so call would time out while
        // waiting for it.
        bridge.postMessage("{\"func\":\"showModal\",\"reqId\":\"m1\",\"params\":{\"title\":\"Leave?\",\"content\":\"Sure\",\"showCancel\":true,\"confirmText\":\"Yes\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Finds the button by its text in the dialog's view tree.
        click(dialog.getWindow().getDecorView(), "Yes");
        String answer = await("\"reqId\":\"m1\"");
        assertTrue(answer, answer.contains("\"confirm\":true"));

        // An empty item list is rejected.
        assertTrue(call("showActionSheet", "{\"itemList\":[]}").contains("\"code\":400"));
    }

    @Test
    public void anActionSheetItemWithoutAColourShowsAndAnswersItsTap() throws InterruptedException {
        // The item has only a title; the sheet still shows without a colour.
        bridge.postMessage("{\"func\":\"showActionSheet\",\"reqId\":\"a1\",\"params\":{\"itemList\":[{\"title\":\"Delete\"}]}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        click(sheet.getWindow().getDecorView(), "Delete");
        String answer = await("\"reqId\":\"a1\"");
        // tapIndex is the zero-based position of the tapped item.
        assertTrue(answer, answer.contains("\"tapIndex\":0"));
    }

    @Test
    public void chooseImageOpensTheAlbumOrAsksForTheSource() throws InterruptedException {
        // A count of 0 is rejected.
        assertTrue(call("chooseImage", "{\"sourceType\":[\"album\"],\"count\":0}").contains("\"code\":400"));

        // Two sources: a sheet to pick one; leaving it answers with no files.
        bridge.postMessage("{\"func\":\"chooseImage\",\"reqId\":\"c1\",\"params\":{\"sourceType\":[\"album\",\"camera\"],\"count\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Cancelling stands for leaving the sheet without a choice.
        sheet.cancel();
        assertTrue(await("\"reqId\":\"c1\"").contains("\"tempFiles\":[]"));

        // The album, with the media permission granted, opens PictureSelector's picker.
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        // PictureSelector drops a call within 600 ms of boot (its double-tap guard); a device is past that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The album is the only source, so no sheet is shown.
        bridge.postMessage("{\"func\":\"chooseImage\",\"reqId\":\"c2\",\"params\":{\"sourceType\":[\"album\"],\"count\":1}}");
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started from the page activity.
        Intent picker = shadowOf(page).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals("com.luck.picture.lib.basic.PictureSelectorSupporterActivity", picker.getComponent().getClassName());
    }

    @Test
    public void shareAnswersWithoutTheShareApps() throws InterruptedException {
        // Both share calls answer code 0 even though neither share app is installed.
        assertTrue(call("share_wechat", "{\"title\":\"t\",\"description\":\"d\",\"link\":\"https://x.example/\",\"scene\":0}").contains("\"code\":0"));
        assertTrue(call("share_qq", "{\"title\":\"t\",\"description\":\"d\",\"link\":\"https://x.example/\"}").contains("\"code\":0"));
    }

    public static class EmitSubscriber {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(YYWebAppEmitEvent event) {
            events.add(event.getParams().getEvent());
        }
    }

    @Test
    public void pushWindowOpensAPageAndEmitReachesTheApp() throws InterruptedException {
        String url = AppManager.getHost() + "policy/pay-privacy";
        // A URL is all pushWindow needs; it starts a new container.
        assertTrue(call("pushWindow", "{\"url\":\"" + url + "\",\"title\":\"Pay\"}").contains("\"code\":0"));
        Intent pushed = shadowOf(page).getNextStartedActivity();
        assertEquals(InfiniteWebAppActivity.class.getName(), pushed.getComponent().getClassName());
        // No url, so it is rejected.
        assertTrue(call("pushWindow", "{}").contains("\"code\":400"));

        EmitSubscriber subscriber = new EmitSubscriber();
        EventBus.getDefault().register(subscriber);
        call("emit", "{\"event\":\"web.createBot\"}");
        // An emit without an event is rejected and posts nothing.
        assertTrue(call("emit", "{}").contains("\"code\":400"));
        EventBus.getDefault().unregister(subscriber);
        // Only the valid emit reached the subscriber.
        assertEquals(List.of("web.createBot"), subscriber.events);
    }

    @Test
    public void popToByUrlPatternClosesThePagesAboveIt() throws InterruptedException {
        // The stack is page, then list, then top.
        InfiniteWebAppActivity list = open(page, AppManager.getHost() + "policy/pay-privacy");
        InfiniteWebAppActivity top = open(list, AppManager.getHost() + "policy/terms-of-service");
        // Calls now come from the top page.
        bridge = bridgeOf(top);
        // The pattern matches the list page's URL, policy/pay-privacy. The pages above it close;
        // the matched page and those below it stay.
        assertTrue(call("popTo", "{\"urlPattern\":\"pay-privacy\"}").contains("\"code\":0"));
        assertTrue(top.isFinishing());
        assertFalse(list.isFinishing() || page.isFinishing());
    }

    public static class PageEventSubscriber {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(YYWebRedDotMessageEvent event) {
            // Recorded as "badge index:count".
            events.add("badge " + event.getIndex() + ":" + event.getCount());
        }

        @Subscribe
        public void onEvent(VoiceCallIconClickWithJSBridgeBean event) {
            events.add("call " + event.getVoiceCallIconClickBeanDepressed().getBotName());
        }
    }

    @Test
    public void theOtherRegisteredHandlersAnswerAndCheckTheirParams() throws InterruptedException {
        // {func, params, what the page's answer holds}
        String[][] calls = {
                {"getAppAuthorizeSetting", "{}", "\"cameraAuthorized\":\"denied\""},
                {"getCacheSize", "{}", "\"size\":"},
                {"clearCache", "{}", "\"code\":0"},
                {"addPhoneCalendar", "{\"title\":\"Chat\",\"startTime\":1700000000}", "\"code\":0"},
                {"addPhoneCalendar", "{\"startTime\":1700000000}", "\"code\":400"},
                {"saveImageToPhotosAlbum", "{\"filePath\":\"/no/such.png\"}", "\"code\":400"},
                {"showToast", "{}", "\"code\":400"},
                {"showToast", "{\"title\":\"Saved\"}", "\"code\":0"},
                {"playVoice", "{}", "\"code\":400"},
                {"stopVoice", "{}", "\"code\":0"},
                {"getSystemInfo", "{}", "\"platform\":\"android\""},
                {"setClipboardData", "{}", "\"code\":400"},
                {"setClipboardData", "{\"data\":\"copied\"}", "\"code\":0"},
                {"getClipboardData", "{}", "\"data\":{\"data\":\"copied\"}"},
                {"setCookie", "{\"key\":\"k1\",\"value\":\"v1\"}", "\"code\":0"},
                {"getCookie", "{\"key\":\"k1\"}", "\"value\":\"v1\""},
                {"getCookie", "{}", "\"code\":400"},
                {"getAppInfo", "{}", "\"platform\":\"android\""},
                {"openBrowser", "{}", "\"code\":400"},
                {"openBrowser", "{\"url\":\"https://x.example/\"}", "\"code\":0"},
                {"showLoading", "{\"title\":\"Wait\"}", "\"code\":0"},
                {"hideLoading", "{}", "\"code\":0"},
                {"onWafResult", "{}", "\"code\":0"},
                {"track", "{}", "\"code\":400"},
                {"track", "{\"event\":\"page_view\"}", "\"code\":0"},
                {"uploadFile", "{}", "\"code\":400"},
                {"cropImage", "{}", "\"code\":500"},
                {"inviteGroupChatForShortUrl", "{}", "\"code\":400"},
                {"jumpToUser", "{}", "\"code\":0"},
                {"popTo", "{\"delta\":0}", "\"code\":400"},
                {"openBrowserWebview", "{\"url\":\"\"}", "\"code\":400"},
                {"hideNavigationBar", "{}", "\"code\":0"},
                {"loginTo", "{}", "\"code\":0"},
                {"lastLoginInfo", "{}", "\"code\":0"},
        };
        // The calls run in table order, each waited for, so the toast and the started activities
        // build up for the checks below. A failure names the call, its params and the answer.
        for (String[] c : calls) {
            String answer = call(c[0], c[1]);
            assertTrue(c[0] + c[1] + " -> " + answer, answer.contains(c[2]));
        }
        // The latest toast comes from the successful showToast; the one with no title was
        // rejected.
        assertEquals("Saved", ShadowToast.getTextOfLatestToast());
        assertEquals("https://x.example/", shadowOf(page).getNextStartedActivity().getDataString()); // the browser, latest first
        // The calendar's insert came from the earlier addPhoneCalendar call.
        assertEquals(Intent.ACTION_INSERT, shadowOf(page).getNextStartedActivity().getAction()); // the calendar

        // Handlers that answer with an effect only: the tab badge and the voice call go to MainActivity as events.
        PageEventSubscriber subscriber = new PageEventSubscriber();
        EventBus.getDefault().register(subscriber);
        // Posted directly: these two answer only by posting events, and the subscriber collects
        // them.
        bridge.postMessage("{\"func\":\"setTabBarAndApplicationBadge\",\"reqId\":\"e1\",\"params\":{\"countStr\":\"3\",\"indexStr\":\"1\"}}");
        bridge.postMessage("{\"func\":\"showPhoneCall\",\"reqId\":\"e2\",\"params\":{\"botName\":\"Ann\"}}");
        // Up to 100 rounds of 50 ms, until both events have arrived.
        for (int i = 0; i < 100 && subscriber.events.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        EventBus.getDefault().unregister(subscriber);
        // Both events in posting order: index 1 with count 3, then the bot's name.
        assertEquals(List.of("badge 1:3", "call Ann"), subscriber.events);
    }

    @Test
    public void uploadAnswersWithTheFileUrl() throws Exception {
        File photo = new File(page.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 40 by 20 PNG written to the page's cache as the file to upload.
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // uploadFile reaches the backend stand-in (ChooseImage's own uploadFile branch does not take it).
        String uploaded = call("uploadFile", "{\"filePath\":\"" + photo.getPath() + "\"}");
        // The answer holds the uploaded file's URL, under /files/.
        assertTrue(uploaded, uploaded.contains("\"url\":\"") && uploaded.contains("/files/"));
    }

    @Test
    public void speechCallsSetTheLocaleAndPlayTheCachedAudio() throws Exception {
        // Empty content is rejected.
        assertTrue(call("startSpeechTextSynthesizer", "{\"content\":\"\"}").contains("\"code\":400"));
        // An empty locale is rejected.
        assertTrue(call("setContentLocale", "{\"locale\":\"\",\"recognizerSourceKey\":\"QCloud\",\"synthesizerSourceKey\":\"x\"}").contains("\"code\":400"));

        // The rest answer with their effect only: the speech backend and locale, the audio played and stopped.
        bridge.postMessage("{\"func\":\"setContentLocale\",\"reqId\":\"s1\",\"params\":{\"locale\":\"en-US\",\"recognizerSourceKey\":\"Microsoft\",\"synthesizerSourceKey\":\"x\"}}");
        Utils.init((Application) ApplicationProvider.getApplicationContext()); // utilcode's provider does this at a device's start
        // The call below names this file as a/b.mp3, under the cache's speech_synthesis folder.
        File audio = new File(page.getCacheDir(), "speech_synthesis/a/b.mp3");
        audio.getParentFile().mkdirs();
        // An empty file is enough, because the shadow player gets the file's duration from the
        // media info registered next.
        new FileOutputStream(audio).close();
        // Registered for this exact path, with a 1000 ms duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(1000, 0));
        bridge.postMessage("{\"func\":\"startSpeechSynthesizer\",\"reqId\":\"s2\",\"params\":{\"autoPlay\":true,\"content\":\"Hi\",\"file\":\"a/b.mp3\"}}");
        shadowOf(Looper.getMainLooper()).idle();
        // setContentLocale wrote these static fields.
        assertEquals("en-US", MicroSpeechManage.speechLocale);
        assertEquals("Microsoft", RecordButton.recognizerSourceKeyType);
        MicroSpeechManage.speechLocale = "zh-CN"; // the defaults again, for other tests in this JVM
        TcSpeechManage.speechLocale = "16k_zh";
        RecordButton.recognizerSourceKeyType = "QCloud";
        Field shared = MicroSynthesisManage.class.getDeclaredField("mediaPlayer");
        shared.setAccessible(true);
        // The shared player is a static field, read by reflection.
        MediaPlayer player = (MediaPlayer) shared.get(null);
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(player).getState());
        bridge.postMessage("{\"func\":\"stopSpeechSynthesizer\",\"reqId\":\"s3\",\"params\":{}}");
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping resets the player to IDLE.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(player).getState());
    }

    @Test
    public void theChatBarsTextReachesThePage() throws InterruptedException {
        // The chat bar has to be inserted before it has a text field to type into.
        call("insertChatBar", "{}");
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) page.findViewById(com.yy.android.webapp.R.id.barEditText)).setText("hello");
        page.findViewById(com.yy.android.webapp.R.id.textSend).performClick();
        // The send button passes the typed text to the page as an onChatBarSendText request.
        String sent = await("\"func\":\"onChatBarSendText\"");
        assertTrue(sent, sent.contains("\"type\":\"request\"") && sent.contains("\"content\":\"hello\""));
    }
}
