package com.chat.qsai.foundation.config;

import android.net.Uri;
import android.text.TextUtils;

import com.chat.qsai.BuildConfig;

/**
 * Server host of the app (API and H5 pages share it). The host comes from the system property
 * "app.host" or the environment variable APP_HOST; unset, it is the production host. It is read
 * once, when this class loads, and always ends with "/".
 */
public class AppManager {

    private static final String PROD_HOST = "https://app.demo-chat.example/";
    private static final String PRE_MARK = "app-pre.demo-chat";

    public static final String host = readHost();

    public static final boolean isProdHost = PROD_HOST.equals(host);

    private static String readHost() {
        String value = System.getProperty("app.host");
        if (value == null || value.isEmpty()) {
            value = System.getenv("APP_HOST");
        }
        if (value == null || value.isEmpty()) {
            value = PROD_HOST;
        }
        return value.endsWith("/") ? value : value + "/";
    }

    public static String getHost() {
        return host;
    }

    /** The URL the app's web cookies are kept under: scheme, name and port of the host, no path. */
    public static String getTopDomain() {
        Uri uri = Uri.parse(host);
        if (TextUtils.isEmpty(uri.getHost())) {
            return host;
        }
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    /** Any host that is neither production nor pre-release counts as a test host. */
    public static boolean isTestHost() {
        return !isProdHost && !host.contains(PRE_MARK);
    }

    public static boolean isDevelopVersion() {
        return BuildConfig.DEBUG;
    }

    public static String getWebAppEnv() {
        if (isProdHost) {
            return "prod";
        }
        return host.contains(PRE_MARK) ? "pre" : "test";
    }
}
