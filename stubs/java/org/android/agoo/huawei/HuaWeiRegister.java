// Stand-in for the Umeng vendor push channel (Huawei): this device has no Huawei push service, so there is nothing to register with.
package org.android.agoo.huawei;

import android.content.Context;
import android.util.Log;

public class HuaWeiRegister {
    public static void register(Context context) {
        Log.i("HuaWeiRegister", "no Huawei push service on this device");
    }
}
