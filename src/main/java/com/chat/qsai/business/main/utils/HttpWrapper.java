/*
 * Sends the app's HTTP calls through OkHttp and hands every result back on the main thread. Each
 * request method first builds headers with getHeaders or getHeaderWithCustomClientBasic: a JSON
 * client-basic header, the stored authorization, a user-agent and a cookie string from the web
 * cookie store. It then creates its own client with 15-second timeouts and sends either a
 * query-string GET or a POST with a JSON or multipart body through enqueue. Responses are read
 * whole by readBody. Network errors, a missing body, a failed read and, in request and
 * requestWithArray, captcha pages reach Callback.onFailure, and other bodies reach
 * Callback.onResponse.
 */
package com.chat.qsai.business.main.utils;

import android.text.TextUtils;
import android.util.Log;

import club.daltelio.baselibrary.statistic.utils.StatUtil;

import com.blankj.utilcode.util.ThreadUtils;
import com.chat.qsai.business.main.sse.WafException;
import com.chat.qsai.business.main.view.WafDialog;
import com.chat.qsai.foundation.config.AppManager;
import com.chat.qsai.foundation.cookie.Cookies;
import com.chat.qsai.foundation.util.AndroidUtils;
import com.chat.qsai.foundation.util.Pref;
import com.yy.android.library.kit.util.JSON;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Instances have no fields, so one call does not depend on earlier ones apart from the shared
 * cookie and preference values read while building headers.
 */
public class HttpWrapper {
    private static final String TAG = "HttpWrapper";
    /**
     * The request methods test only for TYPE_GET; any other value, TYPE_POST included, takes the
     * POST branch.
     */
    public static final int TYPE_GET = 0;
    public static final int TYPE_POST = 1;
    /**
     * Every URL constant is built once, when the class is first initialized, from the host
     * AppManager returns at that moment, so a later host change is not seen in these strings. The
     * paths have no leading slash, so the host value has to supply the separator.
     */
    public static final String URL_CHAT_HISTORY = AppManager.getHost() + "controller/qiushi/chat/history";
    public static final String URL_TRANSLATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/message/translate";
    public static final String URL_LIKE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/message/like";
    public static final String URL_CHAT_COLLECT = AppManager.getHost() + "gw/chatbot-center/userCollect/switch";
    public static final String URL_CHAT_MANAGE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/session/manage";
    public static final String URL_CHAT_INTERRUPT = AppManager.getHost() + "gw/chatbot-center/aibot/message/interrupt";
    public static final String URL_CHAT_MARK_EXP_BOT = AppManager.getHost() + "gw/aigc-usercenter/experiment/markExpByName";
    public static final String URL_CHAT_ADOPT = AppManager.getHost() + "controller/qiushi/message/adopt";
    public static final String URL_AI_RESPONSE = AppManager.getHost() + "controller/qiushi/recommend/answer";
    public static final String URL_AI_RESPONSE_AUDIO = AppManager.getHost() + "gw/chatbot-center/qiushi/home/tts";
    public static final String URL_CHAT_READ_REMIND = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/remind/read";
    public static final String URL_CHAT_REWRITE = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/answer/rewrite";
    public static final String URL_CHAT_WEEK_NOTIFY = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/statistic/week";
    public static final String URL_CHAT_DELETE_BOT = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/delete";
    public static final String URL_UNREAD = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/session/unread/count";
    public static final String URL_BOT_SUBMIT = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/submit/review";
    public static final String URL_GROUP_INVITE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/invite";

    public static final String URL_SHORTCUT_ICON = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/show/desktop";

