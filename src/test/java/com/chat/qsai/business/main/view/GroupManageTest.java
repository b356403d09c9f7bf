/*
 * Exercises group creation and the group settings screens under Robolectric, logging in over HTTP
 * through BackendCalls and checking the server's group info after each UI step. Static helpers
 * step the main looper by hand. await polls a condition, click spaces clicks one second apart, and
 * row finds a list row by its name text. next builds the activity a screen just started and
 * remembers its intent in lastStarted, and returnResult uses that intent to hand the finished
 * screen's result back. setUp empties the app's click guard map because it keeps entries across
 * tests.
 */
package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.BackendCalls;
import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.yy.android.library.kit.util.FastClickJudge;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Making a group, and managing one from its settings screen, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class, qualifiers = "w411dp-h2000dp")
public class GroupManageTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * Authorization of the latest login, sent by the helpers; login overwrites it, and the
     * leave-and-disband test sets it back to the owner's by hand.
     */
    private String token;
    /**
     * Static and shared between next() and returnResult(): receiveResult uses this intent to
     * identify which start request the result answers.
     */
    private static Intent lastStarted;
    @Before
    public void setUp() throws Exception {
        // Robolectric's clock restarts with each test; the app's double-click guard keeps the last click across them.
        Field last = FastClickJudge.class.getDeclaredField("LAST_CLICK");
        last.setAccessible(true);
        ((Map<?, ?>) last.get(null)).clear();
    }

    static JsonObject http(String path, String json, String token) {
        return BackendCalls.postJson(path, json, token, "group-manage-test");
    }

    /** Logs a new phone number in over HTTP and keeps the login as the app does; answers the token. */
    private String login(String phone) {
        // The token is the authorization field of the login answer; it is kept for later calls as
        // well as returned.
        token = BackendCalls.login(phone, "group-manage-test").get("authorization").getAsString();
        return token;
    }

    /**
     * Searches only the hotBot module of the discover answer and returns the first exact name
     * match; an absent name fails the test with an AssertionError naming the bot.
     */
    private long botId(String name) {
        for (JsonElement b : http("controller/qiushi/bot/discover", "{}", token).getAsJsonObject("body").getAsJsonObject("modules")
                .getAsJsonObject("hotBot").getAsJsonArray("bots")) {
            if (b.getAsJsonObject().get("name").getAsString().equals(name)) return b.getAsJsonObject().get("id").getAsLong();
        }
        throw new AssertionError("no bot " + name);
    }

    private JsonObject info(long group) {
        return http("gw/chatbot-center/qiushi/chat/group/info?sessionId=" + group, "{}", token).getAsJsonObject("body");
    }

    /**
     * Keeps only members whose memberType is "bot", in the order the server lists them, which the
     * tests compare against ordered lists.
     */
    private List<String> botNames(long group) {
        List<String> names = new ArrayList<>();
        for (JsonElement m : info(group).getAsJsonArray("members")) {
            if (m.getAsJsonObject().get("memberType").getAsString().equals("bot")) names.add(m.getAsJsonObject().get("memberName").getAsString());
        }
        return names;
    }

    /**
     * Each of up to 1000 rounds sleeps 10 ms of real time so background network work can finish,
     * then runs 10 ms of main-looper time for posted callbacks. That gives about ten seconds
     * before the final assert reports "timed out".
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Idling a second of looper time first keeps consecutive clicks apart so the double-click
     * guard does not drop them. performClick is true only when a listener handled the click, and
     * the idle afterwards runs whatever the click posted.
     */
    static void click(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The row of a list whose name view shows the name. */
    static View row(Activity a, int listId, String name) {
        RecyclerView list = a.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.item_bot_name_tv);
            if (t != null && t.getText().toString().equals(name)) return list.getChildAt(i);
        }
        return null;
    }

    /** The screen the activity started, built as the system would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, String className) throws Exception {
        // The cast is unchecked because the class is loaded from its name; the assertions fail the
        // test if nothing was started or a different screen was.
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(className, started.getComponent().getClassName());
        lastStarted = started;
        return Robolectric.buildActivity((Class<T>) Class.forName(className), started).setup().get();
    }

    /** The result the last screen built by next() finished with, handed back to the one that started it. */
    static void returnResult(Activity from, Activity to) {
        // The screen must already be finishing; its result code and data are delivered to the
        // starting screen through the intent saved in lastStarted.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(lastStarted, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /**
     * Picking Helper and Storyteller and tapping create finishes the screen and starts the group
     * chat with a /book/<id> URL; the id in it must name a group holding both bots.
     */
    @Test
    public void twoPickedBotsMakeAGroupThatOpensItsChat() throws Exception {
        login("13800000301");
        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        // The Storyteller row showing is taken as the sign that the bot list has loaded.
        await(() -> row(create, R.id.rv_group_chat_bot, "Storyteller") != null);
        click(row(create, R.id.rv_group_chat_bot, "Helper"));
        click(row(create, R.id.rv_group_chat_bot, "Storyteller"));
        click(create.findViewById(R.id.tv_add_group_chat));

        await(create::isFinishing);
        Intent chat = shadowOf(create).getNextStartedActivity();
        assertEquals("com.chat.qsai.business.main.chat.controller.GroupChatActivity", chat.getComponent().getClassName());
        String url = chat.getStringExtra("_url");
        assertTrue(url, url.matches("/book/\\d+\\?botName=群聊&sessionType=2"));
        // The regex keeps the first run of digits, so "/book/57?botName=..." yields 57, the
        // group's session id.
        assertEquals(List.of("Helper", "Storyteller"), botNames(Long.parseLong(url.replaceAll("\\D*(\\d+).*", "$1"))));
    }

    /**
     * Typing "story" must show Storyteller and hide Helper, and a query matching no bot must show
     * the empty-result layout.
     */
    @Test
    public void aSearchFindsABotByAWordOfItsNameAndAnEmptyOneSaysSo() throws Exception {
        login("13800000302");
        CreateGroupChatActivity create = Robolectric.buildActivity(CreateGroupChatActivity.class).setup().get();
        await(() -> row(create, R.id.rv_group_chat_bot, "Helper") != null);
        EditText search = create.findViewById(R.id.et_search);
        search.setText("story");
        await(() -> row(create, R.id.rv_group_chat_bot, "Storyteller") != null && row(create, R.id.rv_group_chat_bot, "Helper") == null);
        search.setText("no such bot");
        await(() -> create.findViewById(R.id.search_empty_layout).getVisibility() == View.VISIBLE);
    }

    /**
     * Adds Poet through the "+" entry, removes Helper through the manage entry, renames the group
     * and returns the result to settings, then changes the user's own nickname in the group. Each
     * step is checked against the server's group info.
     */
    @Test
    public void settingsAddAndRemoveBotsAndRenameTheGroupAndMe() throws Exception {
        login("13800000303");
        // Creates a third bot so the add screen has one more to offer.
        http("__test/bot", "{\"name\":\"Poet\",\"desc\":\"Writes short poems.\"}", null);
        long group = http("gw/chatbot-center/qiushi/chat/group/create", "{\"botIds\":[" + botId("Helper") + "," + botId("Storyteller") + "]}", token)
                .getAsJsonObject("body").get("groupId").getAsLong();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GroupChatSettingActivity.class).putExtra("sessionId", group);
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open).setup().get();
        RecyclerView strip = settings.findViewById(R.id.group_chat_bot_rv);
        // Three members, then the "+" entry and the manage entry.
        await(() -> strip.getChildCount() == 5);

        // Index 3 is the "+" entry that follows the three members.
        click(strip.getChildAt(3));
        CreateGroupChatActivity add = next(settings, CreateGroupChatActivity.class.getName());
        await(() -> row(add, R.id.rv_group_chat_bot, "Poet") != null);
        click(row(add, R.id.rv_group_chat_bot, "Poet"));
        click(add.findViewById(R.id.tv_add_group_chat));
        await(add::isFinishing);
        assertEquals(List.of("Helper", "Storyteller", "Poet"), botNames(group));

        // A freshly built screen is read after the add; with four members the strip holds six
        // children, so index 5 is the manage entry.
        settings = Robolectric.buildActivity(GroupChatSettingActivity.class, open).setup().get();
        RecyclerView reopenedStrip = settings.findViewById(R.id.group_chat_bot_rv);
        await(() -> reopenedStrip.getChildCount() == 6);
        click(reopenedStrip.getChildAt(5));
        GroupChatMemberManageActivity manage = next(settings, GroupChatMemberManageActivity.class.getName());
        click(row(manage, R.id.group_chat_manage_bot_rv, "Helper"));
        click(manage.findViewById(R.id.user_fragment_nickname_iv));
        await(manage::isFinishing);
        assertEquals(List.of("Storyteller", "Poet"), botNames(group));

        click(settings.findViewById(R.id.group_chat_name_tv));
        GroupNicknameChangeActivity rename = next(settings, GroupNicknameChangeActivity.class.getName());
        ((EditText) rename.findViewById(R.id.change_activity_nickname_et)).setText("Night owls");
        click(rename.findViewById(R.id.nickname_change_activity_sure_btn));
        // The server is checked for the new name before the screen finishes, so the rename itself
        // is verified and not only the result handed back.
        await(() -> "Night owls".equals(info(group).get("groupName").getAsString()));
        await(rename::isFinishing);
        // The settings screen only shows the new group name after this result reaches it.
        returnResult(rename, settings);
        assertEquals("Night owls", ((TextView) settings.findViewById(R.id.group_chat_name_status_tv)).getText().toString());

        click(settings.findViewById(R.id.me_group_chat_name_tv));
        NicknameChangeActivity nick = next(settings, NicknameChangeActivity.class.getName());
        ((EditText) nick.findViewById(R.id.change_activity_nickname_et)).setText("Owl");
        click(nick.findViewById(R.id.nickname_change_activity_sure_btn));
        await(() -> "Owl".equals(info(group).get("myNickName").getAsString()));
    }

    /**
     * The owner creates a group and a second user joins it with the owner as inviter. The member's
     * settings button leaves the group, dropping userCount to 1. Back as the owner, the same
     * button disbands it and the history shows groupStatus -1.
     */
    @Test
    public void aMemberLeavesAndTheOwnerDisbands() throws Exception {
        String owner = login("13800000304");
        long group = http("gw/chatbot-center/qiushi/chat/group/create", "{\"botIds\":[" + botId("Helper") + "]}", token)
                .getAsJsonObject("body").get("groupId").getAsLong();
        // Read right after the owner's login, before the second login overwrites the stored uid.
        long ownerUid = Pref.getNonClear().getLongValue("login_uid");
        login("13800000305");
        assertEquals(0, http("gw/chatbot-center/qiushi/chat/group/join", "{\"sessionId\":" + group + ",\"inviterUid\":" + ownerUid + "}", token)
                .get("code").getAsInt());

        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GroupChatSettingActivity.class).putExtra("sessionId", group);
        GroupChatSettingActivity member = Robolectric.buildActivity(GroupChatSettingActivity.class, open).setup().get();
        // The button's label changes once the screen knows the user's role, so waiting for the
        // member-side label ensures the tap below means leaving.
        await(() -> "退出群聊".contentEquals(((TextView) member.findViewById(R.id.exit_group_chat_tv)).getText()));
        click(member.findViewById(R.id.exit_group_chat_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.group_chat_exit_dialog_confirm_tv));
        await(member::isFinishing);
        assertEquals(1, http("gw/chatbot-center/qiushi/chat/group/info?sessionId=" + group, "{}", owner).getAsJsonObject("body")
                .get("userCount").getAsInt());

        token = owner;
        // Restores the owner's uid and authorization in the prefs the app reads, so the next
        // screen acts as the owner.
        Pref.getNonClear().putLongValue("login_uid", ownerUid);
        Pref.getNonClear().putStringValue("login_authorization", owner);
        GroupChatSettingActivity own = Robolectric.buildActivity(GroupChatSettingActivity.class, open).setup().get();
        await(() -> "解散群聊".contentEquals(((TextView) own.findViewById(R.id.exit_group_chat_tv)).getText()));
        click(own.findViewById(R.id.exit_group_chat_tv));
        click(ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.group_chat_exit_dialog_confirm_tv));
        await(own::isFinishing);
        // A group's history is read with sessionType=2 and the group id in the botId parameter.
        JsonObject history = http("controller/qiushi/chat/history?sessionType=2&botId=" + group, "{}", owner).getAsJsonObject("body");
        assertEquals(-1, history.getAsJsonObject("botInfo").get("groupStatus").getAsInt());
    }

    /**
     * The settings strip shows each bot's name, and tapping a bot opens a menu dialog offering a
     * private chat with it without starting any screen.
     */
    @Test
    public void theSettingsStripNamesItsBotsAndATapOffersTheirPrivateChat() throws Exception {
        login("13800000306");
        long group = http("gw/chatbot-center/qiushi/chat/group/create", "{\"botIds\":[" + botId("Helper") + "," + botId("Storyteller") + "]}", token)
                .getAsJsonObject("body").get("groupId").getAsLong();
        Intent open = new Intent(ApplicationProvider.getApplicationContext(), GroupChatSettingActivity.class).putExtra("sessionId", group);
        GroupChatSettingActivity settings = screens.open(GroupChatSettingActivity.class, open);
        await(() -> row(settings, R.id.group_chat_bot_rv, "Helper") != null && row(settings, R.id.group_chat_bot_rv, "Storyteller") != null);

        click(row(settings, R.id.group_chat_bot_rv, "Storyteller"));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("和Storyteller私聊", ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.chat_menu_bot_name_tv)).getText().toString());
        // A null next intent shows the tap opened only the dialog and did not navigate.
        assertNull(shadowOf(settings).getNextStartedActivity());
    }
}
