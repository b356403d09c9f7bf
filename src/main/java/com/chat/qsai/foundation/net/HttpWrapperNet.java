/*
 * Sends asynchronous HTTP requests with OkHttp to the app's backend endpoints and hands each
 * result back on the UI thread. Every URL constant is built once, when the class is initialized,
 * from whatever AppManager.getHost() returned at that moment. getHeaders turns the web cookies for
 * the top domain, a stored authorization value and the app version into request headers, and both
 * request paths rebuild these headers on every call. request and requestWithArray can add a "cid"
 * entry to the caller's parameter map. They then send the parameters either as a query string
 * (GET) or as a JSON body (POST), and report the raw body text or the failure through Callback.
 */
package com.chat.qsai.foundation.net;

import android.text.TextUtils;
import android.util.Log;

import club.daltelio.baselibrary.statistic.utils.StatUtil;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.library.kit.util.JSON;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Instances hold no state; each call builds its own headers and its own OkHttpClient, so one
 * instance can be shared freely.
 */
public class HttpWrapperNet {
    private static final String TAG = HttpWrapperNet.class.getSimpleName();
    /**
     * get请求
     */
    public static final int TYPE_GET = 0;
    /**
     * post请求
     */
    public static final int TYPE_POST = 1;

    /**
     * 获取聊天对话历史
     */
    public static final String URL_CHAT_HISTORY = AppManager.getHost() + "controller/qiushi/chat/history";
    /**
     * 翻译
     */
    public static final String URL_TRANSLATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/message/translate";
    /**
     * 点赞点踩
     */
    public static final String URL_LIKE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/message/like";
    /**
     * 收藏/取消收藏
     */
    public static final String URL_CHAT_COLLECT = AppManager.getHost() + "gw/chatbot-center/userCollect/switch";
    /**
     * 会话管理
     */
    public static final String URL_CHAT_MANAGE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/session/manage";
    /**
     * 聊天中断
     */
    public static final String URL_CHAT_INTERRUPT = AppManager.getHost() + "gw/chatbot-center/aibot/message/interrupt";
    /**
     * 按名称标记实验
     */
    public static final String URL_CHAT_MARK_EXP_BOT = AppManager.getHost() + "gw/aigc-usercenter/experiment/markExpByName";
    /**
     * 消息采纳
     */
    public static final String URL_CHAT_ADOPT = AppManager.getHost() + "controller/qiushi/message/adopt";
    /**
     * 智能推荐
     */
    public static final String URL_AI_RESPONSE = AppManager.getHost() + "controller/qiushi/recommend/answer";
    /**
     * 语音播放
     */
    public static final String URL_AI_RESPONSE_AUDIO = AppManager.getHost() + "gw/chatbot-center/qiushi/home/tts";


    /**
     * 已读提醒
     */
    public static final String URL_CHAT_READ_REMIND = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/remind/read";

    /**
     * 重新回复
     */
    public static final String URL_CHAT_REWRITE = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/answer/rewrite";

    /**
     * 每周统计
     */
    public static final String URL_CHAT_WEEK_NOTIFY = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/statistic/week";

    /**
     * 删除聊天列表中的bot
     */
    public static final String URL_CHAT_DELETE_BOT = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/delete";

    /**
     * 未读消息
     */
    public static final String URL_UNREAD = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/session/unread/count";

    /**
     * 提交bot审核
     */
    public static final String URL_BOT_SUBMIT = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/submit/review";

    /**
     * 桌面快捷方式展示
     */
    public static final String URL_SHORTCUT_ICON = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/show/desktop";

    //vip

    /**
     * 商品信息
     */
    public static final String URL_VIP_PRODUCT_LIST = AppManager.getHost() + "gw/aigc-account-center/prime/item/info";

    /**
     * 会员用户信息
     */
    public static final String URL_VIP_USER_INFO = AppManager.getHost() + "gw/aigc-account-center/prime/user/info";

    /**
     * 创建支付订单
     */
    public static final String URL_CREATE_PAY_ORDER = AppManager.getHost() + "gw/aigc-pay/payOrder/createPayOrder";
    /**
     * 查询订单状态
     */
    public static final String URL_PAY_ENSURE_ORDER = AppManager.getHost() + "gw/aigc-pay/payOrder/queryOrderStatus";

    /**
     * 完成订单
     */
    public static final String URL_PAY_COMPLETE_ORDER = AppManager.getHost() + "gw/aigc-pay/payOrder/completePay";

    /**
     * 支付续费
     */
    public static final String URL_VIP_PAY_RENEW = AppManager.getHost() + "";

    /**
     * 取消续费
     */
    public static final String URL_VIP_PAY_CANCEL_RENEW = AppManager.getHost() + "gw/aigc-account-center/prime/cancel/renew";