    //用户发送消息
    public static final String URL_CHAT_MESSAGE_ADD = AppManager.getHost() + "controller/qiushi/chat/message/add";
    public static final String URL_CHAT_MESSAGE_ADD_V2 = AppManager.getHost() + "controller/qiushi/chat/message/add/v2";
    public static final String URL_CHAT_MESSAGE_SEND_IM = AppManager.getHost() + "controller/qiushi/chat/message/send/im";
    public static final String URL_CHAT_MESSAGE_READ = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/message/read";
    public static final String URL_USER_INFO = AppManager.getHost() + "gw/chatbot-center/user/profile/info";
    public static final String URL_BOT_INFO = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/base/info";
    public static final String URL_GROUP_MEMBER_INFO = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/member";
    public static final String URL_CHAT_GROUP_DELETE_BOT = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/delete/bot";
    public static final String URL_CHAT_GROUP_TODO_OPERATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/todo/operate";
    public static final String URL_UPLOAD_IMG = AppManager.getHost() + "controller/coommon/upload/img";
    public static final String URL_CHAT_BACKGROUND_IMG = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/config";
    public static final String URL_CHAT_GROUP_BOT_LIST_DATA = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/atBot/list";

    public static final String URL_CHAT_GROUP_INFO = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/info";
    //更新群成员昵称
    public static final String URL_CHAT_GROUP_NICK_UPDATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/nick/update";
    //群管理
    public static final String URL_CHAT_GROUP_MANGER = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/manage";
    public static final String URL_CHAT_GROUP_MANGER_NEW = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/manage/v2";
    //群组列表数据
    public static final String URL_CHAT_GROUP_BOT_LIST = AppManager.getHost() + "controller/qiushi/bot/discover";
    //群管理 创建群组
    public static final String URL_CHAT_GROUP_CREATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/create";
    //群组列表数据搜索
    public static final String URL_CHAT_GROUP_SEARCH = AppManager.getHost() + "controller/qiushi/bot/search";
    //群管理
    public static final String URL_CHAT_GROUP_NAME_UPDATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/name/update";
    //群管理
    public static final String URL_CHAT_GROUP_UPDATE = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/update";
    //群管理
    public static final String URL_CHAT_GROUP_DELETE_MEMBER = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/delete/user";


    //用户登录
    public static final String URL_USER_VERIFY = AppManager.getHost() + "gw/chatbot-index/user/verify";
    //IM创建
    public static final String URL_IM_USER_SIG = AppManager.getHost() + "gw/aigc-auth/im/userSig";

    //长链转短链
    public static final String URL_INVITE_LONG_TO_SHORT = AppManager.getHost() + "gw/aigc-usercenter/shortLink/create";
    //短链转长链
    public static final String URL_INVITE_SHORT_TO_LONG = AppManager.getHost() + "gw/aigc-usercenter/shortLink/getOriginLink";
    //获取群组邀请数据
    public static final String URL_INVITE_GROUP_CHAT_DATA = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/invitation";
    //用户邀请加入群聊
    public static final String URL_INVITE_GROUP_CHAT_JOIN = AppManager.getHost() + "gw/chatbot-center/qiushi/chat/group/join";
    //AI回复广告位
    public static final String URL_GET_AD = AppManager.getHost() + "controller/chat/ad/get";
    //AI回复广告位关闭
    public static final String URL_CLOSE_AD = AppManager.getHost() + "gw/chatbot-center/aibot/message/ad/close";
    public static final String URL_GET_PRIVACY_INFO = AppManager.getHost() + "gw/aigc-account-center/privacy/info";

    // 广告公共配置
    public static final String URL_GET_ADVERT_CLIENT_CONFIG = AppManager.getHost() + "gw/common-center/v1/clientConfig";
    // need fetch
    public static final String URL_GET_ADVERT_NEED_FETCH = AppManager.getHost() + "gw/advertise-center/ad/needFetch";
    //  info clear
    public static final String URL_GET_ADVERT_CLEAR = AppManager.getHost() + "gw/advertise-center/ad/stock/clear";
    // get
    public static final String URL_GET_ADVERT_GET = AppManager.getHost() + "gw/conversation-center/ad/stock/get";
    // add
    public static final String URL_GET_ADVERT_ADD = AppManager.getHost() + "gw/advertise-center/ad/stock/add";
    //  close
    public static final String URL_GET_ADVERT_CLOSE = AppManager.getHost() + "gw/advertise-center/ad/stock/close";

