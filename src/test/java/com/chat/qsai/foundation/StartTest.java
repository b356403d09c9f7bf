/*
 * Robolectric tests of the first and later launches and of URI routing. Each launch goes through a
 * SplashActivity built from the package's launcher intent. The result is read from the dialog it
 * shows or the activity it starts next. Tests set state through the token cookie and the stored
 * login uid before launching. The consent test then polls the backend at AppManager.getHost()
 * until the push token shows up there for this device.
 */
package com.chat.qsai.foundation;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.Screens;
import com.chat.qsai.business.main.view.BotAvatarActivity;
import com.chat.qsai.business.main.view.MainActivity;
import com.chat.qsai.business.main.view.OneKeyLoginActivity;
import com.chat.qsai.business.main.view.PermissionManagerActivity;
import com.chat.qsai.business.main.view.SplashActivity;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.util.ClientID;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.core.urd.common.UrdUriRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The app's start (consent, splash to the next screen) and its routing. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public final Screens screens = new Screens();

    private final Application app = ApplicationProvider.getApplicationContext();

    /** SplashActivity as the launcher starts it. */
    private SplashActivity launch() {
        // The same intent the launcher would send, so the splash sees an ordinary launcher start.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() takes the activity through create, start and resume, which is where it shows the
        // dialog or starts the next screen.
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    private static void click(AlertDialog dialog, int button) {
        // The dialog runs its button listener through a posted message, so the looper must be
        // idled before any effect can be checked.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String started(android.app.Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Null when nothing was started; otherwise the started class name.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void firstStartAsksConsent_cancelAsksAgain_giveUpFinishes() {
        SplashActivity splash = launch();
        // The consent dialog is up as soon as the launch returns.
        AlertDialog first = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(first.isShowing());
        click(first, BUTTON_NEGATIVE);
        // Declining shows a second, different dialog instead of closing.
        AlertDialog second = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotSame(first, second);
        // The second dialog's negative button carries this literal label.
        assertEquals("放弃使用", second.getButton(BUTTON_NEGATIVE).getText().toString());
        click(second, BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        // Giving up leaves consent unrecorded.
        assertFalse(((InfiniteApplication) app).getUserProtocol());
        assertNull(started(splash));
    }

    /** Agreeing starts the SDKs (push registration hands its token to the server) and, logged out, goes to /login. */
    @Test
    public void agreeGoesOnToLoginForALoggedOutUser() throws Exception {
        SplashActivity splash = launch();
        // The positive button is the agreement.
        click((AlertDialog) ShadowDialog.getLatestDialog(), BUTTON_POSITIVE);
        assertTrue(((InfiniteApplication) app).getUserProtocol());
        // No login uid is stored, so the next screen is the login one.
        assertEquals(OneKeyLoginActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());

        // Read right after consent; the loop below waits until the backend reports this same
        // token.
        String token = Cookies.INSTANCE.getCookieFromWeb("system_device_token", null, AppManager.getTopDomain());
        String answer = "";
        // Up to 50 rounds of 100 ms, about 5 seconds, idling the main looper between requests.
        for (int i = 0; i < 50 && !answer.contains(token); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            try (InputStream in = new URL(AppManager.getHost() + "__test/pushToken?deviceId=" + ClientID.Companion.deviceId()).openStream()) {
                answer = new Scanner(in).useDelimiter("\\A").next();
            }
        }
        // On failure, the backend's last answer is the message.
        assertTrue(answer, answer.contains(token));
    }

    /** A later start (consent given, token stored) of a logged-in user goes straight to /main. */
    @Test
    public void loggedInUserGoesToMain() {
        // The token cookie and uid are the state a consented, logged-in earlier start leaves
        // behind.
        Cookies.INSTANCE.putCookieToWeb("system_device_token", "token-of-an-earlier-start", AppManager.getTopDomain(), null, false);
        Pref.getNonClear().putLongValue("login_uid", 7);
        SplashActivity splash = launch();
        // No dialog at all: consent is not asked again.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    /** Routes come from the generated tables ServiceLoaderInit registers: by path, and by a full link to the app host. */
    @Test
    public void routingOpensTheRegisteredActivity() {
        // A bare path is looked up in the route tables; extras put on the request reach the
        // started intent.
        new UrdUriRequest(app, "/permissionManager").putExtra("from", "test").start();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionManagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));

        // A full link on the app host is matched by its path, botAvatar, in the same tables.
        new UrdUriRequest(app, AppManager.getHost() + "botAvatar?id=3").start();
        assertEquals(BotAvatarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
