// Stand-in for the in-house kit library (com.yy.android.library.kit): app package info.
package com.yy.android.library.kit.util;

import android.content.Context;

public class AppUtils {
    /** The versionName of the app, or null when it cannot be read. */
    public static String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }
}
