// Stand-in for the in-house kit library (com.yy.android.library.kit): double-click guard.
package com.yy.android.library.kit.util;

import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class FastClickJudge {
    private static final long INTERVAL_MS = 500;
    private static final Map<String, Long> LAST_CLICK = new HashMap<>();

    /** True when the previous click came less than 500 ms ago. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick("");
    }

    /** Like isFastDoubleClick(), counted per tag. */
    public static synchronized boolean isFastDoubleClick(String tag) {
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(tag);
        LAST_CLICK.put(tag, now);
        return last != null && now - last < INTERVAL_MS;
    }
}
