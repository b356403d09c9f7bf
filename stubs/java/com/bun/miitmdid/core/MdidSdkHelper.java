// Stand-in for the MSA OAID SDK: this device offers no identifier service, so InitSdk answers "device not supported" (1008612).
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20230516;
    static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static long globalTimeout;

    /** The app's certificate cannot be verified without the issuer's service: always refused. */
    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long millis) {
        globalTimeout = millis;
    }

    public static int InitSdk(Context context, boolean isLogOn, boolean oaid, boolean vaid, boolean aaid, IIdentifierListener listener) {
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
