// Stand-in for the in-house router library (com.yy.android.core.urd): path -> activity class name table.
package com.yy.android.core.urd.common;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the routes the generated IUriAnnotationInit tables register. An empty scheme or host
 * matches any.
 */
public class UriAnnotationHandler {
    private static final class Route {
        final String scheme, host, path, className;

        Route(String scheme, String host, String path, String className) {
            this.scheme = scheme;
            this.host = host;
            this.path = path;
            this.className = className;
        }
    }

    private final List<Route> routes = new ArrayList<>();

    public void register(String scheme, String host, String path, String className, boolean exported) {
        routes.add(new Route(scheme, host, path, className));
    }

    /** The activity class name registered for the uri's path, or null. A later entry wins. */
    public String find(Uri uri) {
        String found = null;
        for (Route r : routes) {
            if (!TextUtils.equals(r.path, uri.getPath())) continue;
            if (!TextUtils.isEmpty(r.scheme) && !r.scheme.equalsIgnoreCase(uri.getScheme())) continue;
            if (!TextUtils.isEmpty(r.host) && !r.host.equalsIgnoreCase(uri.getHost())) continue;
            found = r.className;
        }
        return found;
    }
}
