// Stand-in for the in-house kit library (com.yy.android.library.kit): the application context and its activity tracker.
package com.yy.android.library.kit.util.applifecycle;

import android.app.Application;
import android.content.Context;

/**
 * The Application calls init(this) in onCreate so every activity is tracked; before that, get()
 * picks the running Application up itself.
 */
public class AppContext {
    private static Application sApp;
    private static AppLifecycle sLifecycle = new AppLifecycle();

    /** A new Application (a new process; under Robolectric, each test) starts a new tracker. */
    public static synchronized void init(Application app) {
        if (app == null || app == sApp) return;
        sApp = app;
        sLifecycle = new AppLifecycle();
        app.registerActivityLifecycleCallbacks(sLifecycle);
    }

    public static Context get() {
        try {
            init((Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null));
        } catch (Exception ignored) {
        }
        return sApp;
    }

    public static AppLifecycle lifecycle() {
        get();
        return sLifecycle;
    }
}