    /**
     * 获取支付渠道列表
     */
    public static final String URL_GET_PAY_CHANNEL_LIST = AppManager.getHost() + "gw/aigc-pay/payOrder/getPayChannelList";


    /**
     * Builds headers from the current cookie jar each time it is called. For cookies v=5 and
     * country_code=US, "client-basic" holds a JSON object with those two values plus from_site and
     * cid, and "cookie" becomes "v=5;country_code=US;" (a trailing semicolon, in map iteration
     * order).
     */
    public static HashMap<String, String> getHeaders() {
        Map<String, String> cookieMap = Cookies.INSTANCE.parseCookiesFromWeb(AppManager.getTopDomain());
        String veSN = cookieMap.get("v");
        String cc = cookieMap.get("country_code");
        HashMap<String, String> mm = new HashMap<>();
        // Only non-empty cookie values go into the JSON, so a missing country_code or v cookie is
        // left out rather than sent as an empty field.
        if (cc != null && !TextUtils.isEmpty(cc)) {
            mm.put("country_code", cc);
        }
        if (veSN != null && !TextUtils.isEmpty(veSN)) {
            mm.put("v", veSN);
        }
        mm.put("from_site", "qiushi-ai");
        mm.put("cid", StatUtil.INSTANCE.getCid());

        String clientBasicDataJS = JSON.toJSONString(mm);

        HashMap<String, String> headers = new HashMap<>();
        //header
        headers.put("client-basic", clientBasicDataJS);
        // The token comes from the preference store that is kept when other preferences are
        // cleared, and it is sent as the "authorization" header as it is.
        String authToken = Pref.getNonClear().getStringValue("login_authorization");
        headers.put("authorization", authToken);
        headers.put("user-agent", "AIWoZai/" + AppUtils.getAppVersionName() + " (Android)");
        //cookie
        StringBuilder cookieStringBuilder = new StringBuilder();
        // Every cookie for the top domain is forwarded, not just the two copied into client-basic
        // above.
        cookieMap.forEach((key, value) -> cookieStringBuilder.append(key).append("=").append(value).append(";"));
        headers.put("cookie", cookieStringBuilder.toString());
        return headers;
    }


    /**
     * Passes addCid=true and no callback, so the outcome is only written to the log.
     */
    public void request(String url, Map<String, String> params, int type) {
        this.request(url, params, type, true, null);
    }

    /**
     * Same as the five-argument overload with addCid=true.
     */
    public void request(String url, Map<String, String> params, int type, Callback callback) {
        this.request(url, params, type, true, callback);
    }

