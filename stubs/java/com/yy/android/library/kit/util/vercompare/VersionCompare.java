// Stand-in for the in-house kit library (com.yy.android.library.kit): dotted version comparison.
package com.yy.android.library.kit.util.vercompare;

public class VersionCompare {
    /**
     * Compares "1.2.10"-style versions part by part as numbers; a missing part counts as 0.
     * Throws NumberFormatException for a part that is not a number.
     */
    public static boolean isV1LessThanV2(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) return x < y;
        }
        return false;
    }
}
