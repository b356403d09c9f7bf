/*
 * Drives the bot chat-settings, chat-background, back-track and photo-save screens under
 * Robolectric, using the inherited login, http and post helpers to set up and check the server
 * side. Before each test the class registers itself on the default EventBus, and its subscriber
 * methods turn each received event into a short string in events. Assertions can then check what
 * the screens broadcast to the chat page alongside what the server stored. botWithChat creates an
 * owned bot with one exchange, openSettings builds the settings screen for it and waits until it
 * has loaded, and botInfo reads the bot's stored flags back. Each test logs in with its own phone
 * number.
 */
package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.controller.ChatActivity;
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean;
import com.chat.qsai.business.main.model.BackTrackChatItemDataBean;
import com.chat.qsai.business.main.model.MiniChatMsgEntity;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.foundation.config.AppManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yy.android.core.urd.common.UrdUriRequest;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;
import com.yy.android.webapp.jsbridge.basefunchandler.BackTrackCallBackChatPageEventBean;
import com.yy.android.webapp.jsbridge.basefunchandler.ChatSettingCallBackChatPageEventBean;
import com.yy.android.webapp.jsbridge.basefunchandler.CollectBotBean;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Bot chat settings, chat background and photo save, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatSettingsTest extends SettingsTestSupport {
    /**
     * Received events as strings in arrival order; JUnit builds a new instance for each test
     * method, so the list starts empty in every test.
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Keeps the callback's func string as is; the tests look for values such as "closeBgMusic",
     * "resetChat" and "exit" here.
     */
    @Subscribe
    public void on(ChatSettingCallBackChatPageEventBean e) {
        events.add(e.getFunc());
    }

    /**
     * Stored as "collect true" or "collect false"; the pin-and-collect test waits for the first
     * form.
     */
    @Subscribe
    public void on(CollectBotBean e) {
        events.add("collect " + e.isCollect());
    }

    /**
     * Back-track callbacks land as their func string, for example "BackTrackSuccess".
     */
    @Subscribe
    public void on(BackTrackCallBackChatPageEventBean e) {
        events.add(e.getFunc());
    }

    /**
     * Formatted as "background <type> <url>" with single spaces, because the background test
     * strips the exact prefix "background 3 " to recover the URL.
     */
    @Subscribe
    public void on(ChatBackgroundEventBean e) {
        events.add("background " + e.backgroundType + " " + e.imgUrl);
    }

    /**
     * Registration happens before any screen is built in a test, so events posted while a screen
     * sets up are caught too.
     */
    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    /**
     * The default EventBus is shared by the whole process, so without unregistering, an earlier
     * test's instance would keep collecting later tests' events.
     */
    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** A bot of the logged-in user and their chat with it (one exchange); {botId, sessionId}. */
    private long[] botWithChat() {
        // The test endpoint is called without a token; ownerUid ties the bot to the logged-in
        // user, which is what lets the delete flow succeed later.
        long botId = http("__test/bot", "{\"name\":\"Mine\",\"ownerUid\":" + uid + "}", null).getAsJsonObject("body").get("id").getAsLong();
        // One sent message produces the user's record and the bot's reply, hence the expected
        // history size of 2.
        post("controller/qiushi/chat/message/send", "{\"botId\":" + botId + ",\"content\":\"hello\"}", token);
        JsonObject history = http("controller/qiushi/chat/history", "{\"botId\":" + botId + "}", token).getAsJsonObject("body");
        assertEquals(2, history.getAsJsonArray("chatRecords").size());
        // The session id is not part of the bot creation answer; it is read from the history's
        // botInfo.
        return new long[]{botId, history.getAsJsonObject("botInfo").get("sessionId").getAsLong()};
    }

    /**
     * The screen is started from an _url the way a route would open it; the wait ends once the
     * delete entry shows, which the tests treat as the point where the screen has filled in from
     * the server.
     */
    private ChatSettingActivity openSettings(long botId, long sessionId) throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ChatSettingActivity.class)
                .putExtra("_url", AppManager.getHost() + "chat/setting?botId=" + botId + "&sessionId=" + sessionId + "&versionType=prod&sessionType=1");
        ChatSettingActivity a = Robolectric.buildActivity(ChatSettingActivity.class, i).setup().get();
        await(() -> a.findViewById(R.id.delete_bot_tv).getVisibility() == View.VISIBLE);
        return a;
    }

    /**
     * botId goes as a JSON number and sessionId as a JSON string.
     */
    private JsonObject botInfo(long botId, long sessionId) {
        return http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + botId + ",\"sessionId\":\"" + sessionId + "\"}", token)
                .getAsJsonObject("body");
    }

    /**
     * Runs the whole settings flow while a chat screen is open. It checks the switches against
     * stored values, toggles pin, collect and music, then resets the chat (history and open chat
     * both empty) and deletes the bot (both screens finish and info answers 404).
     */
    @Test
    public void botSettingsPinCollectMusicResetAndDeleteAndTheChatFollows() throws Exception {
        login("13800000201");
        long[] ids = botWithChat();
        Intent chatIntent = new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class)
                .putExtra("_url", "/book/" + ids[0] + "?botName=Mine&sessionType=1");
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, chatIntent).setup().get();
        // The chat has to show both records first, so the later wait for an empty adapter proves
        // the reset reached it.
        await(() -> chat.chatAdapter.getData().size() == 2);
        // Music is switched on through the API before settings opens, so the music switch must
        // start on while collect starts off.
        http("gw/ai-agent-center/bot/music/operate", "{\"botId\":" + ids[0] + ",\"sessionType\":\"1\",\"open\":true}", token);
        ChatSettingActivity a = openSettings(ids[0], ids[1]);
        // the switches show the bot's stored settings
        assertTrue(((CustomSwitchButtonTwo) a.findViewById(R.id.background_music_setting_sc)).getSwitchState());
        assertFalse(((CustomSwitchButtonTwo) a.findViewById(R.id.collect_bot_sc)).getSwitchState());
        click(a.findViewById(R.id.top_chat_sc));
        click(a.findViewById(R.id.collect_bot_sc));
        click(a.findViewById(R.id.background_music_setting_sc));
        // The three taps send separate requests that finish asynchronously, so one await covers
        // both events and the server's isTop before the other two flags are read.
        await(() -> events.contains("collect true") && events.contains("closeBgMusic") && botInfo(ids[0], ids[1]).get("isTop").getAsBoolean());
        assertTrue(botInfo(ids[0], ids[1]).get("isCollect").getAsBoolean());
        assertFalse(botInfo(ids[0], ids[1]).get("openBgMusic").getAsBoolean());

        click(a.findViewById(R.id.reset_chat_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.reset_bot_chat_dialog_delete_tv));
        // Confirming the reset finishes the settings screen; the open chat clears afterwards,
        // which the await below waits for.
        await(a::isFinishing);
        assertTrue(events.contains("resetChat"));
        assertEquals(0, http("controller/qiushi/chat/history", "{\"botId\":" + ids[0] + "}", token)
                .getAsJsonObject("body").getAsJsonArray("chatRecords").size());
        await(() -> chat.chatAdapter.getData().isEmpty());

        ChatSettingActivity again = openSettings(ids[0], ids[1]);
        click(again.findViewById(R.id.delete_bot_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_bot_dialog_delete_tv));
        await(again::isFinishing);
        assertTrue(events.contains("exit"));
        // Deleting the bot also finishes the chat screen that was opened earlier in this test.
        assertTrue(chat.isFinishing());
        assertEquals(404, http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + ids[0] + "}", token).get("code").getAsInt());
    }

    /**
     * Checks two guards. The server refuses with 403 to delete a bot of another user. With
     * login_uid set to 0, a switch tap opens OneKeyLoginActivity and changes neither the switch
     * nor the stored flag.
     */
    @Test
    public void loggedOutSwitchesSendToLoginAndOthersBotsCanNotBeDeleted() throws Exception {
        login("13800000202");
        long[] ids = botWithChat();
        // Created without ownerUid, so this bot does not belong to the logged-in user.
        long othersBot = http("__test/bot", "{\"name\":\"Theirs\"}", null).getAsJsonObject("body").get("id").getAsLong();
        assertEquals(403, http("gw/chatbot-center/qiushi/bot/delete", "{\"botId\":\"" + othersBot + "\"}", token).get("code").getAsInt());
        ChatSettingActivity a = openSettings(ids[0], ids[1]);
        // The uid is cleared only after the screen has loaded while logged in; the token stays, so
        // only the app's own login check is affected.
        com.chat.qsai.foundation.util.Pref.getNonClear().putLongValue("login_uid", 0);
        click(a.findViewById(R.id.collect_bot_sc));
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((CustomSwitchButtonTwo) a.findViewById(R.id.collect_bot_sc)).getSwitchState());
        assertFalse(botInfo(ids[0], ids[1]).get("isCollect").getAsBoolean());
    }

    /**
     * Uploads a picked image as a custom background, views it full screen, saves it from the nav
     * bar, and checks the event, the stored bgShowType and URL, and the chat's background once it
     * resumes.
     */
    @Test
    public void customBackgroundIsUploadedSavedAndSentToTheChat() throws Exception {
        login("13800000203");
        long botId = botWithChat()[0];
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class,
                new Intent(ApplicationProvider.getApplicationContext(), ChatActivity.class).putExtra("_url", "/book/" + botId + "?sessionType=1")).setup();
        await(() -> chat.get().chatAdapter.getData().size() == 2);
        // Before any custom background is set, the chat's background mask is hidden; after resume
        // it must be visible.
        assertEquals(View.GONE, chat.get().findViewById(R.id.chat_activity_bg_mask).getVisibility());
        // Pausing leaves the chat behind the background screen; resuming it later is when the test
        // expects the new background to appear.
        chat.pause();
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), SetChatBackgroundActivity.class)
                .putExtra("botId", String.valueOf(botId)).putExtra("backgroundType", 1);
        SetChatBackgroundActivity a = Robolectric.buildActivity(SetChatBackgroundActivity.class, i).setup().get();
        // The test relies on this tap having set the picker's result listener in
        // SelectorProviders, which it then calls directly instead of running the picker.
        click(a.findViewById(R.id.set_chat_background_custom_cl));
        // A small temporary file is enough here, since only its upload and the returned URL are
        // checked.
        File picked = File.createTempFile("chat-bg", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        // what the picker hands back once the user chose the image
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(media));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        await(() -> a.findViewById(R.id.set_chat_background_custom_iv).getVisibility() == View.VISIBLE);
        // the uploaded image opens full screen (route /botAvatar); a tap closes it
        click(a.findViewById(R.id.set_chat_background_custom_iv));
        Intent big = shadowOf(a).getNextStartedActivity();
        assertEquals(BotAvatarActivity.class.getName(), big.getComponent().getClassName());
        // The first imageList entry is the uploaded file's URL, which lives under the host's
        // files/ path.
        String uploaded = big.getStringArrayListExtra("imageList").get(0);
        assertTrue(uploaded.startsWith(AppManager.getHost() + "files/"));
        BotAvatarActivity avatar = Robolectric.buildActivity(BotAvatarActivity.class, big).setup().get();
        click(avatar.findViewById(R.id.bot_avatar_activity_iv));
        assertTrue(avatar.isFinishing());

        // The nav bar's icon list has no children until it is measured and laid out by hand, so
        // getChildAt(0) would otherwise be null.
        RecyclerView icons = ((YYWADefaultContainerNavBar) a.findViewById(R.id.chatBackgroundNavBar)).navBarIconListView();
        icons.measure(0, 0);
        icons.layout(0, 0, 400, 100);
        click(icons.getChildAt(0).findViewById(com.yy.android.webapp.R.id.nav_bar_icon_item_tv));
        await(a::isFinishing);
        // orElseThrow fails the test if no type-3 background event was posted; the substring
        // leaves just the URL.
        String url = events.stream().filter(e -> e.startsWith("background 3 ")).findFirst().orElseThrow()
                .substring("background 3 ".length());
        assertEquals(uploaded, url);
        JsonObject info = http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + botId + "}", token).getAsJsonObject("body");
        assertEquals(3, info.get("bgShowType").getAsInt());
        assertEquals(url, info.get("chatBgImg").getAsString());
        // back in the chat, it shows the new background
        chat.resume();
        ImageView bg = chat.get().findViewById(R.id.chat_activity_bg);
        // The image loads asynchronously after resume, so the test waits for a drawable instead of
        // checking at once.
        await(() -> bg.getDrawable() != null);
        assertEquals(View.VISIBLE, chat.get().findViewById(R.id.chat_activity_bg_mask).getVisibility());
    }

    /**
     * Copies only messageId, content and senderType; a record missing any of them makes
     * JsonObject.get return null and the test fail with a NullPointerException.
     */
    private static MiniChatMsgEntity mini(JsonObject record) {
        MiniChatMsgEntity m = new MiniChatMsgEntity();
        m.messageId = record.get("messageId").getAsString();
        m.content = record.get("content").getAsString();
        m.senderType = record.get("senderType").getAsInt();
        return m;
    }

    /** Back-track as the route /backTrackChat opens it: the chat's rounds (question and answer) in a bundle. */
    private BackTrackChatActivity openBackTrack(long botId, long sessionId) throws Exception {
        JsonArray records = http("controller/qiushi/chat/history", "{\"botId\":" + botId + "}", token).getAsJsonObject("body").getAsJsonArray("chatRecords");
        ArrayList<BackTrackChatItemDataBean> rounds = new ArrayList<>();
        // Pairs records in order as (user, bot): with 4 records this gives rounds (0,1) and (2,3),
        // and with 3 records the unpaired last one is dropped because r + 1 < size fails.
        for (int r = 0; r + 1 < records.size(); r += 2) {
            BackTrackChatItemDataBean round = new BackTrackChatItemDataBean();
            round.userChatMsgEntity = mini(records.get(r).getAsJsonObject());
            round.botChatMsgEntity = mini(records.get(r + 1).getAsJsonObject());
            rounds.add(round);
        }
        Bundle list = new Bundle();
        list.putSerializable("backTrackChatItemList", rounds);
        Bundle extras = new Bundle();
        extras.putLong("botId", botId);
        extras.putString("sessionId", String.valueOf(sessionId));
        extras.putString("sessionType", "3");
        extras.putBundle("backTrackChatItemListBundle", list);
        Application app = ApplicationProvider.getApplicationContext();
        // Starting through the router and then taking the application's next started intent means
        // the activity receives exactly the intent and extras the route built.
        new UrdUriRequest(app, "/backTrackChat").putExtras(extras).start();
        BackTrackChatActivity a = Robolectric.buildActivity(BackTrackChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Both the count view's visibility and non-empty text are awaited, since the card count
        // arrives from the server after setup.
        await(() -> a.findViewById(R.id.back_track_need_count_tv).getVisibility() == View.VISIBLE
                && ((TextView) a.findViewById(R.id.back_track_need_count_tv)).getText().length() > 0);
        return a;
    }

    /**
     * With one card, choosing the second round and using the card withdraws it, leaving the first
     * exchange. A second back-track screen then shows zero cards, and its get-card entry opens the
     * supply dialog with two offers.
     */
    @Test
    public void backTrackWithACardWithdrawsTheChosenRoundsAndWithNoneOffersTheSupplyDialog() throws Exception {
        login("13800000204");
        long[] ids = botWithChat();
        // A second message makes four records, so openBackTrack builds two rounds.
        post("controller/qiushi/chat/message/send", "{\"botId\":" + ids[0] + ",\"content\":\"again\"}", token);
        // one card, as a watched ad gives it
        http("gw/ai-agent-center/userGameChapter/obtainPropsByAdV2", "{\"propsId\":2,\"wordGameId\":" + ids[0] + "}", token);
        BackTrackChatActivity a = openBackTrack(ids[0], ids[1]);
        assertEquals("1", ((TextView) a.findViewById(R.id.back_track_card_count_tv)).getText().toString());
        assertEquals(View.VISIBLE, a.findViewById(R.id.use_back_track_card_ll).getVisibility());
        RecyclerView rows = a.findViewById(R.id.back_track_rv);
        rows.measure(0, 0);
        // A tall layout makes both rounds bind view holders; adapter position 1 is the second
        // round.
        rows.layout(0, 0, 1080, 4000);
        click(rows.findViewHolderForAdapterPosition(1).itemView);
        click(a.findViewById(R.id.use_back_track_card_ll));
        await(a::isFinishing);
        assertTrue(events.contains("BackTrackSuccess"));
        JsonArray left = http("controller/qiushi/chat/history", "{\"botId\":" + ids[0] + "}", token).getAsJsonObject("body").getAsJsonArray("chatRecords");
        // Only the first exchange remains, so the withdrawn round's two records, the "again"
        // message and its reply, are gone.
        assertEquals(2, left.size());
        assertEquals("hello", left.get(0).getAsJsonObject().get("content").getAsString());

        // The card was spent by the first use, so this screen shows a count of "0".
        BackTrackChatActivity none = openBackTrack(ids[0], ids[1]);
        assertEquals("0", ((TextView) none.findViewById(R.id.back_track_card_count_tv)).getText().toString());
        click(none.findViewById(R.id.get_back_track_card_ll));
        AlertDialog supply = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(supply.isShowing());
        assertEquals("拥有回溯卡：0", ((TextView) supply.findViewById(R.id.has_count_tv)).getText().toString());
        assertEquals(2, ((RecyclerView) supply.findViewById(R.id.supply_rv)).getAdapter().getItemCount());
    }

    /**
     * The first save tap, made without permission, enqueues no download. After READ_MEDIA_IMAGES
     * is granted, a second tap enqueues one download of the image URL into Pictures, shows the
     * saved toast and hides the save entry.
     */
    @Test
    public void photoIsSavedToPicturesOnlyWithPermission() {
        String url = AppManager.getHost() + "files/photo.png";
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), PhotoPreviewAndSaveActivity.class)
                .putExtra("index", 0).putStringArrayListExtra("imageList", new ArrayList<>(List.of(url)));
        PhotoPreviewAndSaveActivity a = Robolectric.buildActivity(PhotoPreviewAndSaveActivity.class, i).setup().get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        // A long press on the photo is what reveals the save entry.
        assertTrue(a.findViewById(R.id.photo_iv).performLongClick());
        assertEquals(View.VISIBLE, a.findViewById(R.id.save_photo_tv).getVisibility());
        click(a.findViewById(R.id.save_photo_tv));
        assertEquals(0, downloads.getRequestCount());

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(a.findViewById(R.id.save_photo_tv));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request enqueued = null;
        // The shadow hands out requests only by id and the enqueued id is not known, so ids 0 to
        // 99 are scanned and the loop stops at the first one that returns a request.
        for (long id = 0; enqueued == null && id < 100; id++) enqueued = downloads.getRequest(id);
        ShadowDownloadManager.ShadowRequest req = shadowOf(enqueued);
        assertEquals(url, req.getUri().toString());
        assertTrue(req.getDestination().getPath().contains(Environment.DIRECTORY_PICTURES));
        assertEquals("图片已保存系统相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.save_photo_tv).getVisibility());
    }
}
