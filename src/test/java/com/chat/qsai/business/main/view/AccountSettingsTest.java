package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.Settings;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.webapp.jsbridge.basefunchandler.ChangeModeEventBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

/** Settings, dark mode, teen mode, real name and nickname, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccountSettingsTest extends SettingsTestSupport {
    private static final String ADULT_ID = "11010519491231002X";

    private SettingActivity openSettings() {
        return screens.open(SettingActivity.class, null);
    }

    /**
     * Reads only the latest alert dialog, so it must follow the tap that showed the dialog holding
     * this button.
     */
    private static void confirm(int buttonId) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        click(dialog.findViewById(buttonId));
    }

    @Test
    public void settingsRefreshStoresTheProfile() throws Exception {
        login("13800000101");
        // The identity check and the teen flag are both set on the server before the screen opens,
        // so only the screen's own refresh can copy them into Pref.
        http("gw/aigc-auth/verify/identity", "{\"idName\":\"Zhang San\",\"idCardNum\":\"" + ADULT_ID + "\"}", token);
        http("__test/user", "{\"uid\":" + uid + ",\"openTeenagerMode\":true}", null);
        SettingActivity a = openSettings();
        TextView status = a.findViewById(R.id.setting_activity_auth_status_tv);
        // The status text changes only once the refresh answer has arrived, after which the Pref
        // checks can hold.
        await(() -> status.getText().toString().equals("已认证"));
        assertTrue(Pref.getNonClear().getBooleanValue("auth_status"));
        assertEquals("Zhang San", Pref.getNonClear().getStringValue("auth_name"));
        assertEquals(ADULT_ID, Pref.getNonClear().getStringValue("auth_id_number"));
        assertTrue(Pref.getNonClear().getBooleanValue("child_mode"));
        assertEquals("已开启", ((TextView) a.findViewById(R.id.setting_child_mode_status_tv)).getText().toString());
    }

    @Test
    public void settingsRowsOpenTheirScreens() {
        login("13800000109");
        SettingActivity a = openSettings();
        // Each click is followed at once by reading the next started intent, so each assertion
        // checks the screen launched by that one row.
        click(a.findViewById(R.id.setting_activity_mode_tv));
        assertEquals(ModeActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.setting_child_mode_tv));
        assertEquals(ChildModeSettingActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.setting_activity_auth_tv));
        assertEquals(AuthNameActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.setting_activity_manager_tv));
        assertEquals(PermissionManagerActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        click(a.findViewById(R.id.setting_activity_system_permission_tv));
        // The system-permission row opens the app's details page in the system settings, addressed
        // by a package: URI.
        Intent details = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.getAction());
        assertEquals("package:" + a.getPackageName(), details.getDataString());
    }

    @Test
    public void logOutClearsTheLoginAndTheRealName() throws Exception {
        login("13800000102");
        // The ID number is put straight into Pref to show that log-out clears it along with the
        // login; cleared values read back as 0 and the empty string.
        Pref.getNonClear().putStringValue("auth_id_number", ADULT_ID);
        SettingActivity a = openSettings();
        click(a.findViewById(R.id.setting_activity_exit_tv));
        confirm(R.id.user_fragment_exit_dialog_exit_btn);
        assertEquals(0, Pref.getNonClear().getLongValue("login_uid"));
        assertEquals("", Pref.getNonClear().getStringValue("login_authorization"));
        assertEquals("", Pref.getNonClear().getStringValue("auth_id_number"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void accountDeletionAfterConfirmEndsTheAccount() throws Exception {
        login("13800000103");
        SettingActivity a = openSettings();
        click(a.findViewById(R.id.setting_activity_cancellation_tv));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(((TextView) dialog.findViewById(R.id.user_fragment_unsubscribe_dialog_account_tv)).getText().toString()
                .endsWith(Pref.getNonClear().getStringValue("login_display_nickname")));
        // The old token is kept so that, after deletion, a profile request made with it shows the
        // server refusing it with the expected code.
        String oldToken = token;
        confirm(R.id.user_fragment_unsubscribe_dialog_unsubscribe_btn);
        // Deletion finishes asynchronously; the cleared uid is the sign that its answer has been
        // handled.
        await(() -> Pref.getNonClear().getLongValue("login_uid") == 0);
        assertTrue(a.isFinishing());
        assertEquals(400001, http("gw/chatbot-center/user/profile/info", "{}", oldToken).get("code").getAsInt());
    }

    @Test
    public void accountDeletionRefusedKeepsTheLogin() throws Exception {
        login("13800000104");
        http("__test/fault", "{\"path\":\"gw/aigc-auth/v1/auth/destroy\",\"code\":10600099,\"message\":\"try later\"}", null);
        SettingActivity a = openSettings();
        click(a.findViewById(R.id.setting_activity_cancellation_tv));
        confirm(R.id.user_fragment_unsubscribe_dialog_unsubscribe_btn);
        await(() -> "try later".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(uid, Pref.getNonClear().getLongValue("login_uid"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void darkModeSwitchesStoreTheModeAndTellTheApp() {
        ActivityController<ModeActivity> c = Robolectric.buildActivity(ModeActivity.class).setup();
        // The sticky event is removed before the click, so the later getStickyEvent can only find
        // the one the switch posts.
        EventBus.getDefault().removeStickyEvent(ChangeModeEventBean.class);
        click(c.get().findViewById(R.id.mode_activity_dark_mode_sc));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
        // Besides the app-wide default, the activity's own configuration must report night, which
        // shows the mode reached the running screen.
        assertEquals(Configuration.UI_MODE_NIGHT_YES, c.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        assertTrue(Pref.getNonClear().getBooleanValue("app_current_mode"));
        // the test device is not dark, so choosing dark leaves "follow the system" off (stored as true)
        assertTrue(Pref.getNonClear().getBooleanValue("app_system_mode"));
        assertEquals("changeModeEvent", EventBus.getDefault().getStickyEvent(ChangeModeEventBean.class).getFuncName());
        // Turning "follow the system" on stores false under app_system_mode and sets the default
        // night mode back to following the system.
        click(c.get().findViewById(R.id.mode_activity_system_sc));
        assertFalse(Pref.getNonClear().getBooleanValue("app_system_mode"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
    }

    /**
     * Puts the i-th character of digits into the i-th box, so "1234" over four boxes fills 1, 2,
     * 3, 4 in order; digits must be at least as long as boxes. Idling the main looper afterwards
     * lets the screen's reaction to the last digit run before the caller checks it.
     */
    private static void type(android.app.Activity a, String digits, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) a.findViewById(boxes[i])).setText(digits.substring(i, i + 1));
        }
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * Consumes one started intent and opens its screen with that same intent, so extras carry
     * over; calls must follow the clicks in the order the screens were started.
     */
    private <T extends android.app.Activity> T next(android.app.Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return screens.open(type, started);
    }

    @Test
    public void teenModeOpensWithAMatchingPasswordPairAndClosesWithIt() throws Exception {
        login("13800000105");
        ChildModeSettingActivity setting = Robolectric.buildActivity(ChildModeSettingActivity.class).setup().get();
        click(setting.findViewById(R.id.child_mode_setting_operate_tv));
        ChildModeSettingPassActivity first = next(setting, ChildModeSettingPassActivity.class);
        type(first, "1234", R.id.pass_activity_1_et, R.id.pass_activity_2_et, R.id.pass_activity_3_et, R.id.pass_activity_4_et);
        ChildModeSettingPassAgainActivity again = next(first, ChildModeSettingPassAgainActivity.class);
        int[] againBoxes = {R.id.pass_again_activity_1_et, R.id.pass_again_activity_2_et, R.id.pass_again_activity_3_et, R.id.pass_again_activity_4_et};
        // A second entry that differs from the first shows the mismatch toast and leaves teen mode
        // off on the server.
        type(again, "4321", againBoxes);
        assertEquals("密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(http("gw/chatbot-index/user/verify", "{}", token).getAsJsonObject("body").get("openTeenagerMode").getAsBoolean());
        // The boxes are emptied before retyping so the screen sees a fresh four-digit entry.
        for (int box : againBoxes) ((EditText) again.findViewById(box)).setText("");
        type(again, "1234", againBoxes);
        await(() -> "青少年模式开启成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(http("gw/chatbot-index/user/verify", "{}", token).getAsJsonObject("body").get("openTeenagerMode").getAsBoolean());

        // Closing uses the same password screen, started with operate_type 1. A wrong password
        // shows the server's message and empties the boxes (the fourth is checked), so the right
        // one can be typed afresh.
        Intent close = new Intent(ApplicationProvider.getApplicationContext(), ChildModeSettingPassActivity.class).putExtra("operate_type", 1);
        ChildModeSettingPassActivity closing = Robolectric.buildActivity(ChildModeSettingPassActivity.class, close).setup().get();
        type(closing, "9999", R.id.pass_activity_1_et, R.id.pass_activity_2_et, R.id.pass_activity_3_et, R.id.pass_activity_4_et);
        await(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", ((EditText) closing.findViewById(R.id.pass_activity_4_et)).getText().toString());
        type(closing, "1234", R.id.pass_activity_1_et, R.id.pass_activity_2_et, R.id.pass_activity_3_et, R.id.pass_activity_4_et);
        await(() -> "青少年模式关闭成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(http("gw/chatbot-index/user/verify", "{}", token).getAsJsonObject("body").get("openTeenagerMode").getAsBoolean());
    }

    /** Settings -> teen-mode screen, for a user whose teen mode is on (and, if teenager, whose settings show it). */
    private ChildModeSettingActivity teenModeScreen(boolean teenager) throws Exception {
        http("__test/user", "{\"uid\":" + uid + ",\"isTeenager\":" + teenager + ",\"openTeenagerMode\":true}", null);
        SettingActivity settings = openSettings();
        TextView status = settings.findViewById(R.id.setting_child_mode_status_tv);
        await(() -> status.getText().toString().equals("已开启"));
        click(settings.findViewById(R.id.setting_child_mode_tv));
        ChildModeSettingActivity setting = next(settings, ChildModeSettingActivity.class);
        click(setting.findViewById(R.id.child_mode_setting_operate_tv));
        return setting;
    }

    /**
     * Reads the flag from the server's verify answer, so checks rest on server state rather than
     * local state.
     */
    private boolean teenModeOn() {
        return http("gw/chatbot-index/user/verify", "{}", token).getAsJsonObject("body").get("openTeenagerMode").getAsBoolean();
    }

    @Test
    public void teenModeClosedByAdultVerificationReturnsToMainAndClosesTheSettingScreens() throws Exception {
        login("13800000110");
        ChildModeSettingActivity setting = teenModeScreen(true);
        // a teenager's account asks for an adult's identity
        confirm(R.id.child_closed_dialog_go_auth_btn);
        AdultAuthActivity adult = next(setting, AdultAuthActivity.class);
        ((EditText) adult.findViewById(R.id.auth_name_activity_name_et)).setText("Wang Wu");
        ((EditText) adult.findViewById(R.id.auth_name_activity_id_et)).setText("110105201501010025");
        click(adult.findViewById(R.id.auth_name_activity_start_tv));
        await(() -> "an adult's name and ID number are needed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(adult.isFinishing());
        assertTrue(teenModeOn());
        ((EditText) adult.findViewById(R.id.auth_name_activity_id_et)).setText(ADULT_ID);
        click(adult.findViewById(R.id.auth_name_activity_start_tv));
        // Once accepted, the adult screen finishes, starts MainActivity and also finishes the
        // teen-mode screen behind it.
        await(adult::isFinishing);
        assertEquals("青少年模式关闭成功", ShadowToast.getTextOfLatestToast());
        assertEquals(MainActivity.class.getName(), shadowOf(adult).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertFalse(teenModeOn());

        // a forgotten password: the password screen's link leads to the same check, and both screens close
        login("13800000111");
        // A second, fresh account takes the password path: the forgot link on the password screen
        // leads to the same adult check.
        setting = teenModeScreen(false);
        ChildModeSettingPassActivity pass = next(setting, ChildModeSettingPassActivity.class);
        click(pass.findViewById(R.id.pass_forget_activity_tv));
        adult = next(pass, AdultAuthActivity.class);
        assertEquals("忘记密码：完成成年人身份验证后关闭青少年模式", ((TextView) adult.findViewById(R.id.aduit_auth_tips_view)).getText().toString());
        ((EditText) adult.findViewById(R.id.auth_name_activity_name_et)).setText("Zhao Liu");
        ((EditText) adult.findViewById(R.id.auth_name_activity_id_et)).setText(ADULT_ID);
        click(adult.findViewById(R.id.auth_name_activity_start_tv));
        await(adult::isFinishing);
        // Both the password screen and the teen-mode screen must close once the check passes, not
        // only the adult screen.
        assertTrue(pass.isFinishing());
        assertTrue(setting.isFinishing());
        assertFalse(teenModeOn());
    }

    @Test
    public void realNameIsSubmittedShownAndDeleted() throws Exception {
        login("13800000106");
        // The first ID number is refused as invalid; the second is accepted, and the entry screen
        // finishes and starts the result screen, which shows the number in full.
        AuthNameActivity entry = screens.open(AuthNameActivity.class, null);
        ((EditText) entry.findViewById(R.id.auth_name_activity_name_et)).setText("Li Si");
        ((EditText) entry.findViewById(R.id.auth_name_activity_id_et)).setText("110105194912310021");
        click(entry.findViewById(R.id.auth_name_activity_start_tv));
        await(() -> "invalid ID number".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) entry.findViewById(R.id.auth_name_activity_id_et)).setText(ADULT_ID);
        click(entry.findViewById(R.id.auth_name_activity_start_tv));
        await(entry::isFinishing);
        AuthResultActivity result = next(entry, AuthResultActivity.class);
        assertEquals(ADULT_ID, ((TextView) result.findViewById(R.id.auth_result_activity_info_id_end_tv)).getText().toString());
        assertTrue(profile().getAsJsonObject("body").get("hasVerifyIdentity").getAsBoolean());
        click(result.findViewById(R.id.auth_result_activity_delete_iv));
        // the code's "cancel" view deletes: it is the one labelled Delete
        TextView delete = ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.auth_result_delete_dialog_cancel_tv);
        assertEquals("Delete", delete.getText().toString());
        click(delete);
        // Deleting the real name here also ends the login; the cleared uid marks it, and the
        // server's profile then reports no verified identity.
        await(() -> Pref.getNonClear().getLongValue("login_uid") == 0);
        assertFalse(profile().getAsJsonObject("body").get("hasVerifyIdentity").getAsBoolean());
    }

    @Test
    public void nicknameChangeIsStoredAndARefusalShown() throws Exception {
        login("13800000107");
        AvatarChangeActivity a = screens.open(AvatarChangeActivity.class, null);
        // skip is offered only after a first login
        assertEquals("", ((TextView) a.findViewById(R.id.avatar_change_activity_skip_tv)).getText().toString());
        EditText nick = a.findViewById(R.id.avatar_change_activity_nickname_et);
        // Editing only after the loaded nickname appears keeps that load from replacing the typed
        // text afterwards.
        await(() -> nick.getText().length() > 0);
        // The fault makes the profile update fail with a message that the screen must show while
        // staying open; the same text is then submitted again and goes through.
        http("__test/fault", "{\"path\":\"controller/modify/user/profile\",\"code\":400,\"message\":\"nickname not allowed\"}", null);
        nick.setText("Moonlight");
        click(a.findViewById(R.id.avatar_change_activity_sure_btn));
        await(() -> "nickname not allowed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        nick.setText("Moonlight");
        click(a.findViewById(R.id.avatar_change_activity_sure_btn));
        await(a::isFinishing);
        assertEquals("Moonlight", Pref.getNonClear().getStringValue("login_nickname"));
        assertEquals("Moonlight", profile().getAsJsonObject("body").get("nickname").getAsString());
    }

    /** The system's media store as the image picker's result is read: the picked image's file path (DATA). */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static so the test can set it before the provider is registered; each query returns one
         * row with this path under DATA, whatever URI, columns or selection is asked for.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{path});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        /**
         * Writes are not served: insert returns null, and delete and update report zero rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void avatarIsUploadedStoredAndShownAgain() throws Exception {
        login("13800000108");
        File picked = File.createTempFile("avatar", ".png");
        // These bytes are later compared with what the uploaded icon's URL serves, proving the
        // picked file itself was uploaded.
        Files.write(picked.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 4, 5, 6});
        MediaStoreProvider.path = picked.getAbsolutePath();
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf((Application) ApplicationProvider.getApplicationContext()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        AvatarChangeActivity a = Robolectric.buildActivity(AvatarChangeActivity.class).setup().get();
        EditText nick = a.findViewById(R.id.avatar_change_activity_nickname_et);
        await(() -> nick.getText().length() > 0);
        click(a.findViewById(R.id.avatar_change_activity_change_tv));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The picker was started for a result, so its answer is fed back as RESULT_OK with a media
        // URI, which the provider turns into the temp file's path.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        nick.setText("Starling");
        click(a.findViewById(R.id.avatar_change_activity_sure_btn));
        await(a::isFinishing);
        String icon = Pref.getNonClear().getStringValue("login_head_icon");
        // The stored head icon must be a URL under the host's files/ path, equal to the server's
        // profile value and serving exactly the picked bytes.
        assertTrue(icon.startsWith(AppManager.getHost() + "files/"));
        assertEquals(icon, profile().getAsJsonObject("body").get("headIcon").getAsString());
        try (InputStream in = new URL(icon).openStream()) {
            assertArrayEquals(Files.readAllBytes(picked.toPath()), in.readAllBytes());
        }
        // opened again, the screen shows what the server now holds
        AvatarChangeActivity again = Robolectric.buildActivity(AvatarChangeActivity.class).setup().get();
        EditText shown = again.findViewById(R.id.avatar_change_activity_nickname_et);
        // Opened again, the screen fills the nickname from what the server now holds.
        await(() -> shown.getText().toString().equals("Starling"));
    }
}
