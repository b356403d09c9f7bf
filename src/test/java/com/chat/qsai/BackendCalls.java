package com.chat.qsai;

import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.util.Pref;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** The tests' calls to the backend stand-in over HTTP, and a login through it kept as the app keeps one. */
public final class BackendCalls {
    private BackendCalls() {
    }

    /** A POST with a JSON body from the device cid (with the user's token, if any); answers its text. */
    public static String post(String path, String json, String token, String cid) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(AppManager.getHost() + path).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.setRequestProperty("client-basic", "{\"cid\":\"" + cid + "\"}");
            if (token != null) c.setRequestProperty("authorization", token);
            c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
            return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    public static JsonObject postJson(String path, String json, String token, String cid) {
        return JsonParser.parseString(post(path, json, token, cid)).getAsJsonObject();
    }

    /** Logs a new phone number in (code sent, read back, login) and stores uid and token as the app does; answers the user. */
    public static JsonObject login(String phone, String cid) {
        postJson("gw/aigc-auth/v1/send/code", "{\"phoneNum\":\"" + phone + "\"}", null, cid);
        String code = postJson("__test/smsCode?phoneNum=" + phone, "{}", null, cid).getAsJsonObject("body").get("code").getAsString();
        JsonObject dto = postJson("gw/aigc-auth/v1/login", "{\"loginType\":1,\"phoneNum\":\"" + phone + "\",\"verifyCode\":\"" + code + "\"}", null, cid)
                .getAsJsonObject("body").getAsJsonObject("userProfileDTO");
        Pref.getNonClear().putLongValue("login_uid", dto.get("uid").getAsLong());
        Pref.getNonClear().putStringValue("login_authorization", dto.get("authorization").getAsString());
        return dto;
    }
}
