// Stand-in for the Umeng vendor push channel (Xiaomi): this device has no Xiaomi push service, so there is nothing to register with.
package org.android.agoo.xiaomi;

import android.content.Context;
import android.util.Log;

public class MiPushRegistar {
    public static void register(Context context, String appId, String appKey) {
        Log.i("MiPushRegistar", "no Xiaomi push service on this device");
    }
}