    //isNeedPreload
    public static final String URL_GET_ADVERT_TOBID_IS_NEED_PRELOAD = AppManager.getHost() + "gw/advertise-center/ad/tobid/isNeedPreload";
    public static final String URL_GET_ADVERT_TOBID_IS_NEED_SHOW = AppManager.getHost() + "gw/advertise-center/ad/tobid/isNeedShow";
    //isNeedShowCallBack
    public static final String URL_GET_ADVERT_TOBID_IS_NEED_SHOW_CALL_BACK = AppManager.getHost() + "gw/advertise-center/ad/tobid/isNeedShowCallBack";
    //MotivationalVideoCallBack
    public static final String URL_ADVERT_TOBID_MOTIVATIONAL_VIDEO_CALL_BACK = AppManager.getHost() + "gw/advertise-center/ad/tobid/motivationalVideoCallBack";

    //任务看板
    public static final String URL_OPEN_CHAPTER = AppManager.getHost() + "gw/ai-agent-center/userBotPlot/openChapter";

    public static final String URL_COMPOSITE_TASK_QUERY = AppManager.getHost() + "gw/conversation-manage/composite/task/query";
    public static final String URL_COMPOSITE_TASK_RETRY = AppManager.getHost() + "gw/conversation-manage/composite/task/retry";
    //举报

    public static final String URL_GET_REPORT_REASON_TYPE = AppManager.getHost() + "gw/conversation-manage/qiushi/chat/report/reasonTypes";
    public static final String URL_MESSAGE_REPORT = AppManager.getHost() + "gw/conversation-manage/qiushi/chat/message/report";
    public static final String URL_GET_INSPIRATION = AppManager.getHost() + "gw/conversation-center/inspiration_reply/obtain";

    //游戏任务面板
    public static final String URL_GET_GAME_TASK_PANEL = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/queryTaskPanelV2";

    //开启游戏章节
    public static final String URL_GAME_OPEN_CHAPTER = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/openChapter";

    //游戏视频广告 重置
    public static final String URL_GAME_RESET_BY_AD = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/resetByAd";

    // 游戏开启闲聊
    public static final String URL_GAME_OPEN_CHIT_CHAT = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/openChitChat";

    //游戏开始文字游戏
    public static final String URL_QUERY_WORD_GAME = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/queryWordGame";

    //好友数量判断
    public static final String URL_QUERY_BOT_COUNT = AppManager.getHost() + "gw/chatbot-center/qiushi/bot/count";

    //道具提示
    public static final String URL_CHECK_BY_USER_PROPS = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/checkByUseProps";
    //消耗道具
    public static final String URL_COST_PROPS = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/costProps";
    //观看视频后获取道具
    public static final String URL_OBTAIN_PROPS_BY_AD = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/obtainPropsByAd";

    public static final String URL_OBTAIN_PROPS_BY_AD_V2 = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/obtainPropsByAdV2";

    //下一章
    public static final String URL_CONTINUE_NEXT = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/continueNext";

    //游戏关闭闲聊
    public static final String URL_CLOSE_CHIT_CHAT = AppManager.getHost() + "gw/ai-agent-center/userGameChapter/closeChitChat";

    //音乐身份时准备或者关闭
    public static final String URL_BOT_MUSIC_OPERATE = AppManager.getHost() + "gw/ai-agent-center/bot/music/operate";

    //道具弹窗
    public static final String URL_QUERY_USER_PROPS_INFOS = AppManager.getHost() + "gw/props-center/userProps/queryUserPropsInfos";

    /**
     * Within this class only uploadUserVoice reads a URL constant itself; every other request
     * method takes its URL as the requestUrl parameter.
     */
    public static final String URL_UPLOAD_VOICE = AppManager.getHost() + "controller/upload/voice";

