// Stand-in for the in-house router library (com.yy.android.core.urd): starts the activity registered for a path or link; a web link with no route opens in the web container.
package com.yy.android.core.urd.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.yy.android.core.mod.Mod;
import com.yy.android.webapp.YYWebApp;

/**
 * The uri is a route path ("/main") or a full link ("https://host/main?..."); only its path is
 * matched against the tables registered through ServiceLoader under IUriAnnotationInit. An
 * http(s) link whose path has no route is a web page: the app's web container launcher opens it.
 */
public class UrdUriRequest {
    private static final String TAG = "UrdUriRequest";
    private static UriAnnotationHandler sHandler;

    private final Context context;
    private final String uri;
    private final Bundle extras = new Bundle();

    public UrdUriRequest(Context context, String uri) {
        this.context = context;
        this.uri = uri;
    }

    public UrdUriRequest putExtra(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public UrdUriRequest putExtras(Bundle bundle) {
        if (bundle != null) extras.putAll(bundle);
        return this;
    }

    public void start() {
        String className = handler().find(Uri.parse(uri));
        if (className == null && uri.startsWith("http")) {
            YYWebApp.INSTANCE.getGlobalHybridActivityLauncher().webOptions(context, uri, extras);
            return;
        }
        if (className == null) {
            Log.w(TAG, "no route for " + uri);
            return;
        }
        Intent intent = new Intent();
        try {
            intent.setClass(context, Class.forName(className));
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "route " + uri + " -> missing class " + className);
            return;
        }
        intent.putExtras(extras);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static synchronized UriAnnotationHandler handler() {
        if (sHandler == null) {
            sHandler = new UriAnnotationHandler();
            for (IUriAnnotationInit init : Mod.getAllModules(IUriAnnotationInit.class)) {
                init.init(sHandler);
            }
        }
        return sHandler;
    }
}
