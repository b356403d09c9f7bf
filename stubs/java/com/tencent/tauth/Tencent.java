// Stand-in for the QQ open SDK: sharing goes through the QQ app, which this device does not have; a share is reported to the listener as an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class Tencent {
    private static boolean permissionGranted;

    private final String appId;
    private final String authorities;

    private Tencent(String appId, String authorities) {
        this.appId = appId;
        this.authorities = authorities;
    }

    /** The user's consent to the SDK's privacy terms, required before use. */
    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId, authorities);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Log.i("Tencent", "QQ is not installed; share of '" + params.getString("title") + "' not sent");
        if (listener != null) {
            listener.onError(new UiError(-1, "QQ is not installed"));
        }
    }
}
