// Stand-in for the in-house kit library (com.yy.android.library.kit): JSON text and objects through Gson.
package com.yy.android.library.kit.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;

public final class JSON {

    /** Text of any kind (a Spannable too) is written and read as a plain string. */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeHierarchyAdapter(CharSequence.class, (com.google.gson.JsonSerializer<CharSequence>) (src, type, context) -> new JsonPrimitive(src.toString()))
            .registerTypeAdapter(CharSequence.class, (com.google.gson.JsonDeserializer<CharSequence>) (json, type, context) -> json.getAsString())
            .create();

    private JSON() {
    }

    public static String toJSONString(Object object) {
        return GSON.toJson(object);
    }

    /**
     * null for null, empty or malformed text.
     */
    public static <T> T parseObject(String text, Class<T> clazz) {
        try {
            return GSON.fromJson(text, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /**
     * The JSON object in text; null for null, empty or malformed text or one that is not an object.
     */
    public static JsonObject parse(String text) {
        return parseObject(text, JsonObject.class);
    }
}
