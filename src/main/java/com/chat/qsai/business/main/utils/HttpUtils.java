/*
 * Sends asynchronous JSON POST requests through one shared OkHttpClient, attaching headers built
 * from stored web cookies and saved login data. getHeaders reads the cookies for the top domain,
 * packs some of them into a client-basic JSON header and repeats all of them as a cookie header.
 * post builds the request from these headers and hands the result to an HttpCallBack.
 */
package com.chat.qsai.business.main.utils;

import android.content.Context;
import android.text.TextUtils;

import club.daltelio.baselibrary.statistic.utils.StatUtil;

import com.blankj.utilcode.util.AppUtils;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.library.kit.util.JSON;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class HttpUtils {

    private static final String TAG = "HttpClient";

    static OkHttpClient sClient;

    public synchronized static OkHttpClient getClient(Context context) {
        if (sClient == null) {
            // Built once under the class lock and then reused by every caller, with 15-second
            // connect, read and write timeouts.
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(15 * 1000, TimeUnit.MILLISECONDS)
                    .build();
        }
        return sClient;
    }

    public static HashMap<String, String> getHeaders() {
        // One cookie map feeds both the client-basic fields and the cookie header, so they always
        // agree.
        Map<String, String> cookies = Cookies.INSTANCE.parseCookiesFromWeb(AppManager.getTopDomain());

        String v = cookies.get("v");
        String country_code = cookies.get("country_code");
        HashMap<String, String> client_basic = new HashMap<>();
        // Empty or absent cookie values are left out of client-basic rather than sent as empty
        // strings.
        if (country_code != null && !TextUtils.isEmpty(country_code)) {
            client_basic.put("country_code", country_code);
        }
        if (v != null && !TextUtils.isEmpty(v)) {
            client_basic.put("v", v);
        }
        client_basic.put("from_site", "qiushi-ai");
        client_basic.put("cid",  StatUtil.INSTANCE.getCid());
        String basic_str = JSON.toJSONString(client_basic);
        HashMap<String, String> headers = new HashMap<>();
        headers.put("client-basic", basic_str);
        // The token comes from a preference store that is not cleared on a normal reset, so it
        // outlives other local data.
        headers.put("authorization", Pref.getNonClear().getStringValue("login_authorization"));
        headers.put("user-agent", "AIWoZai/" + AppUtils.getAppVersionName() + " (" + "Android" + ")");
        StringBuilder sbCookies = new StringBuilder();
        // Cookies are joined as k=v; with a trailing semicolon, so a=1 and b=2 give "a=1;b=2;" in
        // map order.
        cookies.forEach((k, v1) -> {
            sbCookies.append(k).append("=").append(v1).append(";");
        });
        headers.put("cookie", sbCookies.toString());
        return headers;
    }

    public static void post(Context context, String apiUrl, HashMap<String, String> headers, HttpCallBack callback) {
        Headers.Builder heads = new Headers.Builder();
        HashMap<String, String> hashMap = getHeaders();
        // The caller's map is not merged here; only getHeaders supplies the HTTP headers.
        hashMap.forEach(heads::add);
        Headers headers1 = heads.build();

        final MediaType jsonType = MediaType.parse("application/json;charset=utf-8");
        Request request;
        OkHttpClient client = getClient(context);
        // Despite its name, the caller's map becomes the JSON request body; with null, an empty
        // body with no media type is sent instead.
        if (headers != null) {
            RequestBody body = RequestBody.create(jsonType, JSON.toJSONString(headers));
            request = new Request.Builder()
                    .url(apiUrl)
                    .headers(headers1)
                    .post(body)
                    .build();
        } else {
            request = new Request.Builder()
                    .url(apiUrl)
                    .headers(headers1)
                    .post(RequestBody.create(null, ""))
                    .build();
        }
        // enqueue returns at once; the result arrives later through the callback's Handler.
        client.newCall(request).enqueue(callback);
    }
}
