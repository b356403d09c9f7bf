package com.chat.qsai.business.main.view;

import static com.chat.qsai.business.main.view.LoginTest.get;
import static com.chat.qsai.business.main.view.LoginTest.next;
import static com.chat.qsai.business.main.view.LoginTest.smsCode;
import static com.chat.qsai.business.main.view.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonObject;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebIsLoginEvent;
import com.yy.android.webapp.jsbridge.protocol.YYJSBMsg;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/** The main shell: tabs, the create button, the client config it fetches, and what a page asks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class MainActivityTest {

    @Test
    public void loggedInShellSwitchesTabsAndOpensTheCreatePopupTheConfigAllows() {
        JsonObject login = logIn("13800000011");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("book", main.getTabNameNow().get());
        main.findViewById(R.id.bottomHome).performClick();
        assertEquals("home", main.getTabNameNow().get());

        // The stand-in's client config enables group chats; its answer lands in Pref.
        waitFor(() -> Pref.getNonClear().getBooleanValue("useChatGroupEnable"));
        main.findViewById(R.id.bottomCreate).performClick();
        PopupWindow popup = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.tv_create_group).performClick();
        next(main, CreateGroupChatActivity.class);

        // A page asking whether the user is logged in gets the answer through its callback.
        YYJSBMsg[] answer = new YYJSBMsg[1];
        YYWebIsLoginEvent isLogin = new YYWebIsLoginEvent();
        isLogin.setFunName("isLogin");
        isLogin.setCallback(msg -> answer[0] = msg);
        EventBus.getDefault().post(isLogin);
        assertEquals(true, ((Map<?, ?>) answer[0].getData()).get("isLogin"));
        assertEquals(login.get("uid").getAsLong(), Pref.getNonClear().getLongValue("login_uid"));
    }

    @Test
    public void notLoggedInTheCreateButtonAndTheTipGoToLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View tip = main.findViewById(R.id.main_activity_not_login_tip_dialog_btn);
        assertEquals(View.VISIBLE, tip.getVisibility());

        main.findViewById(R.id.bottomCreate).performClick();
        next(main, OneKeyLoginActivity.class);
        tip.performClick();
        next(main, OneKeyLoginActivity.class);
    }

    @Test
    public void aForcedUpdateOnTheServerShowsTheUpdateDialogWithoutCancel() {
        post("__test/config", "{\"versionUpdate\":{\"android\":{\"softUpdate\":\"\",\"forceUpdate\":\"99.0.0\"}}}");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            String prompt = main.getString(R.string.main_update_message_prompt);
            AlertDialog[] update = new AlertDialog[1];
            waitFor(() -> {
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    if (d instanceof AlertDialog && d.isShowing() && d.findViewById(android.R.id.message) != null
                            && prompt.equals(((TextView) d.findViewById(android.R.id.message)).getText().toString())) {
                        update[0] = (AlertDialog) d;
                    }
                }
                return update[0] != null;
            });
            assertEquals(View.GONE, update[0].getButton(AlertDialog.BUTTON_NEGATIVE).getVisibility());
        } finally {
            post("__test/config", "{\"versionUpdate\":{\"android\":{\"softUpdate\":\"\",\"forceUpdate\":\"\"}}}");
        }
    }

    /** The server's experiment config with real-name verification forced on or off. */
    private static String forcedRealName(boolean on) {
        return "{\"experimentConfig\":{\"useNativeChatPage\":true,\"allowedNativeChatBots\":[],\"extra\":{"
                + "\"paymentAgreementVersion\":1,\"shopStatusBarBackgroundColor\":\"#FFBEBE\",\"useScreenSecureEnable\":false,"
                + "\"useChatGroupEnable\":true,\"useFaceAuthorizationEnable\":false,"
                + "\"useRealNameForceAuthorizationEnable\":" + on + ",\"groupBotChooseWaitoutInterval\":10}}}";
    }

    @Test
    public void theForcedRealNameOverlayLogsOutAndClearsTheStoredRealName() {
        post("__test/config", forcedRealName(true));
        try {
            logIn("13800000012");
            Pref.getNonClear().putBooleanValue("useRealNameForceAuthorizationEnable", true);
            Pref.getNonClear().putStringValue("auth_id_number", "11010519491231002X");
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            View overlay = main.findViewById(R.id.main_activity_go_auth_layout);
            waitFor(() -> overlay.getVisibility() == View.VISIBLE);
            main.findViewById(R.id.auth_cancel_tv).performClick();
            assertEquals(0, Pref.getNonClear().getLongValue("login_uid"));
            assertEquals("", Pref.getNonClear().getStringValue("auth_id_number"));
            assertEquals(View.GONE, overlay.getVisibility());
        } finally {
            post("__test/config", forcedRealName(false));
        }
    }

    /** A login done against the stand-in as the login screens do it, kept in Pref as they keep it. */
    private static JsonObject logIn(String phone) {
        get("gw/aigc-auth/v1/send/code?sendType=2&sendMethod=1&phoneCode=86&phoneNum=" + phone);
        JsonObject user = get("gw/aigc-auth/v1/login?loginType=1&phoneCode=86&phoneNum=" + phone + "&verifyCode=" + smsCode(phone))
                .getAsJsonObject("body").getAsJsonObject("userProfileDTO");
        Pref.getNonClear().putLongValue("login_uid", user.get("uid").getAsLong());
        Pref.getNonClear().putStringValue("login_authorization", user.get("authorization").getAsString());
        return user;
    }

    static void post(String path, String json) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            assertEquals(200, c.getResponseCode());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
