// Stand-in for the Tencent face verification SDK: its logger, writing to the Android log.
package com.tencent.cloud.huiyansdkface.normal.tools;

import android.util.Log;

public class WLogger {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
