// Stand-in for the in-house kit library (com.yy.android.library.kit): the application context and its activity tracker.
package com.yy.android.library.kit.util.applifecycle;

import android.app.Application;
import android.content.Context;

/**
 * The Application calls init(this) in onCreate so every activity is tracked; before that, the
 * first get() picks the running Application up itself.
 */
public class AppContext {
    private static Application sApp;
    private static final AppLifecycle sLifecycle = new AppLifecycle();

    public static synchronized void init(Application app) {
        // A new Application (a test's) takes over; on a device there is only one.
        if (app == null || app == sApp) return;
        sApp = app;
        app.registerActivityLifecycleCallbacks(sLifecycle);
    }

    public static Context get() {
        if (sApp == null) {
            try {
                init((Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null));
            } catch (Exception ignored) {
            }
        }
        return sApp;
    }

    public static AppLifecycle lifecycle() {
        get();
        return sLifecycle;
    }
}
