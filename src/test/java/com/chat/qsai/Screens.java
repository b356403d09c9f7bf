package com.chat.qsai;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * A test's screens: each opened (created, started, resumed) as the system starts it, and after the test all screens
 * closed, the ones the app started from them included: each live activity is paused, stopped and destroyed as the
 * system does when it goes, so no screen of one test keeps running (streams, typing threads, bus subscriptions) into
 * the next.
 */
public final class Screens extends ExternalResource {

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Override
    protected void after() {
        closeAll();
    }

    public static void closeAll() {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        for (Activity activity : in(Stage.RESUMED)) instrumentation.callActivityOnPause(activity);
        for (Activity activity : in(Stage.PAUSED, Stage.STARTED, Stage.RESTARTED)) instrumentation.callActivityOnStop(activity);
        for (Activity activity : in(Stage.STOPPED, Stage.CREATED)) instrumentation.callActivityOnDestroy(activity);
    }

    private static List<Activity> in(Stage... stages) {
        ActivityLifecycleMonitor monitor = ActivityLifecycleMonitorRegistry.getInstance();
        List<Activity> activities = new ArrayList<>();
        for (Stage stage : stages) activities.addAll(monitor.getActivitiesInStage(stage));
        return activities;
    }
}
