// Stand-in for the in-house kit library (com.yy.android.library.kit): app folders.
package com.yy.android.library.kit.util;

import android.content.Context;

import java.io.File;

public class FileHelper {
    /** The app's external cache folder, or its internal one when there is no external storage. */
    public static File getAppCacheFolder(Context context) {
        File dir = context.getExternalCacheDir();
        return dir != null ? dir : context.getCacheDir();
    }
}
