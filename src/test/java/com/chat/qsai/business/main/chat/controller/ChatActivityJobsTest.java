/*
 * Robolectric tests that open a bot's chat the way a page link does and then follow its side
 * features against a test backend: settings, back-track, the voice call, the microphone prompts,
 * hold-to-talk and saving a photo. setUp logs in a user whose phone number comes from the test's
 * name, creates a bot owned by that user and sets the preference that makes every bot's chat
 * native. openChat pushes a launch URL through the global hybrid launcher, uses next to catch the
 * ChatActivity intent, opens it with the Screens rule and waits until the history fetch stops.
 * Each test then follows the intents the chat starts to the next screen and opens it the same way.
 * One test checks the chat's EventBus index entry against the annotations on its methods.
 */
package com.chat.qsai.business.main.chat.controller;

import static com.chat.qsai.business.main.chat.controller.GroupChatTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.chat.qsai.BackendCalls;
import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.YYWebAppMainEventBusIndex;
import com.chat.qsai.business.main.model.BackTrackChatItemDataBean;
import com.chat.qsai.business.main.model.ChatMsgEntity;
import com.chat.qsai.business.main.view.BackTrackChatActivity;
import com.chat.qsai.business.main.view.ChatSettingActivity;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.PermissionTipsDialog;
import com.chat.qsai.business.main.view.PhotoPreviewAndSaveActivity;
import com.chat.qsai.business.main.view.VoiceCallActivity;
import com.chat.qsai.business.main.view.VoiceCallTest;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonObject;
import com.yy.android.library.kit.util.FastClickJudge;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.container.ui.CommunicationActivity;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;
import com.yy.android.webapp.jsbridge.YYJSBridge;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.SubscriberMethod;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * What a bot's chat, opened from a page the way the app opens it, does beyond its answers: settings, back-track, the
 * voice call, hold-to-talk and photos; and the subscriber methods its EventBus index entry names.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class, shadows = VoiceCallTest.ShadowAttachedWebView.class)
