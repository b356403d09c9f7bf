// Stand-in for the in-house kit library (com.yy.android.library.kit): tracks the live activities of the app.
package com.yy.android.library.kit.util.applifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities are kept from create to destroy, oldest first; the current one is the last resumed
 * (or created) that is still alive. A second onActivityDestroyed for the same activity is a no-op.
 */
public class AppLifecycle implements Application.ActivityLifecycleCallbacks {
    private final List<Activity> activities = new ArrayList<>();
    private Activity curActivity;

    public Activity getCurActivity() {
        return curActivity;
    }

    public int getActivitiesNum() {
        return activities.size();
    }

    /** The live activities, oldest first (a copy). */
    public List<Activity> getActivities() {
        return new ArrayList<>(activities);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
        curActivity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        curActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
        if (curActivity == activity) {
            curActivity = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }
    }
}
