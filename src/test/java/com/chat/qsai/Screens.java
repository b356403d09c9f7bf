package com.chat.qsai;

import android.app.Activity;
import android.app.Instrumentation;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitor;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import java.util.ArrayList;
import java.util.List;

/**
 * Closes the screens a test opened, the ones the app started from them included: each live activity is paused, stopped
 * and destroyed as the system does when it goes, so no screen of one test keeps running (streams, typing threads, bus
 * subscriptions) into the next.
 */
public final class Screens {
    private Screens() {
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