public class ChatActivityJobsTest {
    /**
     * Client id sent with every backend call: login, postJson and post.
     */
    private static final String CID = "chat-jobs-test";
    /**
     * The running test's method name, hashed in setUp to give each test its own user.
     */
    @Rule
    public TestName name = new TestName();
    @Rule
    public final Screens screens = new Screens();
    /**
     * The application context; tests grant permissions through its shadow.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Authorization value from the login response, sent with each http call.
     */
    private String token;
    /**
     * Id of the bot created in setUp; launch URLs are built from it and expected query values are
     * compared with it.
     */
    private long botId;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Robolectric's clock restarts with each test; the double-click guard keeps the last click across them.
        Field lastClick = FastClickJudge.class.getDeclaredField("LAST_CLICK");
        // The field is read reflectively; setAccessible lets the read go through whatever the
        // field's visibility is.
        lastClick.setAccessible(true);
        ((Map<?, ?>) lastClick.get(null)).clear();
        // The phone number is "139" plus eight digits: the absolute hash of the test name mod
        // 100000000, zero-padded, so a hash of 12345 logs in as 13900012345. Each test gets a
        // stable user of its own.
        JsonObject user = BackendCalls.login("139" + String.format("%08d", Math.abs(name.getMethodName().hashCode()) % 100000000), CID);
        token = user.get("authorization").getAsString();
        // The bot is created after login because it needs the user's uid as owner; being the
        // user's own bot is what later shows the settings' delete option.
        botId = http("__test/bot", "{\"name\":\"Echo\",\"desc\":\"Repeats\",\"ownerUid\":" + user.get("uid").getAsLong() + "}")
                .getAsJsonObject("body").get("id").getAsLong();
        // Every bot's chat is native (not only those the server lists).
        Pref.getNonClear().putBooleanValue("useNativeChatPage", true);
    }

    @After
    public void close() {
        // Clears the speech file path set by the hold-to-talk test, so no later test reads it.
        System.clearProperty("aai.speech");
    }

    /**
     * POSTs JSON to the test backend with this test's token and client id and returns the parsed
     * reply.
     */
    private JsonObject http(String path, String json) {
        return BackendCalls.postJson(path, json, token, CID);
    }

    /** The next activity of that class the given one starts (some start from other threads). */
    private static Intent next(Activity from, Class<?> type) throws InterruptedException {
        // Up to 1000 passes. Each pass runs pending main-thread work, then takes the next intent
        // the activity started. Intents for other classes are consumed and dropped.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent started = shadowOf(from).getNextStartedActivity();
            if (started != null && started.getComponent() != null && started.getComponent().getClassName().equals(type.getName())) {
                return started;
            }
            // Sleeps 20 ms only when nothing was started, so a queue of other intents drains
            // without delay. The whole wait is about 20 s when nothing arrives.
            if (started == null) Thread.sleep(20);
        }
        throw new AssertionError(type.getSimpleName() + " was not started");
    }

    /** The bot's chat from a page's link (host/book/id?botName&sessionType=1...), its history loaded. */
    private ChatActivity openChat(Activity from, String query) throws InterruptedException {
        // The launcher, not this test, chooses the activity for the URL. next waits for the
        // ChatActivity it starts from 'from'. The method returns only after the up-fetch of the
        // history has stopped.
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        // The query is appended as is, so it must start with "&". For example, bot 42 with
        // "&inputType=voice" gives host + "book/42?botName=Echo&sessionType=1&inputType=voice".
        params.setUrl(AppManager.getHost() + "book/" + botId + "?botName=Echo&sessionType=1" + query);
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);
        ChatActivity chat = screens.open(ChatActivity.class, next(from, ChatActivity.class));
        await(() -> !chat.chatAdapter.getUpFetchModule().isUpFetching());
        return chat;
    }

    private ChatActivity openChat(String query) throws InterruptedException {
        // Launches from a plain Activity opened through the Screens rule.
        return openChat(screens.open(Activity.class, null), query);
    }

    /**
     * The adapter's last row; it throws if the chat is empty.
     */
    private static ChatMsgEntity last(ChatActivity chat) {
        return chat.chatAdapter.getData().get(chat.chatAdapter.getData().size() - 1);
    }

    @Test
    public void everySubscriberMethodTheIndexListsIsChatActivitysOwn() throws ReflectiveOperationException {
        // Built from the index, each method is looked up by name and event type (EventBusException when absent).
        SubscriberMethod[] methods = new YYWebAppMainEventBusIndex().getSubscriberInfo(ChatActivity.class).getSubscriberMethods();
        // The count is pinned. Adding or removing a subscriber in ChatActivity fails this test
        // until the number matches.
        assertEquals(45, methods.length);
        for (SubscriberMethod m : methods) {
            // For each entry, the index's recorded thread mode and sticky flag must equal the
            // method's own @Subscribe values.
            Method method = (Method) field(m, "method");
            Subscribe subscribe = method.getAnnotation(Subscribe.class);
            assertNotNull(method.toString(), subscribe);
            assertEquals(method.toString(), field(m, "threadMode"), subscribe.threadMode());
            assertEquals(method.toString(), field(m, "sticky"), subscribe.sticky());
        }
    }

    /**
     * Reads a private field of SubscriberMethod by name.
     */
    private static Object field(SubscriberMethod m, String name) throws ReflectiveOperationException {
        Field f = SubscriberMethod.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(m);
    }

    @Test
    public void navItemOpensTheSettingsOfTheChatsBot() throws Exception {
        ChatActivity chat = openChat("");
        RecyclerView icons = ((YYWADefaultContainerNavBar) chat.findViewById(R.id.navBar)).navBarIconListView();
        // A RecyclerView creates its child views only when measured and laid out; without this,
        // getChildAt(0) is null.
        icons.measure(0, 0);
        icons.layout(0, 0, 400, 100);
        assertTrue(icons.getChildAt(0).findViewById(com.yy.android.webapp.R.id.nav_bar_icon_item_tv).performClick());
        Intent settings = next(chat, ChatSettingActivity.class);
        Uri url = Uri.parse(settings.getStringExtra("_url"));
        // The history endpoint reports the session the settings URL must carry.
        String sessionId = http("controller/qiushi/chat/history", "{\"botId\":" + botId + "}")
                .getAsJsonObject("body").getAsJsonObject("botInfo").get("sessionId").getAsString();
        assertEquals(String.valueOf(botId), url.getQueryParameter("botId"));
        assertEquals(sessionId, url.getQueryParameter("sessionId"));
        // The bot's info loaded: it is the user's own bot, which they may delete.
        ChatSettingActivity a = screens.open(ChatSettingActivity.class, settings);
        await(() -> a.findViewById(R.id.delete_bot_tv).getVisibility() == View.VISIBLE);
    }

    @Test
    public void backTrackOpensWithTheChatsLastRounds() throws Exception {
        // Four questions are sent before the chat opens, so the loaded history has four
        // question-and-answer pairs.
        for (String q : new String[]{"one", "two", "three", "four"}) {
            BackendCalls.post("controller/qiushi/chat/message/send", "{\"botId\":" + botId + ",\"content\":\"" + q + "\"}", token, CID);
        }
        ChatActivity chat = openChat("");
        // 4 rounds × 2 rows = 8.
        assertEquals(8, chat.chatAdapter.getData().size());
        assertTrue(chat.findViewById(R.id.back_track_rl).performClick());
        Intent backTrack = next(chat, BackTrackChatActivity.class);
        @SuppressWarnings("unchecked")
        List<BackTrackChatItemDataBean> rounds = (List<BackTrackChatItemDataBean>) backTrack
                .getBundleExtra("backTrackChatItemListBundle").getSerializable("backTrackChatItemList");
        // As many rounds as a back-track may withdraw (3 unless the game says): question and answer.
        assertEquals(3, rounds.size());
        // The rounds are the last three pairs, rows 2 to 7. Round r's question is row 2+2r and its
        // answer is row 3+2r. Round 0 is rows 2 and 3, the "two" pair; the "one" pair in rows 0
        // and 1 is left out.
        for (int r = 0; r < 3; r++) {
            assertEquals(chat.chatAdapter.getData().get(2 + 2 * r).messageId, rounds.get(r).userChatMsgEntity.messageId);
            assertEquals(chat.chatAdapter.getData().get(3 + 2 * r).messageId, rounds.get(r).botChatMsgEntity.messageId);
        }
        assertEquals("two", rounds.get(0).userChatMsgEntity.content);
        assertEquals(botId, backTrack.getLongExtra("botId", 0));
        BackTrackChatActivity a = screens.open(BackTrackChatActivity.class, backTrack);
        assertEquals("最多回溯3轮对话", ((TextView) a.findViewById(R.id.tip_tv)).getText().toString());
        assertEquals(3, ((RecyclerView) a.findViewById(R.id.back_track_rv)).getAdapter().getItemCount());
    }

    @Test
    public void phoneIconOpensTheVoiceCallWhoseHangUpShowsInTheChat() throws Exception {
        // The bot supports dialog, so the chat bar shows the phone icon.
        http("__test/botInfo?botId=" + botId, "{\"supportDialog\":true}");
        // The microphone is granted up front, so the call starts without a permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Every media source reports 1000 ms duration and no preparation delay, so the greeting
        // audio can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The chat is launched from MainActivity because the call screen is started from it, as
        // next(main, ...) below expects.
        MainActivity main = screens.open(MainActivity.class, null);
        ChatActivity chat = openChat(main, "");
        View phone = chat.findViewById(com.yy.android.webapp.R.id.chat_bar_phone_call_tv);
        assertEquals(View.VISIBLE, phone.getVisibility());
        assertTrue(phone.performClick());
        // The bot's voice conversation page; it asks for the call screen with its call's data.
        Intent conversation = next(chat, CommunicationActivity.class);
        String url = ((YYHybridLaunchParams) conversation.getSerializableExtra("launchParams")).getUrl();
        assertTrue(url, url.startsWith(AppManager.getHost() + "book/" + botId + "?") && url.endsWith("&pageType=CommunicationActivity"));
        CommunicationActivity page = screens.open(CommunicationActivity.class, conversation);
        // The page's WebView exposes the bridge under "YYJSBridge"; posting a showPhoneCall
        // message to it acts as the page's own call.
        YYJSBridge bridge = (YYJSBridge) shadowOf((WebView) page.findViewById(com.yy.android.webapp.R.id.mxwaWebView)).getJavascriptInterface("YYJSBridge");
        bridge.postMessage("{\"func\":\"showPhoneCall\",\"reqId\":\"1\",\"params\":{\"botName\":\"Echo\","
                + "\"greetingAudioUrl\":\"https://cdn.test/hello.mp3\",\"greetingAudioText\":\"Hello there\"}}");
        VoiceCallActivity<?> call = screens.open(VoiceCallActivity.class, next(main, VoiceCallActivity.class));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(call.findViewById(R.id.pop_voice_call_sure_btn).performClick());
        TextView time = call.findViewById(R.id.voice_call_activity_time_tv);
        // A plain string comparison works because the timer's text is zero-padded mm:ss of fixed
        // width, so "00:03" ≥ "00:02".
        await(() -> "00:02".compareTo(String.valueOf(time.getText())) <= 0);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        assertTrue(call.findViewById(R.id.voice_call_activity_switch_iv).performClick());
        assertTrue(call.isFinishing());
        // The chat shows the call and how long it lasted.
        ChatMsgEntity shown = last(chat);
        // The chat's last row is the call: audio, senderType 1, and costTime of at least 2,
        // matching the timer's 00:02.
        assertTrue(shown.isAudio && shown.senderType == 1 && shown.costTime >= 2);
        await(() -> GroupChatTest.shows(chat.findViewById(R.id.rv), "通话时长", true));
    }

    @Test
    public void phoneIconWithTheMicrophoneDeniedOffersTheSettings() throws Exception {
        http("__test/botInfo?botId=" + botId, "{\"supportDialog\":true}");
        // The system's microphone group, which PermissionX's dialog lists (Robolectric's package manager has none).
        PermissionGroupInfo microphone = new PermissionGroupInfo();
        microphone.name = Manifest.permission_group.MICROPHONE;
        microphone.labelRes = Resources.getSystem().getIdentifier("permgrouplab_microphone", "string", "android");
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(microphone);
        ChatActivity chat = openChat("");
        assertTrue(chat.findViewById(com.yy.android.webapp.R.id.chat_bar_phone_call_tv).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        // Every permission the chat asked for is answered as denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        // A new int array holds zeros, which is PERMISSION_GRANTED, so it has to be filled with
        // PERMISSION_DENIED.
        int[] denied = new int[asked.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Hands the result to the activity as the system would deliver it.
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        shadowOf(Looper.getMainLooper()).idle();
        // PermissionX's own dialog, which leads to the app's settings.
        assertTrue(GroupChatTest.shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "需要麦克风权限，请在设置中开启", true));
        // Its cancel brings the chat's own notice; a chat recreated by the system (a rotation) does not bring it back without its buttons' callback.
        assertTrue(click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(chat.getSupportFragmentManager().findFragmentByTag("ThreeButtonDialogFragment"));
        // After recreate, the new instance is found among the resumed activities; it must differ
        // from the old one.
        chat.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        ChatActivity recreated = null;
        for (Activity a : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED)) {
            if (a instanceof ChatActivity) recreated = (ChatActivity) a;
        }
        assertTrue(recreated != null && recreated != chat);
        assertNull(recreated.getSupportFragmentManager().findFragmentByTag("ThreeButtonDialogFragment"));
    }

    /** Taps the first view under v that shows this text. */
    private static boolean click(View v, String text) {
        // Depth-first search: the first shown TextView whose text equals the given one is clicked
        // and its click result returned. The method returns false when nothing matches.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void holdToTalkAsksForTheMicrophoneThenRecordsAQuestion() throws Exception {
        // inputType=voice opens the chat with the hold-to-talk button instead of the text field.
        ChatActivity chat = openChat("&inputType=voice");
        View hold = chat.findViewById(com.yy.android.webapp.R.id.audioRecordButton);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // A press and release without the microphone brings up the tips dialog, not a recording.
        press(hold, MotionEvent.ACTION_DOWN);
        press(hold, MotionEvent.ACTION_UP);
        // Without the microphone: the reason first, then the system's question.
        PermissionTipsDialog tips = null;
        for (Fragment f : chat.getSupportFragmentManager().getFragments()) {
            if (f instanceof PermissionTipsDialog) tips = (PermissionTipsDialog) f;
        }
        assertNotNull(tips);
        assertTrue(tips.getDialog().findViewById(R.id.permission_dialog_agree_btn).performClick());
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest asked = shadowOf(chat).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.RECORD_AUDIO));
        // The permission is granted on the shadow as well, so later permission checks pass.
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        // All zeros means each requested permission is PERMISSION_GRANTED.
        int[] granted = new int[asked.requestedPermissions.length];
        chat.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Held down while the user speaks; let go, what was said is asked and answered.
        File speech = File.createTempFile("speech", ".txt");
        Files.write(speech.toPath(), "what is new\n".getBytes(StandardCharsets.UTF_8));
        // The property points at a file holding the words to be recognised; close clears it after
        // the test.
        System.setProperty("aai.speech", speech.getPath());
        press(hold, MotionEvent.ACTION_DOWN);
        TextView heard = ShadowDialog.getLatestDialog()
                .findViewById(com.yy.android.webapp.R.id.tv_audio_content);
        await(() -> heard.getText().toString().contains("what is new"));
        press(hold, MotionEvent.ACTION_UP);
        // Two rows, the spoken question and its answer, with the answer's first part at status 0.
        await(() -> chat.chatAdapter.getData().size() == 2 && last(chat).allAnswers != null
                && last(chat).allAnswers.get(0).msgStatus == 0);
        ChatMsgEntity question = chat.chatAdapter.getData().get(0);
        assertEquals("what is new", question.content);
        assertTrue(question.isAudio);
    }

    private static void press(View v, int action) {
        // Builds a touch at the current uptime at point (10, 10), dispatches it, then runs the
        // main looper so the handlers' posted work happens.
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void photoInAnAnswerOpensFullScreenAndIsSaved() throws Exception {
        String photo = AppManager.getHost() + "files/photo.png";
        // A stored answer carrying one image, so the chat's first row holds it in its photo list.
        http("__test/chatMessage?botId=" + botId, "{\"senderType\":23,\"content\":\"\",\"images\":[\"" + photo + "\"],"
                + "\"compositeImageTask\":{\"taskId\":7,\"taskStatus\":0}}");
        ChatActivity chat = openChat("");
        RecyclerView rows = chat.findViewById(R.id.rv);
        // Both lists are laid out so their rows and photo views exist before clicking.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 2000);
        RecyclerView photos = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.photo_rv);
        photos.measure(0, 0);
        photos.layout(0, 0, 1000, 1000);
        assertTrue(photos.getChildAt(0).performClick());
        Intent preview = next(chat, PhotoPreviewAndSaveActivity.class);
        assertEquals(List.of(photo), preview.getStringArrayListExtra("imageList"));

        // Granted beforehand so saving goes ahead without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        PhotoPreviewAndSaveActivity full = screens.open(PhotoPreviewAndSaveActivity.class, preview);
        // The long press shows the save option that the next click uses.
        assertTrue(full.findViewById(R.id.photo_iv).performLongClick());
        assertTrue(full.findViewById(R.id.save_photo_tv).performClick());
        DownloadManager downloads = (DownloadManager) full.getSystemService(Context.DOWNLOAD_SERVICE);
        // Saving enqueues exactly one request with the system download manager.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("图片已保存系统相册", ShadowToast.getTextOfLatestToast());
    }
}
