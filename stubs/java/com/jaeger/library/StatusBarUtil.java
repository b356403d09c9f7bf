// Stand-in for StatusBarUtil (com.jaeger.statusbarutil, not on Maven Central): status bar icon colour.
package com.jaeger.library;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    /** Light icons and text, for a dark status bar. */
    public static void setDarkMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }

    /** Dark icons and text, for a light status bar. */
    public static void setLightMode(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