    /**
     * Reads the whole body. A failed read goes to the HTTP callback's own onFailure, and null is
     * returned.
     */
    private static String readBody(okhttp3.Callback httpCallback, Call call, Response response) {
        try {
            // string() reads the stream to the end and closes the body, so each response is read
            // only once, here.
            return response.body().string();
        } catch (IOException e) {
            // In every caller httpCallback is the anonymous OkHttp callback itself, so this logs
            // the elapsed time and forwards the error to the caller's Callback on the main thread.
            httpCallback.onFailure(call, e);
            return null;
        }
    }

    /**
     * Both methods are invoked on the main thread through ThreadUtils.runOnUiThread. Anything
     * thrown from onResponse is caught and logged by the request methods. In request and
     * requestWithArray this also covers the captcha call to onFailure.
     */
    public interface Callback {
        /**
         * Receives network errors, IOException("body null") when no body exists, read errors
         * passed on by readBody, and, from request and requestWithArray, a WafException for
         * captcha pages.
         */
        void onFailure(Call call, IOException e);

        /**
         * Gets the full body text whatever the HTTP status code is; no status check happens before
         * this call.
         */
        void onResponse(Call call, String body) throws IOException;
    }

    /**
     * With a null callback the request still runs and cid is still added, but both outcomes are
     * dropped because request checks callback for null before each call.
     */
    public void request(String requestUrl, Map<String, String> params, int requestType) {
        request(requestUrl, params, requestType, true, null);
    }

    /**
     * Same as the five-argument overload with addCid set to true.
     */
    public void request(String requestUrl, Map<String, String> params, int requestType, Callback callback) {
        request(requestUrl, params, requestType, true, callback);
    }

    /**
     * Builds four headers: client-basic, authorization from Pref.getNonClear() under
     * login_authorization, a user-agent carrying the app version name, and cookie. Example:
     * cookies {v=3, country_code=CN} with channel x give client-basic holding country_code CN, v
     * 3, the fixed from_site and the current cid, and a cookie header such as
     * v=3;country_code=CN;app_channel=x; in map order.
     */
    public static HashMap<String, String> getHeaders() {
        // The parsed cookie map is used twice: two of its values are copied into client-basic, and
        // the whole map, after app_channel is added, becomes the cookie header.
        Map<String, String> cookies = Cookies.INSTANCE.parseCookiesFromWeb(AppManager.getTopDomain());

        String v = cookies.get("v");
        String countryCode = cookies.get("country_code");

        HashMap<String, String> basicParams = new HashMap<>();
        // A missing or empty cookie leaves its key out of client-basic instead of sending an empty
        // value.
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            basicParams.put("country_code", countryCode);
        }
        if (v != null && !TextUtils.isEmpty(v)) {
            basicParams.put("v", v);
        }
        basicParams.put("from_site", "qiushi-ai");
        // cid is read again on every call, so a changed cid shows up on the next request.
        basicParams.put("cid", StatUtil.INSTANCE.getCid());

        String clientBasic = JSON.toJSONString(basicParams);

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("client-basic", clientBasic);
        headerParams.put("authorization", Pref.getNonClear().getStringValue("login_authorization"));
        headerParams.put("user-agent", "AIWoZai/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + " (Android)");

        String channel = AndroidUtils.getAppChannel();
        // app_channel is added only when a channel exists. It goes into the cookie header, not
        // client-basic, and it overwrites any app_channel cookie already in the map.
        if (!TextUtils.isEmpty(channel)) {
            cookies.put("app_channel", channel);
        }
        StringBuilder cookieStr = new StringBuilder();
        // Each pair ends with a semicolon and no space, so cookies a=1 and b=2 give a=1;b=2; with
        // a trailing separator.
        cookies.forEach((k, v1) -> cookieStr.append(k).append("=").append(v1).append(";"));
        headerParams.put("cookie", cookieStr.toString());

        return headerParams;
    }