    // type:0:get, 1:post
    public void request(String url, Map<String, String> params, int type, boolean addCid, Callback callback) {

        // Headers are fetched again for each request, so a fresh login token or changed cookies
        // take effect on the next call without any reset.
        Headers.Builder builder1 = new Headers.Builder();
        HashMap<String, String> headers = HttpWrapperNet.getHeaders();
        headers.forEach(builder1::add);
        Headers header = builder1.build();

        MediaType type1 = MediaType.parse("application/json;charset=utf-8");
        // A new client is created per call, with 15-second connect, read and write timeouts.
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS).build();
        Request request;
        // This writes into the caller's map, so the map must be mutable; an immutable map would
        // throw UnsupportedOperationException here. When params is null, no cid is sent at all.
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        // Any type value other than TYPE_GET is sent as a POST.
        if (type == TYPE_GET) {
            //get请求
            //参数转码并拼接
            StringBuilder requestUrl = new StringBuilder(url + "?");
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    String value = entry.getValue();
                    String key = entry.getKey();
                    try {
                        // Only the "content" value is percent-encoded (for example "a b" becomes
                        // "a+b"); every other key and value is appended exactly as given.
                        if ("content".equals(key)) {
                            value = URLEncoder.encode(entry.getValue(), "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestUrl.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                }
            }
            String requestUrlStr = requestUrl.toString();
            // Drops the last character. With params {a=1}, "host/x?a=1&" becomes "host/x?a=1";
            // with null params, "host/x?" becomes "host/x".
            url = requestUrlStr.substring(0, requestUrlStr.length() - 1);
            request = new Request
                    .Builder()
                    .url(url)
                    .headers(header)
                    .build();
        } else {
            if (params != null) {
                // The parameter map is serialized as a single JSON object and sent with the UTF-8
                // JSON media type.
                RequestBody requestBody = RequestBody.create(type1, JSON.toJSONString(params));
                request = new Request
                        .Builder()
                        .url(url)
                        .headers(header)
                        .post(requestBody)
                        .build();
            } else {
                // With no parameters, the POST still carries an empty body with no content type.
                RequestBody requestBody = RequestBody.create(null, "");
                request = new Request
                        .Builder()
                        .url(url)
                        .headers(header)
                        .post(requestBody)
                        .build();
            }
            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));
        }
        Log.d(TAG, "requestUrl:" + url);
        // Start time used by both callbacks to log how long the call took.
        long time = System.currentTimeMillis();
        okHttpClient
                .newCall(request)
                .enqueue(new okhttp3.Callback() {

                    // OkHttp calls this on a background thread; the result is moved to the UI
                    // thread, and a null callback is simply skipped.
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                        ThreadUtils.runOnUiThread(() -> {
                            if (callback != null) {
                                callback.onFailure(call, e);
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                        // A response without a body is reported as a failure carrying the message
                        // "body null".
                        if (response.body() == null) {
                            Log.d(TAG, "onResponse, body null");
                            ThreadUtils.runOnUiThread(() -> {
                                if (callback != null) {
                                    callback.onFailure(call, new IOException("body null"));
                                }
                            });
                        } else {
                            // The body is read fully on the background thread, before switching
                            // threads, because the OkHttp response body can be consumed only once.
                            // The HTTP status code is not examined, so error statuses that have a
                            // body reach onResponse as well.
                            String body = response.body().string();
                            Log.d(TAG, "onResponse, body:" + body);
                            ThreadUtils.runOnUiThread(() -> {
                                if (callback != null) {
                                    // Exceptions thrown by the caller's handler are caught and
                                    // logged, so they do not propagate out of the UI-thread task.
                                    try {
                                        callback.onResponse(call, body);
                                    } catch (Throwable throwable) {
                                        throwable.printStackTrace();
                                        Log.d(TAG, "onResponse, Throwable:" + throwable.toString());
                                    }
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Works like request, but the values are Objects, so lists or nested maps end up as JSON
     * arrays and objects in a POST body. The callback is invoked without a null check, so callers
     * must pass one.
     */
    public void requestWithArray(String url, Map<String, Object> params, int type, boolean addCid, Callback callback) {

        Headers.Builder builder1 = new Headers.Builder();
        HashMap<String, String> headers = HttpWrapperNet.getHeaders();
        headers.forEach(builder1::add);
        Headers header = builder1.build();

        MediaType type1 = MediaType.parse("application/json;charset=utf-8");
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS).build();
        Request request;
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        if (type == TYPE_GET) {
            //get请求
            //参数转码并拼接
            StringBuilder requestUrl = new StringBuilder(url + "?");
            if (params != null) {
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // In a GET, each value is turned into its String.valueOf text; a null becomes
                    // "null" and a list becomes its toString form.
                    String value = String.valueOf(entry.getValue());
                    String key = entry.getKey();
                    try {
                        if ("content".equals(key)) {
                            value = URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    requestUrl.append(key)
                            .append("=")
                            .append(value)
                            .append("&");
                }
            }
            String requestUrlStr = requestUrl.toString();
            // Trims the trailing "&" or the lone "?", as in request.
            url = requestUrlStr.substring(0, requestUrlStr.length() - 1);
            request = new Request
                    .Builder()
                    .url(url)
                    .headers(header)
                    .build();
        } else {
            // Unlike request, this always sends a JSON body, even when params is null.
            RequestBody requestBody = RequestBody.create(type1, JSON.toJSONString(params));
            request = new Request
                    .Builder()
                    .url(url)
                    .headers(header)
                    .post(requestBody)
                    .build();
            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));
        }
        Log.d(TAG, "requestUrl:" + url);
        long time = System.currentTimeMillis();
        okHttpClient
                .newCall(request)
                .enqueue(new okhttp3.Callback() {

                    @Override
                    public void onFailure(Call call, IOException e) {
                        Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                        // The failure is forwarded to the UI thread.
                        ThreadUtils.runOnUiThread(() -> callback.onFailure(call, e));
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                        if (response.body() == null) {
                            Log.d(TAG, "onResponse, body null");
                            // A missing body is reported as an IOException with the message "body
                            // null".
                            ThreadUtils.runOnUiThread(() -> callback.onFailure(call, new IOException("body null")));
                        } else {
                            String body = response.body().string();
                            Log.d(TAG, "onResponse, body:" + body);
                            // Handler exceptions are caught and logged, as in request.
                            ThreadUtils.runOnUiThread(() -> {
                                try {
                                    callback.onResponse(call, body);
                                } catch (Throwable throwable) {
                                    throwable.printStackTrace();
                                    Log.d(TAG, "onResponse, Throwable:" + throwable.toString());
                                }
                            });
                        }

                    }
                });
    }

    /**
     * Both methods are called on the UI thread. onResponse receives the whole response body as
     * text, whatever the HTTP status was.
     */
    public interface Callback {
        void onFailure(Call call, IOException e);

        void onResponse(Call call, String body) throws IOException;
    }
}
