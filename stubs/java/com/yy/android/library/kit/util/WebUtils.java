// Stand-in for the in-house kit library (com.yy.android.library.kit): URL check.
package com.yy.android.library.kit.util;

import android.webkit.URLUtil;

public class WebUtils {
    /** True for an http or https URL. */
    public static boolean isUrl(String url) {
        return URLUtil.isNetworkUrl(url);
    }
}