    /**
     * Same header set as getHeaders, except that client-basic can hold values of any type plus the
     * caller's own entries, and the cookie header gets no app_channel entry. params is iterated
     * directly, so it must not be null.
     */
    public static HashMap<String, String> getHeaderWithCustomClientBasic(Map<String, Object> params) {
        Map<String, String> cookies = Cookies.INSTANCE.parseCookiesFromWeb(AppManager.getTopDomain());

        String v = cookies.get("v");
        String countryCode = cookies.get("country_code");

        HashMap<String, Object> basicParams = new HashMap<>();
        if (countryCode != null && !TextUtils.isEmpty(countryCode)) {
            basicParams.put("country_code", countryCode);
        }
        if (v != null && !TextUtils.isEmpty(v)) {
            basicParams.put("v", v);
        }
        basicParams.put("from_site", "qiushi-ai");
        basicParams.put("cid",StatUtil.INSTANCE.getCid());

        // 自定义参数合并进 client-basic
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            String k = entry.getKey();
            Object v1 = entry.getValue();
            basicParams.put(k, v1);
        }

        String clientBasic = JSON.toJSONString(basicParams);

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("client-basic", clientBasic);
        headerParams.put("authorization", Pref.getNonClear().getStringValue("login_authorization"));
        headerParams.put("user-agent", "AIWoZai/" + com.blankj.utilcode.util.AppUtils.getAppVersionName() + " (Android)");

        StringBuilder cookieStr = new StringBuilder();
        cookies.forEach((k, v1) -> cookieStr.append(k).append("=").append(v1).append(";"));
        headerParams.put("cookie", cookieStr.toString());

