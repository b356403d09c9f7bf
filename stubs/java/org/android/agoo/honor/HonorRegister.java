// Stand-in for the Umeng vendor push channel (Honor): this device has no Honor push service, so there is nothing to register with.
package org.android.agoo.honor;

import android.content.Context;
import android.util.Log;

public class HonorRegister {
    public static void register(Context context) {
        Log.i("HonorRegister", "no Honor push service on this device");
    }
}
