package com.chat.qsai.foundation.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.yy.android.library.kit.util.applifecycle.AppContext;

import java.util.ArrayList;
import java.util.List;

/**
 * Key-value stores on SharedPreferences. get() is the ordinary store, getNonClear() (also the
 * field nonClear) the one kept across account data clears. The preferences are looked up from the
 * application context on every call.
 */
public class Pref {

    public static final Pref nonClear = new Pref("infinite_pref_non_clear");
    private static final Pref normal = new Pref("infinite_pref");

    public static Pref get() {
        return normal;
    }

    public static Pref getNonClear() {
        return nonClear;
    }

    private final String name;
    private final Gson gson = new Gson();

    private Pref(String name) {
        this.name = name;
    }

    private SharedPreferences sp() {
        return AppContext.get().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key) {
        return getStringValue(key, "");
    }

    public String getStringValue(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public int getIntValue(String key) {
        return getIntValue(key, 0);
    }

    public int getIntValue(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public long getLongValue(String key) {
        return getLongValue(key, 0L);
    }

    public long getLongValue(String key, long defValue) {
        return sp().getLong(key, defValue);
    }

    /** The list is stored as a JSON array; an absent key gives an empty list. */
    public <T> List<T> getObjectListValue(String key, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        String json = sp().getString(key, null);
        if (json == null || json.isEmpty()) {
            return list;
        }
        for (JsonElement element : JsonParser.parseString(json).getAsJsonArray()) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }

    public void putStringValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public void putBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public void setBooleanValue(String key, boolean value) {
        putBooleanValue(key, value);
    }

    public void putIntValue(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    public void putLongValue(String key, long value) {
        sp().edit().putLong(key, value).apply();
    }

    public <T> void putObjectListValue(String key, List<T> list) {
        sp().edit().putString(key, gson.toJson(list)).apply();
    }

    public void deleteValue(String key) {
        sp().edit().remove(key).apply();
    }
}
