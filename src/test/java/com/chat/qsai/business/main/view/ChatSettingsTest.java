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
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.model.ChatBackgroundEventBean;
import com.chat.qsai.business.main.utils.CustomSwitchButtonTwo;
import com.chat.qsai.foundation.config.AppManager;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.yy.android.webapp.container.ui.components.YYWADefaultContainerNavBar;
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
    private final List<Object> events = new ArrayList<>();

    @Subscribe
    public void on(ChatSettingCallBackChatPageEventBean e) {
        events.add(e.getFunc());
    }

    @Subscribe
    public void on(CollectBotBean e) {
        events.add("collect " + e.isCollect());
    }

    @Subscribe
    public void on(ChatBackgroundEventBean e) {
        events.add("background " + e.backgroundType + " " + e.imgUrl);
    }

    @Before
    public void listen() {
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** A bot of the logged-in user and their chat with it (one exchange); {botId, sessionId}. */
    private long[] botWithChat() {
        long botId = http("__test/bot", "{\"name\":\"Mine\",\"ownerUid\":" + uid + "}", null).getAsJsonObject("body").get("id").getAsLong();
        post("controller/qiushi/chat/message/send", "{\"botId\":" + botId + ",\"content\":\"hello\"}", token);
        JsonObject history = http("controller/qiushi/chat/history", "{\"botId\":" + botId + "}", token).getAsJsonObject("body");
        assertEquals(2, history.getAsJsonArray("chatRecords").size());
        return new long[]{botId, history.getAsJsonObject("botInfo").get("sessionId").getAsLong()};
    }

    private ChatSettingActivity openSettings(long botId, long sessionId) throws Exception {
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), ChatSettingActivity.class)
                .putExtra("_url", AppManager.getHost() + "chat/setting?botId=" + botId + "&sessionId=" + sessionId + "&versionType=prod&sessionType=1");
        ChatSettingActivity a = Robolectric.buildActivity(ChatSettingActivity.class, i).setup().get();
        await(() -> a.findViewById(R.id.delete_bot_tv).getVisibility() == View.VISIBLE);
        return a;
    }

    private JsonObject botInfo(long botId, long sessionId) {
        return http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + botId + ",\"sessionId\":\"" + sessionId + "\"}", token)
                .getAsJsonObject("body");
    }

    @Test
    public void botSettingsPinCollectResetAndDelete() throws Exception {
        login("13800000201");
        long[] ids = botWithChat();
        ChatSettingActivity a = openSettings(ids[0], ids[1]);
        click(a.findViewById(R.id.top_chat_sc));
        click(a.findViewById(R.id.collect_bot_sc));
        await(() -> events.contains("collect true") && botInfo(ids[0], ids[1]).get("isTop").getAsBoolean());
        assertTrue(botInfo(ids[0], ids[1]).get("isCollect").getAsBoolean());

        click(a.findViewById(R.id.reset_chat_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.reset_bot_chat_dialog_delete_tv));
        await(a::isFinishing);
        assertTrue(events.contains("resetChat"));
        assertEquals(0, http("controller/qiushi/chat/history", "{\"botId\":" + ids[0] + "}", token)
                .getAsJsonObject("body").getAsJsonArray("chatRecords").size());

        ChatSettingActivity again = openSettings(ids[0], ids[1]);
        click(again.findViewById(R.id.delete_bot_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.delete_bot_dialog_delete_tv));
        await(again::isFinishing);
        assertTrue(events.contains("exit"));
        assertEquals(404, http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + ids[0] + "}", token).get("code").getAsInt());
    }

    @Test
    public void loggedOutSwitchesSendToLoginAndOthersBotsCanNotBeDeleted() throws Exception {
        login("13800000202");
        long[] ids = botWithChat();
        long othersBot = http("__test/bot", "{\"name\":\"Theirs\"}", null).getAsJsonObject("body").get("id").getAsLong();
        assertEquals(403, http("gw/chatbot-center/qiushi/bot/delete", "{\"botId\":\"" + othersBot + "\"}", token).get("code").getAsInt());
        ChatSettingActivity a = openSettings(ids[0], ids[1]);
        com.chat.qsai.foundation.util.Pref.getNonClear().putLongValue("login_uid", 0);
        click(a.findViewById(R.id.collect_bot_sc));
        assertEquals(OneKeyLoginActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertFalse(((CustomSwitchButtonTwo) a.findViewById(R.id.collect_bot_sc)).getSwitchState());
        assertFalse(botInfo(ids[0], ids[1]).get("isCollect").getAsBoolean());
    }

    @Test
    public void customBackgroundIsUploadedSavedAndSentToTheChat() throws Exception {
        login("13800000203");
        long botId = botWithChat()[0];
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), SetChatBackgroundActivity.class)
                .putExtra("botId", String.valueOf(botId)).putExtra("backgroundType", 1);
        SetChatBackgroundActivity a = Robolectric.buildActivity(SetChatBackgroundActivity.class, i).setup().get();
        click(a.findViewById(R.id.set_chat_background_custom_cl));
        File picked = File.createTempFile("chat-bg", ".png");
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setRealPath(picked.getAbsolutePath());
        // what the picker hands back once the user chose the image
        ArrayList<LocalMedia> chosen = new ArrayList<>(List.of(media));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(chosen);
        await(() -> a.findViewById(R.id.set_chat_background_custom_iv).getVisibility() == View.VISIBLE);

        RecyclerView icons = ((YYWADefaultContainerNavBar) a.findViewById(R.id.chatBackgroundNavBar)).navBarIconListView();
        icons.measure(0, 0);
        icons.layout(0, 0, 400, 100);
        click(icons.getChildAt(0).findViewById(com.yy.android.webapp.R.id.nav_bar_icon_item_tv));
        await(a::isFinishing);
        String url = (String) events.stream().filter(e -> ((String) e).startsWith("background 3 ")).findFirst().orElseThrow()
                .toString().substring("background 3 ".length());
        assertTrue(url.startsWith(AppManager.getHost() + "files/"));
        JsonObject info = http("gw/chatbot-center/qiushi/bot/base/info", "{\"botId\":" + botId + "}", token).getAsJsonObject("body");
        assertEquals(3, info.get("bgShowType").getAsInt());
        assertEquals(url, info.get("chatBgImg").getAsString());
    }

    @Test
    public void photoIsSavedToPicturesOnlyWithPermission() {
        String url = AppManager.getHost() + "files/photo.png";
        Intent i = new Intent(ApplicationProvider.getApplicationContext(), PhotoPreviewAndSaveActivity.class)
                .putExtra("index", 0).putStringArrayListExtra("imageList", new ArrayList<>(List.of(url)));
        PhotoPreviewAndSaveActivity a = Robolectric.buildActivity(PhotoPreviewAndSaveActivity.class, i).setup().get();
        ShadowDownloadManager downloads = shadowOf((DownloadManager) a.getSystemService(Context.DOWNLOAD_SERVICE));
        assertTrue(a.findViewById(R.id.photo_iv).performLongClick());
        assertEquals(View.VISIBLE, a.findViewById(R.id.save_photo_tv).getVisibility());
        click(a.findViewById(R.id.save_photo_tv));
        assertEquals(0, downloads.getRequestCount());

        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        click(a.findViewById(R.id.save_photo_tv));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request enqueued = null;
        for (long id = 0; enqueued == null && id < 100; id++) enqueued = downloads.getRequest(id);
        ShadowDownloadManager.ShadowRequest req = shadowOf(enqueued);
        assertEquals(url, req.getUri().toString());
        assertTrue(req.getDestination().getPath().contains(Environment.DIRECTORY_PICTURES));
        assertEquals("图片已保存系统相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, a.findViewById(R.id.save_photo_tv).getVisibility());
    }
}
