// Stand-in for the Umeng vendor push channel (vivo): this device has no vivo push service, so there is nothing to register with.
package org.android.agoo.vivo;

import android.content.Context;
import android.util.Log;

public class VivoRegister {
    public static void register(Context context) {
        Log.i("VivoRegister", "no vivo push service on this device");
    }
}
