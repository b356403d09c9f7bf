// Stand-in for the in-house kit library (com.yy.android.library.kit): typed SharedPreferences store.
package com.yy.android.library.kit.util;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesManager {
    /**
     * The app's default store: the same file the app writes through Pref.getNonClear()
     * (MainViewModel stores the speech settings there that the speech managers read here).
     */
    public static SharedPreferencesWrap getDefault(Context context) {
        return new SharedPreferencesWrap(context.getSharedPreferences("infinite_pref_non_clear", Context.MODE_PRIVATE));
    }

    /** Missing keys read as "" and 0. */
    public static class SharedPreferencesWrap {
        private final SharedPreferences sp;

        public SharedPreferencesWrap(SharedPreferences sp) {
            this.sp = sp;
        }

        public String getStringValue(String key) {
            return sp.getString(key, "");
        }

        public int getIntValue(String key) {
            return sp.getInt(key, 0);
        }
    }
}
