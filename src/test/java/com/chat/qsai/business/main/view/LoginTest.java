/*
 * Drives the phone, SMS, one-key and WeChat login screens under Robolectric against the backend at
 * AppManager.getHost(), and checks which screen each step starts and what login state lands in
 * Pref. Each test opens a screen through the Screens rule and clicks on it. It then uses next to
 * take and check the recorded start intent, and opens that screen from the same intent, because
 * Robolectric only records started activities. Network answers are handled through the main
 * looper, so waitFor alternates idling it with polling a condition. SMS codes are read back from
 * the backend once the app has asked for them, and the static helpers are shared with
 * MainActivityTest.
 */
package com.chat.qsai.business.main.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.BackendCalls;
import com.chat.qsai.Screens;
import com.chat.qsai.business.main.R;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.chat.qsai.wxapi.WXEntryActivity;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yy.android.webapp.jsbridge.basefunchandler.YYWebLoginSuccessToH5Event;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

/** Logging in as a new user: phone + SMS code, the one-key screen with and without a carrier, WeChat and phone binding. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class LoginTest {
    @Rule
    public final Screens screens = new Screens();

    /**
     * The carrier number is a JVM-wide system property, so it is cleared after every test.
     * Otherwise the carrier test would leak its number into the no-carrier test, whatever order
     * JUnit picks.
     */
    @After
    public void clearCarrier() {
        System.clearProperty("carrier.phone");
    }

    @Test
    public void phoneAndSmsCodeLogInAndReachMain() {
        String phone = "13800000001";
        // The launch-event extra is what lets a finished login continue to MainActivity, which the
        // end of this test checks.
        OtherTelLoginActivity login = screens.open(OtherTelLoginActivity.class, new Intent().putExtra("intent_launch_event", 1));
        ((EditText) login.findViewById(R.id.other_tel_login_activity_phone_number_tiet)).setText(phone);
        ((CheckBox) login.findViewById(R.id.other_tel_login_activity_protocol_cb)).setChecked(true);
        // With a valid number and consent already ticked, the button goes straight to the SMS
        // screen without the protocol dialog.
        login.findViewById(R.id.other_tel_login_activity_sms_btn).performClick();

        // The SMS screen is opened from the very intent the login screen started, so it sees the
        // phone extra checked here.
        Intent toSms = next(login, SmsActivity.class);
        assertEquals(phone, toSms.getStringExtra("intent_phone_number"));
        SmsActivity sms = screens.open(SmsActivity.class, toSms);
        // smsCode only succeeds because the click above made the app request a code for this
        // number. Each digit goes into its own box, in order.
        typeCode(sms, smsCode(phone), R.id.sms_activity_1_et, R.id.sms_activity_2_et, R.id.sms_activity_3_et, R.id.sms_activity_4_et);

        // The screen finishes only after the login answer has been handled on the main looper, so
        // this wait must come before checking the next screen.
        waitFor(sms::isFinishing);
        next(sms, MainActivity.class);
        // The uid, phone and token are checked in the non-clear Pref store. The sticky event for
        // web pages must exist, or getStickyEvent returns null and the last assertion throws.
        assertTrue(Pref.getNonClear().getLongValue("login_uid") > 0);
        assertEquals(phone, Pref.getNonClear().getStringValue("login_phone"));
        assertFalse(Pref.getNonClear().getStringValue("login_authorization").isEmpty());
        assertEquals("web.message.login", EventBus.getDefault().getStickyEvent(YYWebLoginSuccessToH5Event.class).getFunName());
    }

    @Test
    public void wrongCodeShowsTheErrorAndClearsTheBoxes() {
        String phone = "13800000002";
        SmsActivity sms = screens.open(SmsActivity.class, new Intent().putExtra("intent_phone_number", phone));
        // Adding one modulo 10000 always gives a different four-digit code. For example, 9999
        // becomes 0, and %04d pads it to 0000 so all four boxes get a digit.
        String wrong = String.format("%04d", (Integer.parseInt(smsCode(phone)) + 1) % 10000);
        typeCode(sms, wrong, R.id.sms_activity_1_et, R.id.sms_activity_2_et, R.id.sms_activity_3_et, R.id.sms_activity_4_et);

        waitFor(() -> "验证码错误，请检查后再试".equals(ShadowToast.getTextOfLatestToast()));
        // An emptied fourth box shows the entry was reset. The screen stays open and no uid is
        // stored.
        assertEquals("", ((EditText) sms.findViewById(R.id.sms_activity_4_et)).getText().toString());
        assertFalse(sms.isFinishing());
        assertEquals(0, Pref.getNonClear().getLongValue("login_uid"));
    }

    @Test
    public void numberAndConsentAreCheckedBeforeAnyCodeIsSent() {
        OtherTelLoginActivity login = screens.open(OtherTelLoginActivity.class, new Intent());
        EditText number = login.findViewById(R.id.other_tel_login_activity_phone_number_tiet);
        TextInputLayout field = login.findViewById(R.id.other_tel_login_activity_phone_number_til);
        // An empty number and a seven-digit one are both refused. The error is reset each round so
        // the assertion sees this click's error, not the previous one.
        for (String refused : new String[]{"", "1380000"}) {
            field.setError(null);
            number.setText(refused);
            login.findViewById(R.id.other_tel_login_activity_sms_btn).performClick();
            assertEquals("请输入正确的手机号", String.valueOf(field.getError()));
            // getNextStartedActivity also removes the intent it returns, so null here means this
            // click started nothing.
            assertNull(shadowOf(login).getNextStartedActivity());
        }

        // A right number without the consent box: the protocol dialog asks, and agreeing goes on.
        number.setText("13800000003");
        login.findViewById(R.id.other_tel_login_activity_sms_btn).performClick();
        // Without consent, the first click only opens the protocol dialog.
        assertNull(shadowOf(login).getNextStartedActivity());
        // Agreeing in the dialog ticks the consent box and carries on to the SMS screen with the
        // typed number.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ali_login_protocol_dialog_agree_btn).performClick();
        assertTrue(((CheckBox) login.findViewById(R.id.other_tel_login_activity_protocol_cb)).isChecked());
        assertEquals("13800000003", next(login, SmsActivity.class).getStringExtra("intent_phone_number"));
    }

    @Test
    public void oneKeyLoginWithoutCarrierLeavesTheScreensOwnWayToTheOtherPhoneLogin() {
        OneKeyLoginActivity oneKey = screens.open(OneKeyLoginActivity.class, new Intent().putExtra("intent_launch_event", 1));
        oneKey.findViewById(R.id.one_click_login_activity_login_btn).performClick();
        // Idling lets any work posted by the click run before checking that the screen stayed and
        // started nothing.
        shadowOf(Looper.getMainLooper()).idle();
        // No carrier token here: the screen stays and nothing is started.
        assertFalse(oneKey.isFinishing());
        assertNull(shadowOf(oneKey).getNextStartedActivity());

        // The launch event is handed on, so a login begun at the app's start ends on MainActivity.
        oneKey.findViewById(R.id.one_click_login_activity_other_login_tv).performClick();
        assertEquals(1, next(oneKey, OtherTelLoginActivity.class).getIntExtra("intent_launch_event", 0));
        // Handing off to the other-phone screen also closes the one-key screen.
        assertTrue(oneKey.isFinishing());
    }

    /** With the carrier setting (this device's number), one-key login logs that number in and goes on to MainActivity. */
    @Test
    public void oneKeyLoginWithTheCarrierLogsThisDevicesNumberIn() {
        // Set before the click so the one-key login finds a device number; clearCarrier removes it
        // afterwards.
        System.setProperty("carrier.phone", "13800000005");
        OneKeyLoginActivity oneKey = screens.open(OneKeyLoginActivity.class, new Intent().putExtra("intent_launch_event", 1));
        oneKey.findViewById(R.id.one_click_login_activity_login_btn).performClick();
        waitFor(oneKey::isFinishing);
        next(oneKey, MainActivity.class);
        // Fetching the profile with the stored token proves the token is accepted and belongs to
        // the carrier number.
        JsonObject me = BackendCalls.postJson("gw/chatbot-center/user/profile/info", "{}",
                Pref.getNonClear().getStringValue("login_authorization"), "login-test");
        // The shown account keeps the first three and last four digits: 13800000005 becomes
        // 138****0005.
        assertEquals("138****0005", me.getAsJsonObject("body").get("showAccount").getAsString());
        assertEquals(me.getAsJsonObject("body").get("uid").getAsLong(), Pref.getNonClear().getLongValue("login_uid"));
    }

    /** From the other-number screen of the app's start: WeChat's answer, through its SDK, logs in; binding a phone ends on MainActivity. */
    @Test
    public void weChatsAnswerLogsInAndTheBoundPhoneReachesMain() {
        OtherTelLoginActivity login = screens.open(OtherTelLoginActivity.class, new Intent().putExtra("intent_launch_event", 1));
        ((InfiniteApplication) login.getApplication()).initSDK(); // what the consent dialog's OK does
        ((CheckBox) login.findViewById(R.id.other_tel_login_activity_protocol_cb)).setChecked(true);
        login.findViewById(R.id.other_tel_login_activity_wechat_iv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(login).getNextStartedActivity()); // WeChat is not installed here

        weChatAnswers("wx-code-1");
        // Handling WeChat's answer finishes the login screen, which then starts the phone-binding
        // screen.
        waitFor(login::isFinishing);
        BindSmsActivity bindSms = bindPhone(next(login, BindPhoneNumberActivity.class), "13800000004");
        // Checked after the bind code has been accepted and before the code screen finishes.
        assertEquals(1, Pref.getNonClear().getIntValue("login_can_exit"));
        waitFor(bindSms::isFinishing);
        next(bindSms, MainActivity.class);
    }

    /** WeChat on the one-key screen of the app's start stores the login, so the phone binding that follows is allowed, and ends on MainActivity. */
    @Test
    public void weChatOnTheOneKeyScreenLogsInForThePhoneBinding() {
        OneKeyLoginActivity oneKey = screens.open(OneKeyLoginActivity.class, new Intent().putExtra("intent_launch_event", 1));
        ((InfiniteApplication) oneKey.getApplication()).initSDK();
        // No consent box is ticked and no looper idle happens before the answer, yet the answer
        // still logs in from this screen.
        oneKey.findViewById(R.id.one_click_login_activity_wechat_iv).performClick();
        weChatAnswers("wx-code-2");
        waitFor(oneKey::isFinishing);
        BindSmsActivity bindSms = bindPhone(next(oneKey, BindPhoneNumberActivity.class), "13800000006");
        waitFor(bindSms::isFinishing);
        next(bindSms, MainActivity.class);
    }

    /** WeChat's answer to the sign-in request as WeChat sends it (its SDK's channel) to the entry screen it names. */
    private void weChatAnswers(String code) {
        // The code placed on the response is what the entry activity receives as WeChat's sign-in
        // code.
        SendAuth.Resp answer = new SendAuth.Resp();
        answer.code = code;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = ApplicationProvider.getApplicationContext().getPackageName();
        args.content = "weixin://sendresp";
        args.bundle = new Bundle();
        answer.toBundle(args.bundle);
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        // send returns false when the SDK cannot deliver the message, so the assertion catches a
        // malformed answer early.
        assertTrue(MMessageActV2.send(ApplicationProvider.getApplicationContext(), args));
        Intent toEntry = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(), toEntry.getComponent().getClassName());
        // The entry activity handles the answer and finishes at once. The login it sets off is
        // seen on the screen that asked, so the caller waits on that screen.
        assertTrue(screens.open(WXEntryActivity.class, toEntry).isFinishing());
    }

    /** Binds the phone on the bind screen the intent opens (number, then the code sent); answers the code screen once bound. */
    private BindSmsActivity bindPhone(Intent toBind, String phone) {
        BindPhoneNumberActivity bind = screens.open(BindPhoneNumberActivity.class, toBind);
        // No bind time is stored yet, so the later wait for a positive value proves this binding
        // set it.
        assertEquals(0, Pref.getNonClear().getLongValue("login_bind_time"));
        ((EditText) bind.findViewById(R.id.bind_phone_number_activity_phone_number_tiet)).setText(phone);
        bind.findViewById(R.id.bind_phone_number_activity_next_btn).performClick();
        BindSmsActivity bindSms = screens.open(BindSmsActivity.class, next(bind, BindSmsActivity.class));
        typeCode(bindSms, smsCode(phone), R.id.bind_sms_activity_1_et, R.id.bind_sms_activity_2_et,
                R.id.bind_sms_activity_3_et, R.id.bind_sms_activity_4_et);
        // The bind code screen is returned unfinished, so callers can check state before waiting
        // for it to close.
        waitFor(() -> Pref.getNonClear().getLongValue("login_bind_time") > 0);
        return bindSms;
    }

    /**
     * Puts the character at position i into box i; code must be at least as long as boxes, or
     * substring throws. The tests rely on filling the boxes to submit the code, with no button
     * press.
     */
    static void typeCode(Activity screen, String code, int... boxes) {
        for (int i = 0; i < boxes.length; i++) {
            ((EditText) screen.findViewById(boxes[i])).setText(code.substring(i, i + 1));
        }
    }

    /**
     * Consecutive calls walk the started intents in order, because each call removes the one it
     * returns. If nothing started, the message names the expected screen.
     */
    static Intent next(Activity from, Class<?> expected) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started, expected " + expected.getSimpleName(), started);
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return started;
    }

    /** The code the stand-in's SMS gateway made for the number, once the app asked for one. */
    static String smsCode(String phone) {
        // A one-slot array lets the polling lambda hand the code back out.
        String[] code = new String[1];
        waitFor(() -> {
            JsonObject answer = get("__test/smsCode?phoneNum=" + phone);
            // A non-zero top-level code means no code exists yet for this number, so polling goes
            // on until one appears or waitFor times out.
            code[0] = answer.get("code").getAsInt() == 0 ? answer.getAsJsonObject("body").get("code").getAsString() : null;
            return code[0] != null;
        });
        return code[0];
    }

    /**
     * Any failure, from connection errors to a body that isn't a JSON object, becomes an
     * AssertionError. The calling test then fails at once without a throws clause.
     */
    static JsonObject get(String path) {
        try (InputStreamReader in = new InputStreamReader(new URL(AppManager.getHost() + path).openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The app's HTTP answers come on OkHttp threads and reach the screens through the main looper. */
    static void waitFor(BooleanSupplier done) {
        // At most 200 rounds with 25 ms sleeps, about five seconds in all, before timing out.
        for (int i = 0; i < 200; i++) {
            // Idling comes before the check so work posted since the last round is seen. A
            // condition that already holds returns with no sleep.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out");
    }
}
