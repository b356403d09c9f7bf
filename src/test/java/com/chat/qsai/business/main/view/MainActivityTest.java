/*
 * Exercises MainActivity's tab shell, create popup, update and privacy dialogs, real-name overlay
 * and group-invite dialog, plus its answers to web-page events. Tests log in by calling the auth
 * endpoints directly and storing uid and token in Pref, as the login screens do, then build
 * MainActivity with Robolectric. Server behaviour such as client config, privacy date, forced
 * faults and bots is set through __test endpoints. Each test that changes it puts it back in a
 * finally block, since that backend state outlives the test. The polling, intent and HTTP helpers
 * come from LoginTest, plus the local post.
 */
package com.chat.qsai.business.main.view;

import static com.chat.qsai.business.main.view.LoginTest.get;
import static com.chat.qsai.business.main.view.LoginTest.next;
import static com.chat.qsai.business.main.view.LoginTest.smsCode;
import static com.chat.qsai.business.main.view.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.business.main.utils.GroupChatInviteDialog;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yy.android.webapp.jsbridge.basefunchandler.JumpToUserEvent;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebIsLoginEvent;
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The main shell: tabs, the create button, the client config it fetches, its consent and auth overlays, dialogs, and what a page asks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class MainActivityTest {
    @Rule
    public final Screens screens = new Screens();


    @Test
    public void loggedInShellSwitchesTabsAndOpensTheCreatePopupTheConfigAllows() {
        JsonObject login = logIn("13800000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Right after setup the shell is on the book tab, before any click.
        assertEquals("book", main.getTabNameNow().get());
        main.findViewById(R.id.bottomHome).performClick();
        assertEquals("home", main.getTabNameNow().get());

        // The stand-in's client config enables group chats; its answer lands in Pref.
        waitFor(() -> Pref.getNonClear().getBooleanValue("useChatGroupEnable"));
        // The group option is expected in the popup only once the config flag has reached Pref,
        // hence the wait above.
        main.findViewById(R.id.bottomCreate).performClick();
        // The popup is found through the application shadow's latest popup window, not through the
        // activity's views.
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_create_group).performClick();
        next(main, CreateGroupChatActivity.class);

        // A page asking whether the user is logged in gets the answer through its callback.
        YYJSBMsg[] answer = new YYJSBMsg[1];
        // answer[0] is read straight after post, so the test expects the shell to call the
        // callback on the posting thread.
        YYWebIsLoginEvent isLogin = new YYWebIsLoginEvent();
        isLogin.setFunName("isLogin");
        isLogin.setCallback(msg -> answer[0] = msg);
        EventBus.getDefault().post(isLogin);
        // The callback's data is a map whose isLogin entry is true for the stored uid.
        assertEquals(true, ((Map<?, ?>) answer[0].getData()).get("isLogin"));
        assertEquals(login.get("uid").getAsLong(), Pref.getNonClear().getLongValue("login_uid"));
        // A jump-to-user event switches the shell to the user tab.
        EventBus.getDefault().post(new JumpToUserEvent());
        assertEquals("user", main.getTabNameNow().get());
    }

    @Test
    public void notLoggedInTheCreateButtonAndTheTipGoToLogin() {
        // No logIn here, so the shell starts with no stored login and shows the not-logged-in tip.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tip = main.findViewById(R.id.main_activity_not_login_tip_dialog_btn);
        assertEquals(View.VISIBLE, tip.getVisibility());

        // The create button and the tip each start the one-key login screen. next removes each
        // intent, so the second check sees only the tip's own start.
        main.findViewById(R.id.bottomCreate).performClick();
        next(main, OneKeyLoginActivity.class);
        tip.performClick();
        next(main, OneKeyLoginActivity.class);
    }

    @Test
    public void aForcedUpdateOnTheServerShowsTheUpdateDialogWithoutCancel() {
        // The config names a forced version the installed app is below, so the shell must show the
        // update dialog. The finally block clears it for later tests.
        post("__test/config", "{\"versionUpdate\":{\"android\":{\"softUpdate\":\"\",\"forceUpdate\":\"99.0.0\"}}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String prompt = main.getString(R.string.main_update_message_prompt);
            AlertDialog[] update = new AlertDialog[1];
            // Dialogs are matched by message text, because other dialogs, such as the phone-state
            // request, may be showing too.
            waitFor(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AlertDialog && d.isShowing() && d.findViewById(android.R.id.message) != null
                            && prompt.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())) {
                        update[0] = (AlertDialog) d;
                    }
                }
                return update[0] != null;
            });
            // A forced update hides the cancel button.
            assertEquals(View.GONE, update[0].getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
            // Update goes to the store; a forced dialog stays.
            update[0].getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // Update opens the store listing for this package name.
            assertEquals("market://details?id=" + main.getPackageName(), shadowOf(main).getNextStartedActivity().getDataString());
            assertTrue(update[0].isShowing());
        } finally {
            post("__test/config", "{\"versionUpdate\":{\"android\":{\"softUpdate\":\"\",\"forceUpdate\":\"\"}}}");
        }
    }

    @Test
    public void aNewerPrivacyDateAsksConsentAgain_okGoesOn_cancelLeaves() {
        // The stored date 100 is older than the server's 200, so the shell asks for consent again.
        Pref.getNonClear().putLongValue("PrivacyAgreementUpdateTime", 100);
        post("__test/privacy", "{\"date\":200,\"title\":\"Privacy update\",\"desc\":\"What changed.\"}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View dialog = privacyDialog(main);
            assertEquals("Privacy update", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
            dialog.findViewById(R.id.tv_dialog_ok).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // OK stores the server's date, 200, so the dialog won't show again for it.
            assertEquals(200, Pref.getNonClear().getLongValue("PrivacyAgreementUpdateTime"));
            // Going on asks for the phone-state permission.
            assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString().contains("设备识别码"));

            // Reset to 100 so the second shell sees an outdated date again and shows the dialog.
            Pref.getNonClear().putLongValue("PrivacyAgreementUpdateTime", 100);
            MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
            privacyDialog(again).findViewById(R.id.tv_dialog_cancel).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Cancel closes the shell and leaves the stored date at 100.
            assertTrue(again.isFinishing());
            assertEquals(100, Pref.getNonClear().getLongValue("PrivacyAgreementUpdateTime"));
        } finally {
            post("__test/privacy", "{\"date\":0,\"title\":\"\",\"desc\":\"\"}");
        }
    }

    @Test
    public void realNameOverlayLeadsToTheTeenPromo_forcedItOnlyOffersVerifyOrLogout() {
        // A fresh login without real-name data makes the shell show the real-name overlay.
        logIn("13800000012");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View auth = main.findViewById(R.id.main_activity_go_auth_layout);
        waitFor(() -> auth.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.auth_close_iv).performClick();
        assertEquals(View.GONE, auth.getVisibility());
        // Closing the overlay reveals the teen-mode promo, whose button opens the child-mode
        // settings.
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_activity_child_layout).getVisibility());
        main.findViewById(R.id.go_child_tv).performClick();
        next(main, ChildModeSettingActivity.class);

        // Forced real-name checking is switched on in the server config; the finally block turns
        // it off again.
        post("__test/config", EXPERIMENTS.replace("FORCE", "true"));
        try {
            // The controller is kept so the activity can be paused and resumed later.
            ActivityController<MainActivity> later = Robolectric.buildActivity(MainActivity.class).setup();
            MainActivity again = later.get();
            // Waits until the forced flag from the new config has been stored, before the resume
            // that reads it.
            waitFor(() -> Pref.getNonClear().getBooleanValue("useRealNameForceAuthorizationEnable"));
            ShadowDialog.getLatestDialog().cancel(); // the phone-state request put away with back
            later.pause().resume(); // back to the app: the check runs again, now forced
            View forced = again.findViewById(R.id.main_activity_go_auth_layout);
            waitFor(() -> forced.getVisibility() == View.VISIBLE);
            // When forced, the overlay has no close button.
            assertEquals(View.GONE, again.findViewById(R.id.auth_close_iv).getVisibility());
            again.findViewById(R.id.go_auth_tv).performClick();
            // Verifying opens the real-name screen while the overlay stays; logging out is the
            // only other way out.
            next(again, AuthNameActivity.class);
            TextView logout = again.findViewById(R.id.auth_cancel_tv);
            assertEquals("退出登录", logout.getText().toString());
            // A stored ID number is set so the next check shows logout clears it along with the
            // uid.
            Pref.getNonClear().putStringValue("auth_id_number", "11010519491231002X");
            logout.performClick();
            assertEquals(0, Pref.getNonClear().getLongValue("login_uid"));
            assertEquals("", Pref.getNonClear().getStringValue("auth_id_number"));
            assertEquals(View.GONE, forced.getVisibility());
        } finally {
            post("__test/config", EXPERIMENTS.replace("FORCE", "false"));
        }
    }

    /** An invite link's extras open the invite dialog and joining opens the group; an expired invitation shows the server's message. */
    @Test
    public void anAppLinkInviteOpensTheInviteDialogAndJoins() {
        JsonObject owner = logIn("13800000013");
        // The bot's id comes from the backend's test endpoint and is used to create a group owned
        // by the first user.
        long bot = get("__test/bot?name=Riddler").getAsJsonObject("body").get("id").getAsLong();
        long group = post("gw/chatbot-center/qiushi/chat/group/create", "{\"botIds\":[" + bot + "]}", owner.get("authorization").getAsString())
                .getAsJsonObject("body").get("groupId").getAsLong();
        // Logging in the second user overwrites the stored login, so the shell below runs as the
        // invitee.
        logIn("13800000014");
        // These extras stand for an opened invite link naming the group and the inviter's uid.
        Intent link = new Intent().putExtra("appLinkSessionId", String.valueOf(group)).putExtra("appLinkInviterUid", owner.get("uid").getAsString());

        get("__test/fault?path=gw/chatbot-center/qiushi/chat/group/invitation&code=193000500&message=This+invitation+has+expired");
        Robolectric.buildActivity(MainActivity.class, link).setup();
        GroupChatInviteDialog expired = inviteDialog();
        assertEquals("This invitation has expired", ((TextView) expired.findViewById(R.id.group_chat_invite_dialog_error_title_tv)).getText().toString());
        // The confirm button on the error dialog only closes it.
        expired.getBottomSureTvView().performClick();
        assertFalse(expired.isShowing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        GroupChatInviteDialog invite = inviteDialog();
        // The title carries the inviter's nickname from the first login.
        assertEquals(owner.get("nickname").getAsString() + "邀请你加入群聊",
                ((TextView) invite.findViewById(R.id.group_chat_invite_dialog_title_tv)).getText().toString());
        assertEquals("Riddler", ((TextView) invite.findViewById(R.id.group_chat_invite_dialog_name_tv)).getText().toString());
        invite.getBottomSureTvView().performClick();
        // The dialog closes once the join answer has been handled, and the group screen has been
        // started by then.
        waitFor(() -> !invite.isShowing());
        Intent room = shadowOf(main).getNextStartedActivity();
        // The started intent's extras must hold the chat path with the group id as both book id
        // and session id, and newJoin=true.
        assertTrue(String.valueOf(room.getExtras()), String.valueOf(room.getExtras()).contains("book/" + group + "?bookName=Riddler&sessionId=" + group + "&sessionType=2&newJoin=true"));
    }

    /**
     * FORCE is replaced by true or false before posting; left unreplaced, the text isn't valid
     * JSON.
     */
    private static final String EXPERIMENTS = "{\"experimentConfig\":{\"useNativeChatPage\":true,\"allowedNativeChatBots\":[],\"extra\":{"
            + "\"paymentAgreementVersion\":1,\"shopStatusBarBackgroundColor\":\"#FFBEBE\",\"useScreenSecureEnable\":false,"
            + "\"useChatGroupEnable\":true,\"useFaceAuthorizationEnable\":false,"
            + "\"useRealNameForceAuthorizationEnable\":FORCE,\"groupBotChooseWaitoutInterval\":10}}}";

    /**
     * The privacy dialog is a fragment, so it is searched for among the support fragments. It
     * counts once its view exists, so requireView can't throw.
     */
    private static View privacyDialog(MainActivity main) {
        PrivacyAgreementDialog[] shown = new PrivacyAgreementDialog[1];
        waitFor(() -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof PrivacyAgreementDialog && f.getView() != null) shown[0] = (PrivacyAgreementDialog) f;
            }
            return shown[0] != null;
        });
        return shown[0].requireView();
    }

    /**
     * Scans every dialog shown so far and keeps the last invite dialog that is still showing. An
     * earlier, dismissed one is skipped.
     */
    private static GroupChatInviteDialog inviteDialog() {
        GroupChatInviteDialog[] shown = new GroupChatInviteDialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d instanceof GroupChatInviteDialog && d.isShowing()) shown[0] = (GroupChatInviteDialog) d;
            }
            return shown[0] != null;
        });
        return shown[0];
    }

    /** A login done against the stand-in as the login screens do it, kept in Pref as they keep it. */
    private static JsonObject logIn(String phone) {
        get("gw/aigc-auth/v1/send/code?sendType=2&sendMethod=1&phoneCode=86&phoneNum=" + phone);
        // The send-code call above must come first, because smsCode waits for a code the server
        // issued for this number.
        JsonObject user = get("gw/aigc-auth/v1/login?loginType=1&phoneCode=86&phoneNum=" + phone + "&verifyCode=" + smsCode(phone))
                .getAsJsonObject("body").getAsJsonObject("userProfileDTO");
        // The uid and token go under the same Pref keys the login screens use, so the shell treats
        // this user as logged in.
        Pref.getNonClear().putLongValue("login_uid", user.get("uid").getAsLong());
        Pref.getNonClear().putStringValue("login_authorization", user.get("authorization").getAsString());
        return user;
    }

    /**
     * Posts without an authorization header, as the __test endpoints are called.
     */
    static JsonObject post(String path, String json) {
        return post(path, json, null);
    }

    static JsonObject post(String path, String json, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            // The token is sent as the authorization header only when given.
            if (token != null) c.setRequestProperty("authorization", token);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            // Any status other than 200 fails the test before the body is read; the body must
            // parse as a JSON object.
            assertEquals(200, c.getResponseCode());
            return JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
