package com.chat.qsai.business.main.chat.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chat.qsai.BackendCalls;
import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.chat.utils.MediaPlayerManager;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.android.webapp.YYWebApp;
import com.yy.android.webapp.container.YYHybridLaunchParams;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebAppAudioResultEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * A group chat opened from a /book/ link through the app's launcher, against the backend stand-in; the
 * bots' answers arrive over IM.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class GroupChatTest {
    @Rule
    public final Screens screens = new Screens();

    private String token;
    private ActivityController<? extends Activity> controller;

    static JsonObject http(String path, String json, String token) {
        return BackendCalls.postJson(path, json, token, "group-test");
    }

    /** Logs a new phone number in over HTTP and keeps the login as the app does. */
    private JsonObject login(String phone) {
        JsonObject user = BackendCalls.login(phone, "group-test");
        token = user.get("authorization").getAsString();
        return user;
    }

    /** A group of the two bots the stand-in starts with, made over HTTP. */
    private long groupOfHelperAndStoryteller() {
        StringBuilder ids = new StringBuilder();
        for (JsonElement b : http("controller/qiushi/bot/discover", "{}", token).getAsJsonObject("body").getAsJsonObject("modules")
                .getAsJsonObject("hotBot").getAsJsonArray("bots")) {
            String name = b.getAsJsonObject().get("name").getAsString();
            if (name.equals("Helper") || name.equals("Storyteller")) {
                ids.append(ids.length() == 0 ? "" : ",").append(b.getAsJsonObject().get("id").getAsLong());
            }
        }
        return http("gw/chatbot-center/qiushi/chat/group/create", "{\"botIds\":[" + ids + "]}", token)
                .getAsJsonObject("body").get("groupId").getAsLong();
    }

    /** The group's /book/ link through the app's launcher, as a page or a link opens it. */
    @SuppressWarnings("unchecked")
    private Activity openGroup(long groupId) throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        YYHybridLaunchParams params = new YYHybridLaunchParams();
        params.setUrl(AppManager.getHost() + "book/" + groupId + "?botName=群聊&sessionType=2");
        YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().pushWindow(from, params);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals("com.chat.qsai.business.main.chat.controller.GroupChatActivity", started.getComponent().getClassName());
        controller = Robolectric.buildActivity((Class<Activity>) Class.forName(started.getComponent().getClassName()), started).setup();
        Activity a = controller.get();
        await(() -> a.findViewById(R.id.chat_group_bot_rv).getVisibility() == View.VISIBLE);
        return a;
    }

    @After
    public void close() {
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Runs the main looper, its clock along with real time (the list's refresh is delayed), until done. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 3000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** True when a shown TextView under v has exactly this text (or starts with it, for prefix). */
    static boolean shows(View v, String s, boolean prefix) {
        if (v instanceof TextView && v.isShown()) {
            String t = ((TextView) v).getText().toString();
            if (prefix ? t.startsWith(s) : t.equals(s)) return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (shows(((ViewGroup) v).getChildAt(i), s, prefix)) return true;
        }
        return false;
    }

    /** True when a shown TextView under v holds part of full, typed so far past start. */
    static boolean showsPart(View v, String full, String start) {
        if (v instanceof TextView && v.isShown()) {
            String t = ((TextView) v).getText().toString();
            if (t.length() > start.length() && t.length() < full.length() && full.startsWith(t)) return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (showsPart(((ViewGroup) v).getChildAt(i), full, start)) return true;
        }
        return false;
    }

    private static void send(Activity a, String text) {
        ((TextView) a.findViewById(R.id.barEditText)).setText(text);
        a.findViewById(R.id.textSend).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesGetTheirBotsAnswersOverImAndANoticeShows() throws Exception {
        login("13800000201");
        long group = groupOfHelperAndStoryteller();
        Activity a = openGroup(group);
        ViewGroup list = a.findViewById(R.id.rv);

        // A message, then a tap on the first bot of the strip: that bot answers it over IM, typed out (seen part-way, then whole).
        send(a, "hello group");
        await(() -> shows(list, "hello group", false));
        ((RecyclerView) a.findViewById(R.id.chat_group_bot_rv)).getChildAt(0).performClick();
        String answer = "Helper heard \"hello group\" (2 words, 11 characters). puorg olleh is how it reads backwards.";
        boolean[] partly = {false};
        await(() -> (partly[0] |= showsPart(list, answer, "Helper heard")) & shows(list, answer, false));
        assertTrue("typed out", partly[0]);

        // A second message @-mentioning the other bot: that bot answers it.
        send(a, "@Storyteller tell a **story**");
        await(() -> shows(list, "Storyteller heard", true));

        // A notice the owner publishes shows as its row; the answer still being typed shows whole at once, its markdown
        // rendered.
        http("__test/group/tip", "{\"sessionId\":" + group + ",\"event\":\"publish-notice\",\"content\":\"Meet at nine\"}", null);
        await(() -> shows(list, "Meet at nine", true));
        await(() -> bold(list, "yrots"));

        // The owner renames the group: the stand-in's tip shows as a tip row.
        http("gw/chatbot-center/qiushi/chat/group/name/update", "{\"sessionId\":" + group + ",\"newGroupName\":\"Book club\"}", token);
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View tip = list.getChildAt(i).findViewById(R.id.chat_activity_group_tip_tv);
                if (tip != null && shows(tip, "群主修改群名称为\"Book club\"", false)) return true;
            }
            return false;
        });
    }

    /** True when a shown TextView under v has this word in bold, as markdown renders **word**. */
    static boolean bold(View v, String word) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText() instanceof Spanned) {
            Spanned t = (Spanned) ((TextView) v).getText();
            int at = t.toString().indexOf(word);
            if (at >= 0 && t.getSpans(at, at + word.length(), StyleSpan.class).length > 0) return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (bold(((ViewGroup) v).getChildAt(i), word)) return true;
        }
        return false;
    }

    /** The first shown view under v with this id, or null. */
    static View shown(View v, int id) {
        if (v.getId() == id && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = shown(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * A bot's answer fails over IM and is retried from its error row; the new answer is then regenerated from its
     * change arrow and arrives over IM as a second page.
     */
    @Test
    public void aFailedAnswerIsRetriedAndAnAnswerRegenerated() throws Exception {
        login("13800000203");
        long group = groupOfHelperAndStoryteller();
        Activity a = openGroup(group);
        View list = a.findViewById(R.id.rv);
        send(a, "hello group");
        http("__test/group/botError", "{\"sessionId\":" + group + "}", null);
        ((RecyclerView) a.findViewById(R.id.chat_group_bot_rv)).getChildAt(0).performClick();
        await(() -> shown(list, R.id.error_chat_item_content_middle_tv) != null);
        shown(list, R.id.error_chat_item_content_middle_tv).performClick();
        await(() -> shows(list, "Helper heard \"hello group\" (2 words, 11 characters). puorg olleh is how it reads backwards.", false)
                && shown(list, R.id.right_arrow) != null);
        // The regenerate arrow draws as the icon font's glyph, not as the escape the code sets.
        assertEquals("\ue741", ((TextView) shown(list, R.id.right_arrow)).getText().toString());
        shown(list, R.id.right_arrow).performClick();
        await(() -> shows(list, "Helper, take 2: \"hello group\" has 2 words; in capitals it is HELLO GROUP.", false));
        assertNotNull("back to the first answer", shown(list, R.id.left_arrow));
    }

    /** A bot's name in its answer opens its card: collect is kept on the server, and "chat" opens its own chat. */
    @Test
    public void aBotMembersCardCollectsAndOpensItsChat() throws Exception {
        login("13800000204");
        long group = groupOfHelperAndStoryteller();
        Activity a = openGroup(group);
        View list = a.findViewById(R.id.rv);
        send(a, "@Helper hi");
        await(() -> shows(list, "Helper heard", true));
        View name = shown(list, R.id.tv_chat_bot_name);
        assertEquals("Helper", ((TextView) name).getText().toString());
        name.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        android.app.Dialog card = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Helper", ((TextView) card.findViewById(R.id.bot_name_tv)).getText().toString());

        TextView collect = card.findViewById(R.id.collect_bot_tv);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        await(() -> collect.getText().toString().equals("已收藏"));
        String botId = null;
        for (JsonElement m : http("gw/chatbot-center/qiushi/chat/group/info", "{\"sessionId\":" + group + "}", token)
                .getAsJsonObject("body").getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("memberName").getAsString().equals("Helper")) botId = m.getAsJsonObject().get("memberId").getAsString();
        }
        assertTrue(http("gw/chatbot-center/qiushi/chat/group/member", "{\"sessionId\":" + group + ",\"memberType\":\"bot\",\"memberId\":" + botId + "}", token)
                .getAsJsonObject("body").get("isCollect").getAsBoolean());

        card.findViewById(R.id.chat_to_bot_tv).performClick();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getStringExtra("_url"), chat.getStringExtra("_url").startsWith("/book/" + botId + "?") && chat.getStringExtra("_url").contains("sessionType=1"));
        assertTrue(a.isFinishing());

        // The chat opens before the group chat is destroyed behind it; its answers' voices still play.
        ChatActivity opened = screens.open(ChatActivity.class, chat);
        controller.pause().stop().destroy();
        controller = null;
        await(() -> !opened.chatAdapter.getUpFetchModule().isUpFetching());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        YYWebAppAudioResultEvent spoken = new YYWebAppAudioResultEvent();
        spoken.setFunName("onChatBarSendText");
        spoken.setType("audio");
        spoken.setContent("hello there");
        EventBus.getDefault().post(spoken);
        await(() -> shown(opened.findViewById(R.id.rv), R.id.audio_layout) != null);
        shown(opened.findViewById(R.id.rv), R.id.audio_layout).performClick();
        await(() -> MediaPlayerManager.getInstance().getStatus() == MediaPlayerManager.STATUS_PLAYING);
    }

    /** The stand-in answers a bot tap with the overload code: the screen offers the way home. */
    @Test
    public void anOverloadedServerSendsTheUserHome() throws Exception {
        login("13800000202");
        Activity a = openGroup(groupOfHelperAndStoryteller());
        http("__test/fault", "{\"path\":\"controller/qiushi/chat/message/send/im\",\"code\":193000700,\"message\":\"busy\"}", null);
        ((RecyclerView) a.findViewById(R.id.chat_group_bot_rv)).getChildAt(0).performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.go_home_sure_tv).performClick();
        assertEquals("com.chat.qsai.business.main.view.MainActivity", shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    /** A user joins by the owner's invitation: the chat they open shows the join tip with their name. */
    @Test
    public void aJoinerSeesTheJoinTipWithTheirName() throws Exception {
        String owner = login("13800000205").get("nickname").getAsString();
        long group = groupOfHelperAndStoryteller();
        long ownerUid = Pref.getNonClear().getLongValue("login_uid");
        String joiner = login("13800000206").get("nickname").getAsString();
        http("gw/chatbot-center/qiushi/chat/group/join", "{\"sessionId\":" + group + ",\"inviterUid\":" + ownerUid + "}", token);
        View list = openGroup(group).findViewById(R.id.rv);
        await(() -> shown(list, R.id.chat_activity_group_tip_tv) != null);
        assertEquals("\"" + owner + "\"邀请了\"" + joiner + "\"加入了群聊",
                ((TextView) shown(list, R.id.chat_activity_group_tip_tv)).getText().toString());
    }
}
