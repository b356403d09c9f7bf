// Stand-in for the Umeng common SDK: process helpers.
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

public class UMUtils {
    /** True in the app's main process, whose name is the package name. */
    public static boolean isMainProgress(Context context) {
        return TextUtils.equals(Application.getProcessName(), context.getPackageName());
    }
}