        return headerParams;
    }


    /**
     * Core request path. It takes headers from getHeaders, applies the GET or JSON POST choice
     * below and sends with enqueue, so this method returns before any response arrives.
     */
    public void request(String requestUrl, Map<String, String> params, int requestType, boolean addCid, Callback callback) {
        Headers.Builder headerBuilder = new Headers.Builder();
        HashMap<String, String> headerParams = getHeaders();
        headerParams.forEach(headerBuilder::add);
        Headers headers = headerBuilder.build();

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        // A new client is built on every call, so these timeouts and settings apply only to this
        // request.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        // cid goes into the caller's own map, so that map must be modifiable and still holds cid
        // afterwards. A null map gets no cid at all.
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        Request request = null;
        if (requestType == TYPE_GET) {
            // Example: URL u with params {a=1, content=hi there} yields u?a=1&content=hi+there,
            // with entry order following the map. Only content is URL-encoded; other values are
            // appended as they are.
            StringBuilder paramStr = new StringBuilder(requestUrl + "?");
            if (params != null) {
                String name = null, value = null;
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    name = entry.getKey();
                    value = entry.getValue();
                    try {
                        // If encoding throws, for example on a null content value, the error is
                        // printed and the raw value is appended. A null value ends up as the text
                        // null in the URL.
                        if ("content".equals(name)) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paramStr.append(name).append("=").append(value).append("&");

                }
            }
            String tmp = paramStr.toString();
            // Drops the last character, which is either the trailing & after the final pair or the
            // lone ? when nothing was appended, so an empty or null map gives back the bare URL.
            requestUrl = tmp.substring(0, tmp.length() - 1);
            request = new Request.Builder().url(requestUrl).headers(headers).build();
        } else {
            RequestBody requestBody = null;
            if (params != null) {
                // The whole map, cid included, is sent as the JSON body with a utf-8 JSON media
                // type.
                requestBody = RequestBody.create(mediaType, JSON.toJSONString(params));
                request = new Request.Builder().url(requestUrl).headers(headers).post(requestBody).build();
            } else {
                // Without params the POST still goes out, with an empty body and no content type.
                requestBody = RequestBody.create(null, "");
                request = new Request.Builder().url(requestUrl).headers(headers).post(requestBody).build();
            }
            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));

        }

        Log.d(TAG, "requestUrl:" + requestUrl);
        // Start time captured by both callbacks, so each log line reports the elapsed
        // milliseconds.
        long time = System.currentTimeMillis();
        // enqueue runs the call on OkHttp's dispatcher threads, which is why each result below is
        // re-posted to the main thread.
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                // The null check runs on the main thread, which is what lets the callback-less
                // overload drop results quietly.
                ThreadUtils.runOnUiThread(() -> {
                    if (callback != null) {
                        callback.onFailure(call, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                // A missing body becomes an IOException built here, so callers handle it through
                // the same failure path as network errors.
                if (response.body() == null) {
                    Log.d(TAG, "onResponse, body null");
                    ThreadUtils.runOnUiThread(() -> {
                        if (callback != null) {
                            callback.onFailure(call, new IOException("body null"));
                        }
                    });
                    return;
                }
                // Passing this routes a read error through onFailure above to the caller. A null
                // result means that delivery already happened, so the handler stops.
                String body = readBody(this, call, response);
                if (body == null) {
                    return;
                }
                Log.d(TAG, "onResponse, body:" + body);
                // body is effectively final, so the lambda can still use it on the main thread
                // after this worker-thread method has returned.
                ThreadUtils.runOnUiThread(() -> {
                    if (callback != null) {
                        try {
                            // 返回验证码页面时按 WAF 拦截处理
                            if (body.contains("TCaptcha.js")) {
                                // The captcha page becomes a WafException built from code 104 and
                                // the seq id that WafDialog extracts from the body, and onResponse
                                // is not called for it.
                                callback.onFailure(call, new WafException(104, WafDialog.Companion.newInstance().getSeqId(body)));
                            } else {
                                callback.onResponse(call, body);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            Log.d(TAG, "onResponse, Throwable:" + e.toString());
                        }
                    }

                });


            }
        });
    }

    /**
     * Same flow as request, but params holds Object values, so a POST body can carry lists or
     * nested maps. callback is used without a null check, so it is required here.
     */
    public void requestWithArray(String requestUrl, Map<String, Object> params, int requestType, boolean addCid, Callback callback) {
        Headers.Builder headerBuilder = new Headers.Builder();
        HashMap<String, String> headerParams = getHeaders();
        headerParams.forEach(headerBuilder::add);
        Headers headers = headerBuilder.build();

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        Request request = null;
        if (requestType == TYPE_GET) {
            StringBuilder paramStr = new StringBuilder(requestUrl + "?");
            if (params != null) {
                String name = null;
                String value = null;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    name = entry.getKey();
                    // String.valueOf turns each value into text before it enters the URL, so a
                    // list [1, 2] is appended with its brackets and spaces, and null becomes the
                    // text null.
                    value = String.valueOf(entry.getValue());
                    try {
                        if ("content".equals(name)) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paramStr.append(name).append("=").append(value).append("&");

                }
            }
            String tmp = paramStr.toString();
            // Trimmed as in request: u? with no params becomes plain u.
            requestUrl = tmp.substring(0, tmp.length() - 1);
            request = new Request.Builder().url(requestUrl).headers(headers).build();
        } else {
            RequestBody requestBody = null;

            // Every non-GET call posts the map as JSON, cid included when addCid was set.
            requestBody = RequestBody.create(mediaType, JSON.toJSONString(params));
            request = new Request.Builder().url(requestUrl).headers(headers).post(requestBody).build();

            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));
        }

        Log.d(TAG, "requestUrl:" + requestUrl);
        long time = System.currentTimeMillis();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                ThreadUtils.runOnUiThread(() -> {
                    // Delivered on the main thread with no null check, matching the required
                    // callback.
                    callback.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                if (response.body() == null) {
                    Log.d(TAG, "onResponse, body null");
                    ThreadUtils.runOnUiThread(() -> {
                        callback.onFailure(call, new IOException("body null"));
                    });
                    return;
                }
                // A failed read is delivered through this callback's onFailure, and a null result
                // ends the handler.
                String body = readBody(this, call, response);
                if (body == null) {
                    return;
                }
                Log.d(TAG, "onResponse, body:" + body);
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        // As in request, a captcha page goes to onFailure as a WafException
                        // instead of onResponse.
                        if (body.contains("TCaptcha.js")) {
                            callback.onFailure(call, new WafException(104, WafDialog.Companion.newInstance().getSeqId(body)));
                        } else {
                            callback.onResponse(call, body);
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onResponse, Throwable:" + e.toString());
                    }

                });


            }
        });
    }


    //使用自定义 client-basic 请求头
    public void requestWithCustomHeader(String requestUrl, Map<String, Object> headerParam, Map<String, Object> params, int requestType, boolean addCid, Callback callback) {
        // headerParam is merged into client-basic by getHeaderWithCustomClientBasic, so it must be
        // non-null, and its entries override the default client-basic keys.
        Headers.Builder headerBuilder = new Headers.Builder();
        HashMap<String, String> headerParams = getHeaderWithCustomClientBasic(headerParam);
        headerParams.forEach(headerBuilder::add);
        Headers headers = headerBuilder.build();

        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        // This cid goes into the query or body params and is separate from the cid inside
        // client-basic, which headerParam may have replaced.
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        Request request = null;
        if (requestType == TYPE_GET) {
            StringBuilder paramStr = new StringBuilder(requestUrl + "?");
            if (params != null) {
                String name = null, value = null;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    name = entry.getKey();
                    value = String.valueOf(entry.getValue());
                    try {
                        if ("content".equals(name)) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paramStr.append(name).append("=").append(value).append("&");

                }
            }
            String tmp = paramStr.toString();
            requestUrl = tmp.substring(0, tmp.length() - 1);
            request = new Request.Builder().url(requestUrl).headers(headers).build();
        } else {
            RequestBody requestBody = null;
            requestBody = RequestBody.create(mediaType, JSON.toJSONString(params));
            request = new Request.Builder().url(requestUrl).headers(headers).post(requestBody).build();
            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));
        }

        Log.d(TAG, "requestUrl:" + requestUrl);
        long time = System.currentTimeMillis();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                ThreadUtils.runOnUiThread(() -> {
                    callback.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                if (response.body() == null) {
                    Log.d(TAG, "onResponse, body null");
                    ThreadUtils.runOnUiThread(() -> {
                        callback.onFailure(call, new IOException("body null"));
                    });
                    return;
                }
                String body = readBody(this, call, response);
                if (body == null) {
                    return;
                }
                Log.d(TAG, "onResponse, body:" + body);
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        // This method has no captcha check: every body that was read, a captcha
                        // page included, goes straight to onResponse.
                        callback.onResponse(call, body);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onResponse, Throwable:" + e.toString());
                    }

                });


            }
        });
    }

    //图片上传
    public void uploadImg(String requestUrl, String imgPath, Map<String, Object> params, int requestType, boolean addCid, Callback callback) {
        // Uploads one image file. Headers come from getHeaders as in request, and the POST branch
        // sends a multipart form rather than JSON.
        Headers.Builder headerBuilder = new Headers.Builder();
        HashMap<String, String> headerParams = getHeaders();
        headerParams.forEach(headerBuilder::add);
        Headers headers = headerBuilder.build();

        // The File is only wrapped here. Its bytes are read when OkHttp writes the request body,
        // so an unreadable path shows up through onFailure rather than at this line.
        File file = new File(imgPath);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();
        if (addCid && params != null) {
            params.put("cid", StatUtil.INSTANCE.getCid());
        }
        Request request = null;
        // TYPE_GET sends only the query string built from params; the image file is not attached
        // in this branch.
        if (requestType == TYPE_GET) {
            StringBuilder paramStr = new StringBuilder(requestUrl + "?");
            if (params != null) {
                String name = null;
                String value = null;
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    name = entry.getKey();
                    value = String.valueOf(entry.getValue());
                    try {
                        if ("content".equals(name)) {
                            value = URLEncoder.encode(value, "UTF-8");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    paramStr.append(name).append("=").append(value).append("&");

                }
            }
            String tmp = paramStr.toString();
            requestUrl = tmp.substring(0, tmp.length() - 1);
            request = new Request.Builder().url(requestUrl).headers(headers).build();
        } else {
            // The parts go in order: isOrigin set to 1, then the file part named file. Its
            // filename is the last path segment, so /x/y/pic.jpg is sent as pic.jpg with type
            // multipart/form-data.
            RequestBody formBody = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)//表单类型
                    .addFormDataPart("isOrigin", "" + "1")
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                    .build();
            // The request carries the same headers as the GET branch, plus the form body.
            request = new Request.Builder().url(requestUrl).headers(headers).post(formBody).build();
            // In this branch params, cid included, appear only in this log line; the form itself
            // holds just the two parts above.
            Log.d(TAG, "requestBody:" + JSON.toJSONString(params));
        }

        Log.d(TAG, "requestUrl:" + requestUrl);
        long time = System.currentTimeMillis();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                ThreadUtils.runOnUiThread(() -> {
                    callback.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                if (response.body() == null) {
                    Log.d(TAG, "onResponse, body null");
                    ThreadUtils.runOnUiThread(() -> {
                        callback.onFailure(call, new IOException("body null"));
                    });
                    return;
                }
                String body = readBody(this, call, response);
                if (body == null) {
                    return;
                }
                Log.d(TAG, "onResponse, body:" + body);
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        // No captcha check here either: every body that was read goes to
                        // onResponse, and anything it throws is caught and logged.
                        callback.onResponse(call, body);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onResponse, Throwable:" + e.toString());

                    }

                });


            }
        });
    }

    //用户语音上传
    public void uploadUserVoice(String filePath, String messageId, Callback callback) {
        // Posts a voice file with its messageId to URL_UPLOAD_VOICE, always as a multipart POST.
        // Unlike the other methods it adds no cid and writes no request log before sending.
        Headers.Builder headerBuilder = new Headers.Builder();
        HashMap<String, String> headerParams = getHeaders();
        headerParams.forEach(headerBuilder::add);
        Headers headers = headerBuilder.build();

        File file = new File(filePath);
        MediaType mediaType = MediaType.parse("application/json;charset=utf-8");
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15000, TimeUnit.MILLISECONDS)
                .readTimeout(15000, TimeUnit.MILLISECONDS)
                .writeTimeout(15000, TimeUnit.MILLISECONDS)
                .build();

        Request request = null;

        // The parts go in order: the messageId text, then the file part named file, with the
        // file's last path segment as its filename.
        RequestBody formBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("messageId", messageId)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file))
                .build();
        request = new Request.Builder().url(URL_UPLOAD_VOICE).headers(headers).post(formBody).build();


        long time = System.currentTimeMillis();
        client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "onFailure, time cost:" + (System.currentTimeMillis() - time));
                ThreadUtils.runOnUiThread(() -> {
                    callback.onFailure(call, e);
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Log.d(TAG, "onResponse, time cost:" + (System.currentTimeMillis() - time));
                if (response.body() == null) {
                    Log.d(TAG, "onResponse, body null");
                    ThreadUtils.runOnUiThread(() -> {
                        // A missing body reaches callback.onFailure as IOException("body null") on
                        // the main thread, the same as in the other request methods.
                        callback.onFailure(call, new IOException("body null"));
                    });
                    return;
                }
                String body = readBody(this, call, response);
                if (body == null) {
                    return;
                }
                Log.d(TAG, "onResponse, body:" + body);
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        // Any exception thrown by callback.onResponse is caught here and only
                        // printed and logged.
                        callback.onResponse(call, body);
                    } catch (Throwable e) {
                        e.printStackTrace();
                        Log.d(TAG, "onResponse, Throwable:" + e.toString());

                    }

                });


            }
        });
    }


}
