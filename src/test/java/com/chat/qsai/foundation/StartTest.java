package com.chat.qsai.foundation;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.chat.qsai.business.main.view.BotAvatarActivity;
import com.chat.qsai.business.main.view.PermissionManagerActivity;
import com.chat.qsai.foundation.base.InfiniteApplication;
import com.chat.qsai.foundation.config.AppManager;
import com.yy.android.core.urd.common.UrdUriRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 3: the app's start (consent, splash to the next screen) and its routing. */
@RunWith(RobolectricTestRunner.class)
@Config(application = InfiniteApplication.class)
public class StartTest {
    private final Application app = ApplicationProvider.getApplicationContext();

    /** Routes come from the generated tables ServiceLoaderInit registers: by path, and by a full link to the app host. */
    @Test
    public void routingOpensTheRegisteredActivity() {
        new UrdUriRequest(app, "/permissionManager").putExtra("from", "test").start();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(PermissionManagerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("test", started.getStringExtra("from"));

        new UrdUriRequest(app, AppManager.getHost() + "botAvatar?id=3").start();
        assertEquals(BotAvatarActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
